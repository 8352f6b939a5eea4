/*
 * Holds one drawable and a transform of position and scale, which onDraw applies as translate then
 * scale. mPosX and mPosY are where the drawable's top-left corner lands on the view, and
 * mScaleFactor multiplies its size. onTouchEvent first hands every event to a
 * ScaleGestureDetector, whose ScaleListener changes both scale and position during a pinch. It
 * then tracks one active pointer, which drags the image while no pinch is under way. Until
 * setImageDrawable is called, nothing is drawn.
 */
package com.ixbevel.gallerywall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a drawable that one finger drags and two fingers pinch-zoom.
 */
public class TouchExampleView extends View {
    /**
     * Marks that no finger is tracked, from an up or cancel until the next down.
     */
    private static final int INVALID_POINTER_ID = -1;

    private Drawable mImage;
    private float mPosX;
    private float mPosY;
    /**
     * 1 draws the drawable at its intrinsic size; pinches multiply it with no lower or upper
     * bound.
     */
    private float mScaleFactor = 1.f;

    private float mLastTouchX;
    private float mLastTouchY;
    private int mActivePointerId = INVALID_POINTER_ID;

    private final ScaleGestureDetector mScaleDetector;

    public TouchExampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Shows the drawable at its own size, centred in a displayWidth x displayHeight area.
     */
    public void setImageDrawable(Drawable image, int displayWidth, int displayHeight) {
        mImage = image;
        // The bounds are in the drawable's own coordinates; all placement and zoom come from the
        // canvas transform in onDraw.
        mImage.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // A 320 x 160 drawable in a 320 x 470 area starts at (0, 155); a drawable larger than the
        // area gets a negative offset.
        mPosX = (displayWidth - image.getIntrinsicWidth()) / 2f;
        mPosY = (displayHeight - image.getIntrinsicHeight()) / 2f;
        mScaleFactor = 1.f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector must see every event, including ACTION_POINTER_DOWN, which the switch below
        // ignores, or it cannot recognise a pinch.
        mScaleDetector.onTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                mActivePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE: {
                // The active finger's index can change between events as other fingers come and
                // go, so it is looked up by id each time.
                int pointerIndex = ev.findPointerIndex(mActivePointerId);
                float x = ev.getX(pointerIndex);
                float y = ev.getY(pointerIndex);
                // Only drag while no pinch is in progress.
                if (!mScaleDetector.isInProgress()) {
                    // The image moves by the finger's own screen distance at any zoom, because the
                    // translate is applied before the scale.
                    mPosX += x - mLastTouchX;
                    mPosY += y - mLastTouchY;
                    invalidate();
                }
                // Updated during a pinch as well, so a drag that follows the pinch starts from
                // where the finger is instead of jumping.
                mLastTouchX = x;
                mLastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // When the dragging finger lifts, the other one takes over.
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == mActivePointerId) {
                    // Takes the other of the first two pointers; with three or more fingers down,
                    // the new active one is always index 0 or 1.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage != null) {
            canvas.save();
            canvas.translate(mPosX, mPosY);
            // A drawable point (px, py) lands at (mPosX + px * s, mPosY + py * s), where s is
            // mScaleFactor.
            canvas.scale(mScaleFactor, mScaleFactor);
            mImage.draw(canvas);
            canvas.restore();
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Zoom about the point between the fingers, which stays where it is.
            float factor = detector.getScaleFactor();
            // With focus x 160, mPosX 0 and factor 2, the left edge moves to 160 - 160 * 2 = -160,
            // and drawable point 160 lands at -160 + 160 * 2 = 160, still under the focus.
            mPosX = detector.getFocusX() - (detector.getFocusX() - mPosX) * factor;
            mPosY = detector.getFocusY() - (detector.getFocusY() - mPosY) * factor;
            mScaleFactor *= factor;
            invalidate();
            // Returning true tells the detector the factor was used, so the next getScaleFactor is
            // measured from this event rather than from the pinch's start.
            return true;
        }
    }
}
