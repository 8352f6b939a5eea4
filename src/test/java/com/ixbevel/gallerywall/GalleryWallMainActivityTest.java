/*
 * Checks GalleryWallMainActivity over two photos handed in through its static finalPictures. The
 * grid gets one cell per path in list order, each captioned with its file name and given a
 * thumbnail. Tapping a cell stores its path in PhotoDisplayActivity.file and starts that activity.
 */
package com.ixbevel.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryWallMainActivityTest {
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @Test
    public void showsEachPhotoWithItsNameAndATappedOneOnThePhotoScreen() throws Exception {
        String red = Photos.write(photos.getRoot(), "Camera", "red.png", Color.RED, 8, 8, 200);
        String blue = Photos.write(photos.getRoot(), "Camera", "blue.png", Color.BLUE, 8, 8, 100);
        // The activity reads this static list as it builds its grid, so the list is set before the
        // activity is built.
        GalleryWallMainActivity.finalPictures = Arrays.asList(red, blue);

        GalleryWallMainActivity album = Robolectric.buildActivity(GalleryWallMainActivity.class).setup().get();
        // Idling the main looper lets the grid lay out its cells, so getChildCount counts them.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = (GridView) album.findViewById(R.id.menu_widgets_grid);
        assertEquals(2, grid.getChildCount());
        assertEquals("blue.png", ((TextView) grid.getChildAt(1).findViewById(R.id.grid_item_label)).getText().toString());
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.grid_item_image)).getDrawable());

        // Clicks position 1, blue.png, through the grid's item click listener, without a touch
        // gesture.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(blue, PhotoDisplayActivity.file);
        assertEquals(PhotoDisplayActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }
}
