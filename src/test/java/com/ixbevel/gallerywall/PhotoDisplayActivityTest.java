/*
 * Robolectric tests of PhotoDisplayActivity, which shows the path in its static file field. They
 * cover fitting a large photo to the display, dragging and pinching it, the toast for a file that
 * doesn't decode, the share intent, and delete. show() sets that field, runs the activity's full
 * start-up and idles the main looper, so posted work has run before the assertions. The delete
 * test keeps the wall, the album and the photo screen in one process, to check that the file, its
 * media-store row and its album entry go and that the wall reloads exactly once.
 */
package com.ixbevel.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ActivityChooserModel;
import android.widget.GridView;
import android.widget.ShareActionProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDisplayActivityTest {
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    private PhotoDisplayActivity show(String path) {
        PhotoDisplayActivity.file = path;
        PhotoDisplayActivity activity = Robolectric.buildActivity(PhotoDisplayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPhotoLargerThanTheDisplayIsShownFittedAndADragMovesItAndAPinchZoomsIt() throws Exception {
        // The display is 320 x 470 pixels: a 640 x 320 photo fits as 320 x 160, centred from y = 155.
        View photo = show(Photos.write(photos.getRoot(), "Camera", "wide.png", Color.RED, 640, 320, 100)).findViewById(R.id.photo);
        // The test reads the fitted size from the view's minimum size: 640 x 320 scaled by 320 /
        // 640 = 0.5.
        assertEquals(320, photo.getMinimumWidth());
        assertEquals(160, photo.getMinimumHeight());
        assertEquals(Color.RED, Photos.draw(photo).getPixel(160, 160));
        // y = 150 lies above the fitted photo's top at 155.
        assertNotEquals(Color.RED, Photos.draw(photo).getPixel(160, 150));

        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
        // The drag moved the photo down by 400 - 200 = 200, so it now spans y = 355 to 515.
        assertNotEquals(Color.RED, Photos.draw(photo).getPixel(160, 160));
        assertEquals(Color.RED, Photos.draw(photo).getPixel(160, 400));

        // Two fingers spread sideways about (160, 400): the photo, now from y = 355, grows up over y = 335.
        assertNotEquals(Color.RED, Photos.draw(photo).getPixel(160, 335));
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 100, 1));
        // The action's index bits put pointer index 1 down, so the detector sees two fingers 200
        // apart about x = 160.
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 2));
        // The span grows in steps of 40, from 240 to 400, about the fixed focus (160, 400). The
        // top edge, 45 above the focus, moves to 400 - 45 * factor, so any total factor of at
        // least 65 / 45 (about 1.44) reaches 335.
        for (int half = 120; half <= 200; half += 20) {
            photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, half, 2));
        }
        assertEquals(Color.RED, Photos.draw(photo).getPixel(160, 335));
    }

    /**
     * Builds an event with one or two pointers, ids 0 and 1, half to the left and right of x = 160
     * at y = 400; the event time is set to half so that times rise across the spread.
     */
    private static MotionEvent pinch(int action, int half, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 160 - half : 160 + half;
            coords[i].y = 400;
        }
        return MotionEvent.obtain(0, half, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aFileThatDoesNotDecodeGivesAToast() throws Exception {
        // An empty file from TemporaryFolder.newFile cannot be decoded.
        show(photos.newFile("broken.jpg").getPath());
        assertEquals("Could not process the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareItemSendsThePhotosFileUri() throws Exception {
        String path = Photos.write(photos.getRoot(), "Camera", "red.png", Color.RED, 8, 8, 100);
        PhotoDisplayActivity activity = show(path);

        // ShareActionProvider keeps the intent of the menu's share item in this model.
        Intent share = ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream extra is the file Uri of the path.
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesThePhotoFromTheMediaStoreAndItsAlbumAndTheWallReloadsOnce() throws Exception {
        String only = Photos.write(photos.getRoot(), "Camera", "only.png", Color.RED, 8, 8, 100);
        Photos.write(photos.getRoot(), "Holidays", "sea.png", Color.BLUE, 8, 8, 200);
        // The wall starts first and is then paused, as it would be under the album, so its later
        // resume is what should trigger the reload.
        ActivityController<GalleryWallActivity> wall = Photos.startWall(photos.getRoot());
        assertEquals(2, wall.get().pictures.size());
        wall.pause();
        // A mutable copy, since the list returned by Arrays.asList throws on remove; the album's
        // grid is expected to be empty once the album resumes.
        GalleryWallMainActivity.finalPictures = new ArrayList<String>(Arrays.asList(only));
        ActivityController<GalleryWallMainActivity> album = Robolectric.buildActivity(GalleryWallMainActivity.class).setup().pause();

        PhotoDisplayActivity activity = show(only);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete));

        assertTrue(activity.isFinishing());
        assertFalse(new File(only).exists());
        // _data is the media-store column that holds the file path; no row for the deleted path
        // may remain.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[] {only}, null)) {
            assertEquals(0, cursor.getCount());
        }
        // Resuming the album runs its notifyDataSetChanged, and the grid that held the one path
        // has no cells left.
        album.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridView) album.get().findViewById(R.id.menu_widgets_grid)).getChildCount());

        // The task from start-up is kept so the assertions below can tell a new load from the old
        // one.
        AsyncTask firstLoad = wall.get().imageLoadTask;
        wall.resume();
        // After one resume the static flag reads false, and the pause and resume below keep the
        // same task: one delete causes one reload, not one per resume.
        assertFalse(GalleryWallActivity.userDeletedPhotos);
        Photos.awaitLoad(wall.get());
        // Only Holidays remains, since Camera's only photo is gone.
        assertEquals(1, wall.get().pictures.size());
        AsyncTask reload = wall.get().imageLoadTask;
        assertNotEquals(firstLoad, reload);
        wall.pause().resume();
        assertSame(reload, wall.get().imageLoadTask);
    }
}
