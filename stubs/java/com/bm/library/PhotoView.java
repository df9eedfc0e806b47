/*
 * Scales the whole view about its centre with setScaleX/Y and allows no dragging. com.bm PhotoView
 * instead zooms through the image matrix and lets a zoomed image be dragged.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for com.bm PhotoView (not served): an ImageView that, once enable() is called, zooms
 * with a pinch (1x to 4x) and returns to 1x on a double tap.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(1f);
                return true;
            }
        });
    }

    /** 开启缩放 */
    public void enable() {
        enabled = true;
    }

    private void setZoom(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
