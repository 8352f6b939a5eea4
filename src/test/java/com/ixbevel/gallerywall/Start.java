/*
 * Runs the wall as a manual tool, not a check. It sends every Robolectric log line to standard
 * output, starts the wall over a photo folder and writes a PNG of the whole window. It asserts
 * nothing, so it passes whenever start-up and the file write don't throw.
 */
package com.ixbevel.gallerywall;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric as a device launches it, over the photos in stubs/photos (or
 * -Dphotos=DIR), prints its log and saves its window as target/screen.png. Not a test: surefire
 * runs it only when named, as in `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GalleryWallActivity activity = Photos.startWall(new File(System.getProperty("photos", "stubs/photos"))).get();

        // The decor view is the window's root, so the image holds everything drawn in the window.
        Bitmap screen = Photos.draw(activity.getWindow().getDecorView());
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
