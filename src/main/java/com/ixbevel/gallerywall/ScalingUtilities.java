/*
 * Turns an image file into a thumbnail in two passes that callers chain. decodeFile reads the file
 * at a reduced sample size to save memory. createScaledBitmap then draws that bitmap so that its
 * limiting side lands exactly on the target box, keeping its aspect.
 */
package com.ixbevel.gallerywall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales photos to fit a given area, keeping their aspect.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /**
     * Decodes the file, sampled down while the result stays at least as large as its fit within
     * dstWidth x dstHeight. Returns null where the file doesn't decode.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Integer division keeps the sample at or below the larger overshoot: a 640 x 320 file for
        // a 100 x 100 box gives max(6, 3) = 6, and an image smaller than the box gives 0, raised
        // to 1 for full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth / dstWidth, options.outHeight / dstHeight));
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a new bitmap holding the whole image scaled to fit within dstWidth x dstHeight.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // The larger shrink ratio picks the limiting side: 640 x 320 into 100 x 100 gives max(6.4,
        // 3.2) = 6.4, hence 100 x 50; an image smaller than the box is enlarged the same way.
        float ratio = Math.max((float) unscaledBitmap.getWidth() / dstWidth, (float) unscaledBitmap.getHeight() / dstHeight);
        // The clamp keeps a very thin image valid: 1000 x 1 into 100 x 100 gives ratio 10 and a
        // height that rounds to 0, raised to 1.
        int width = Math.max(1, Math.round(unscaledBitmap.getWidth() / ratio));
        int height = Math.max(1, Math.round(unscaledBitmap.getHeight() / ratio));
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole bitmap into the destination; the filter flag smooths
        // the resampling.
        new Canvas(scaledBitmap).drawBitmap(unscaledBitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }
}
