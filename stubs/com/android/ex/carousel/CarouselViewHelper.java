/*
 * Stand-in for com.android.ex.carousel's CarouselViewHelper: the receiver of the carousel's
 * callbacks, which an activity overrides. The flat stand-in has no renderer to pause or resume.
 */
package com.android.ex.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class CarouselViewHelper {
    public static class DetailTextureParameters {
        public final float textureOffsetX;
        public final float textureOffsetY;
        public final float lineOffsetX;
        public final float lineOffsetY;

        public DetailTextureParameters(float textureOffsetX, float textureOffsetY, float lineOffsetX, float lineOffsetY) {
            this.textureOffsetX = textureOffsetX;
            this.textureOffsetY = textureOffsetY;
            this.lineOffsetX = lineOffsetX;
            this.lineOffsetY = lineOffsetY;
        }
    }

    public CarouselViewHelper(Context context) {
    }

    public void setCarouselView(CarouselView view) {
        view.setCallback(this);
    }

    public void onResume() {}
    public void onPause() {}

    public void onCardSelected(int n) {}
    public void onDetailSelected(int n, int x, int y) {}
    public void onCardLongPress(int n, int[] touchPosition, Rect detailCoordinates) {}

    public DetailTextureParameters getDetailTextureParameters(int n) {
        return null;
    }

    public Bitmap getTexture(int n) {
        return null;
    }

    public Bitmap getDetailTexture(int n) {
        return null;
    }
}
