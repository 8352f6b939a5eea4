/*
 * Helpers shared by the Robolectric tests. write makes solid-colour PNG files laid out as
 * root/bucket/name with a chosen modification time. startWall registers the media provider and
 * starts GalleryWallActivity over that root. awaitLoad and draw let a test wait for the wall's
 * background load and read back pixels. startWall calls awaitLoad itself, so tests get a wall
 * whose first load has finished.
 */
package com.ixbevel.gallerywall;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Writes photos for the media store stand-in and starts the wall over them. */
final class Photos {
    private Photos() {}

    /** Writes a width x height photo of one colour into root/bucket, dated the given second. */
    static String write(File root, String bucket, String name, int color, int width, int height, long second) throws IOException {
        File file = new File(root, bucket + "/" + name);
        // The bucket is the photo's parent folder, created here on first use.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so a decoded pixel has exactly the written colour, which the tests
            // compare with assertEquals.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Modification times are in milliseconds; the tests order photos by these seconds, e.g.
        // 200 before 100 newest first.
        file.setLastModified(second * 1000);
        return file.getAbsolutePath();
    }

    /** Registers the media store over root and starts the wall as a device launches it. */
    static ActivityController<GalleryWallActivity> startWall(File root) throws Exception {
        // Publishes root as the photos system property before the provider is registered and the
        // wall is started.
        System.setProperty("photos", root.getPath());
        // The media authority is the one MediaStore content URIs use, so the wall's queries reach
        // this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // setup runs create, start, post-create, resume and visible in order, as a launch from the
        // device would.
        ActivityController<GalleryWallActivity> wall = Robolectric.buildActivity(GalleryWallActivity.class).setup();
        awaitLoad(wall.get());
        return wall;
    }

    /** Draws the view into a bitmap of its size. */
    static Bitmap draw(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Waits for the wall's background load and runs its onPostExecute. */
    static void awaitLoad(GalleryWallActivity wall) throws Exception {
        // get blocks until the background work finishes; onPostExecute is posted to the main
        // looper, so idling runs it.
        wall.imageLoadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
