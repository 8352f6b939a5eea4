/*
 * Robolectric tests of GalleryWallActivity, which shows photo buckets as cards of a carousel. Each
 * test writes PNG photos into a temporary folder and starts the wall over it through
 * Photos.startWall. It then checks card count and textures, taps cards by their grid cell, or
 * checks the layout and back behaviour with and without a Play services package installed.
 */
package com.ixbevel.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.android.ex.carousel.CarouselView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryWallActivityTest {
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    private static CarouselView carousel(GalleryWallActivity wall) {
        return (CarouselView) wall.findViewById(R.id.carousel);
    }

    private static Bitmap card(GalleryWallActivity wall, String bucket) {
        // Cards are looked up by the bucket's index in the wall's pictureKeys, so card order
        // follows that list.
        return carousel(wall).getController().getTexture(wall.pictureKeys.indexOf(bucket));
    }

    /** Taps a card of the carousel stand-in, which lays its cards out in three rows. */
    private static void tap(GalleryWallActivity wall, int card) {
        CarouselView carousel = carousel(wall);
        // Columns are the card count divided by three, rounded up: 20 cards give 7 columns, and 18
        // give 6.
        int columns = (carousel.getCardCount() + 2) / 3;
        // Aims at the centre of the card's cell: card 17 of 18 sits in column 17 % 6 = 5 and row
        // 17 / 6 = 2, the last cell.
        float x = (card % columns + 0.5f) * carousel.getWidth() / columns;
        float y = (card / columns + 0.5f) * carousel.getHeight() / 3;
        // Down and up share one point; the carousel selects a card on ACTION_UP.
        carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void eachBucketGetsACardShowingItsNewestPhotoInABlackFrame() throws Exception {
        File root = photos.getRoot();
        Photos.write(root, "Camera", "old.png", Color.RED, 8, 8, 100);
        Photos.write(root, "Camera", "new.png", Color.GREEN, 8, 8, 200);
        Photos.write(root, "Broken", "good.png", Color.BLUE, 8, 8, 100);
        File broken = new File(root, "Broken/broken.jpg");
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        // broken.jpg, at 300 s, is the newest file in Broken, later than good.png at 100 s, so
        // that card shows what the wall does when a bucket's newest file fails to decode.
        broken.setLastModified(300_000);
        // Eighteen more buckets bring the total to 20, past the 18 cards the next test gets from
        // two buckets, so the count is shown to grow with the buckets.
        for (int i = 0; i < 18; i++) {
            Photos.write(root, "Bucket" + i, "photo.png", Color.GRAY, 8, 8, 50);
        }

        GalleryWallActivity wall = Photos.startWall(root).get();

        assertEquals(20, carousel(wall).getCardCount());
        Bitmap camera = card(wall, "Camera");
        // The centre comes from new.png, dated 200 s, not old.png at 100 s; x = 2 is black and x =
        // 1 transparent, so the frame starts two pixels in from the texture's edge.
        assertEquals(Color.GREEN, camera.getPixel(128, 128));
        assertEquals(Color.BLACK, camera.getPixel(2, 128));
        assertEquals(Color.TRANSPARENT, camera.getPixel(1, 128));
        // The newest file of Broken does not decode, and the card's centre is black rather than
        // the blue of its older good.png.
        assertEquals(Color.BLACK, card(wall, "Broken").getPixel(128, 128));
        assertEquals(Color.GRAY, card(wall, "Bucket17").getPixel(128, 128));
    }

    @Test
    public void selectingACardOpensItsBucketNewestFirstAndACardPastTheLastShowsTheBorder() throws Exception {
        File root = photos.getRoot();
        String old = Photos.write(root, "Camera", "old.png", Color.RED, 8, 8, 100);
        String newest = Photos.write(root, "Camera", "new.png", Color.GREEN, 8, 8, 200);
        Photos.write(root, "Holidays", "sea.png", Color.BLUE, 8, 8, 150);
        GalleryWallActivity wall = Photos.startWall(root).get();

        tap(wall, wall.pictureKeys.indexOf("Camera"));
        assertEquals(GalleryWallMainActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList(newest, old), GalleryWallMainActivity.finalPictures);

        // Two buckets still give 18 cards; card 17, past both buckets, has the border colour
        // 0xFFD0D0D0 at its centre.
        assertEquals(18, carousel(wall).getCardCount());
        assertEquals(0xFFD0D0D0, carousel(wall).getController().getTexture(17).getPixel(128, 128));
        tap(wall, 17);
        // A tap on a card past the last bucket starts no activity.
        assertNull(shadowOf(wall).getNextStartedActivity());
    }

    @Test
    public void withoutPlayServicesThereAreNoAdsAndBackJustLeaves() throws Exception {
        GalleryWallActivity wall = Photos.startWall(photos.getRoot()).get();

        // Only the carousel is in the layout here; in the next test the banner is its second
        // child.
        assertEquals(1, ((LinearLayout) wall.findViewById(R.id.carouselLayout)).getChildCount());
        wall.onBackPressed();
        assertTrue(wall.isFinishing());
        // Nothing is logged under the InterstitialAd tag, the tag the next test counts on back.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void withPlayServicesABannerSitsUnderTheCarouselAndBackShowsTheInterstitial() throws Exception {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // With a package named com.google.android.gms in Robolectric's package manager, the wall
        // takes its ad path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        GalleryWallActivity wall = Photos.startWall(photos.getRoot()).get();

        LinearLayout layout = (LinearLayout) wall.findViewById(R.id.carouselLayout);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(1) instanceof AdView);
        // Runs everything queued on the main looper before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        wall.onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
