/*
 * Stand-in for com.android.ex.carousel's CarouselController: keeps the card count and each card's
 * texture, which it asks of the helper, for the flat CarouselView stand-in.
 */
package com.android.ex.carousel;

import android.graphics.Bitmap;

import java.util.Arrays;

public class CarouselController {
    private final CarouselView mView;
    private CarouselViewHelper mCallback;
    private Bitmap[] mTextures = new Bitmap[0];

    CarouselController(CarouselView view) {
        mView = view;
    }

    void setCallback(CarouselViewHelper callback) {
        mCallback = callback;
    }

    public void createCards(int n) {
        mTextures = Arrays.copyOf(mTextures, n);
        mView.postInvalidate();
    }

    public int getCardCount() {
        return mTextures.length;
    }

    public Bitmap getTexture(int n) {
        return mTextures[n];
    }

    public void invalidateTexture(int n, boolean eraseCurrent) {
        if (mCallback != null && n < mTextures.length) {
            mTextures[n] = mCallback.getTexture(n);
            mView.postInvalidate();
        }
    }

    void onCardSelected(int n) {
        if (mCallback != null) {
            mCallback.onCardSelected(n);
        }
    }
}
