/*
 * Draws one dashed line that starts at the view's top-left corner. The line is horizontal when the
 * view is wider than it is tall, and vertical otherwise. Every constructor chains to the
 * three-argument one, which stores the context and builds the paint, the path and the default dash
 * effect. onSizeChanged records the size that onDraw later reads. setDashStyle replaces the
 * colour, stroke width and dash pattern, then asks for a redraw.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 控制横竖虚线
 */

public class ImaginaryLineView extends View {
    private PathEffect dashEffect;
    private Paint mPaint;
    private Path mPath;
    private int lineColor = 0xff999999;
    private Context mContext;
    private int height;
    private int width;

    public ImaginaryLineView(Context context) {
        this(context, null);
    }



    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. At
     * density 1.5, 1dp gives (int)(1.5 + 0.5) = 2.
     */
    private static int dp2px( Context context,float dpValue) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        return (int) (displayMetrics.density * dpValue + 0.5f);
    }
    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(dp2px(mContext,1));

        mPath = new Path();
        // The default pattern draws 4 pixels of line, then leaves a 2-pixel gap, starting at phase
        // 0.
        dashEffect = new DashPathEffect(new float[]{4, 2}, 0);
    }
    public ImaginaryLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.moveTo(0, 0);
        // 画布的宽比高大 则画横线 反之则相反
        if(width>height)mPath.lineTo(width, 0);
        else mPath.lineTo(0,height);

        // The effect is applied at draw time, so a pattern replaced by setDashStyle takes effect
        // on the next draw.
        mPaint.setPathEffect(dashEffect);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 横纵虚线
     * @param color 线的颜色
     * @param strokeWidth  线的宽度
     * @param array  虚线的样式
     */
    public void setDashStyle(int color,float strokeWidth,float[] array) {

        // A zero argument picks the default: 0 colour keeps the grey field, 0 width gives 1dp, and
        // a null array gives {4, 2}. The local lineColor shadows the field, so the field itself
        // never changes.
        int lineColor = color==0?this.lineColor:color;
        float strokeW=strokeWidth==0?1f:strokeWidth;
        float [] arr = array==null?new float[]{4, 2}:array;

        dashEffect = new DashPathEffect(arr, 0);
        mPaint.setStrokeWidth(dp2px(mContext,strokeW));
        mPaint.setColor(lineColor);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are the only sources of the size onDraw uses, and both stay 0 until the first
        // layout.
        width = w;
        height = h;
    }

    public ImaginaryLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }
}
