/*
 * Draws a row of dots, one per page of the attached ViewPager's adapter, with the current page's
 * dot in white and the rest half-transparent. setViewPager sets the starting page and registers a
 * listener that moves the highlight on each page change. onMeasure and onDraw both read the count
 * through getCount, which is zero when there is no pager or adapter.
 */
package com.zaldazo.imopei.views.customs.landpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页底部的圆点指示器，跟随 ViewPager 翻页
 */
public class CircleIndicator extends View {

    private ViewPager viewPager;
    private int currentPosition;
    private float radius;
    private float spacing;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in pixels: at density 2 the radius is 8 and the gap is 20.
        radius = 4 * density;
        spacing = 10 * density;
        normalPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    /**
     * Each call adds another page listener to the pager. requestLayout is needed because the dot
     * count, and so the width, may change.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width is count dots plus count-1 gaps plus padding. Three dots at density 2 give
        // 3*16 + 2*20 = 88. The max keeps zero dots from giving a negative gap.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        // Starts at the centre of the first dot, so the whole row, of length total, sits centred
        // in the measured width.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPosition ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }
}
