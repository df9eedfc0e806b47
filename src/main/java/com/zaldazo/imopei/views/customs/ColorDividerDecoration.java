/*
 * Draws a solid colored bar under RecyclerView rows. getItemOffsets reserves dividerHeight pixels
 * below every child, and onDraw paints the paint's color into that band between the parent's left
 * and right padding.
 */
package com.zaldazo.imopei.views.customs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldazo.imopei.utils.ScreenUtils;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int dividerHeight;//分割线高度

        public ColorDividerDecoration(Context context, int color, float height) {
            paint = new Paint();
            paint.setColor(context.getResources().getColor(color));
            // The cast requires context to be an Activity, or a ClassCastException is thrown.
            // color is a color resource id resolved through getResources. height is a fraction of
            // the value from ScreenUtils.getScreenHeight, truncated to int: 0.02f with 1920 gives
            // 38 px.
            int backHeight = ScreenUtils.getScreenHeight((Activity) context);

            // 高度按屏幕尺寸的比例计算
            dividerHeight = (int) (height * backHeight);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, dividerHeight);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // Stops before the last visible child, so no bar is painted below it.
            for (int i = 0; i < childCount-1; i++) {
                View childView = parent.getChildAt(i);
                int top = childView.getBottom();
                int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
