/*
 * Stand-in for com.android.ex.carousel's CarouselView, a 3D carousel drawn by a RenderScript renderer
 * that no registry serves. This flat view draws the cards as a plain grid of setRowCount rows and
 * reports taps on them; the renderer's settings are accepted and ignored.
 */
package com.android.ex.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class CarouselView extends SurfaceView {
    private final CarouselController mController = new CarouselController(this);
    private Bitmap mDefaultBitmap;
    private int mBackgroundColor = Color.BLACK;
    private int mRowCount = 1;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CarouselController getController() {
        return mController;
    }

    void setCallback(CarouselViewHelper callback) {
        mController.setCallback(callback);
    }

    public void createCards(int n) {
        mController.createCards(n);
    }

    public int getCardCount() {
        return mController.getCardCount();
    }

    public void setDefaultBitmap(Bitmap bitmap) {
        mDefaultBitmap = bitmap;
    }

    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        mBackgroundColor = Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
    }

    public void setRowCount(int rowCount) {
        mRowCount = rowCount;
    }

    public void setLoadingBitmap(Bitmap bitmap) {}
    public void setSlotCount(int n) {}
    public void setPrefetchCardCount(int n) {}
    public void setVisibleSlots(int n) {}
    public void setStartAngle(float angle) {}
    public void setRezInCardCount(float n) {}
    public void setFadeInDuration(long millis) {}
    public void setVisibleDetails(int n) {}
    public void setDragModel(int model) {}
    public void setRadius(float radius) {}
    public void setLookAt(float[] eye, float[] at, float[] up) {}
    public void setCardsFaceTangent(boolean faceTangent) {}

    private int getColumnCount() {
        return Math.max(1, (getCardCount() + mRowCount - 1) / mRowCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackgroundColor);
        int columns = getColumnCount();
        int cardWidth = getWidth() / columns;
        int cardHeight = getHeight() / mRowCount;
        for (int i = 0; i < getCardCount(); i++) {
            Bitmap texture = mController.getTexture(i);
            if (texture == null) {
                texture = mDefaultBitmap;
            }
            if (texture != null) {
                int left = (i % columns) * cardWidth;
                int top = (i / columns) * cardHeight;
                canvas.drawBitmap(texture, null, new Rect(left + 2, top + 2, left + cardWidth - 2, top + cardHeight - 2), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger selects a card in this stub; it has no drag, fling or long press,
        // whereas the real carousel turns under a drag and reports long presses through
        // onCardLongPress.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int columns = getColumnCount();
            int column = (int) (event.getX() * columns / getWidth());
            int card = (int) (event.getY() * mRowCount / getHeight()) * columns + column;
            if (column < columns && card < getCardCount()) {
                mController.onCardSelected(card);
            }
        }
        return true;
    }
}
