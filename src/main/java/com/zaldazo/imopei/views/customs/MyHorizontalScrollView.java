/*
 * A HorizontalScrollView that asks its parent not to intercept each time it checks a touch for
 * interception, so the parent does not take over horizontal drags. It also turns pageScroll into a
 * call that reports success without moving.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.zaldazo.imopei.utils.LogUtils;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.info("处理");
        // This runs on every intercept check, before the superclass decides whether this view
        // intercepts the event.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean pageScroll(int direction)
    {
    // Returns true without scrolling, so a page-scroll request counts as handled but the position
    // stays the same.
    return true;
    }
}
