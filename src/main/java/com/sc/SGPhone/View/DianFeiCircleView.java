/*
 * Draws an arc ring whose color reflects a value band, and animates its sweep.
 * setValueWithAnimation picks the color from highThreshold and lowThreshold, then starts a
 * ValueAnimator toward maxSweep whose update listener receives this view. setProgressAngle is the
 * static hook that writes the sweep that onDraw draws, and all sizes are recomputed from the view
 * width on every draw.
 */
package com.sc.SGPhone.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DianFeiCircleAnimListener;

/**
 * 电费概览圆环-动画
 */

public class DianFeiCircleView extends View {

    /*动画最大值*/
    private float maxSweep = 360;
    /*动画开始角度*/
    private float startAngle = 150;
    /*动画扫描值*/
    private float progressAngle = 360;
    private ValueAnimator animator;
    /*圆心*/
    private float center;
    /*半径*/
    private float radius;
    /*从tag读取的颜色*/
    private int idleColor;
    /*数据圆环*/
    private int color = Color.parseColor("#37DC16");
    /*线宽*/
    private float strokeWidth;
    /*标记点*/
    private float dotSize;
    /*不低于此值时显示绿色*/
    public static float highThreshold = 50.0f;
    /*低于此值时显示红色*/
    public static float lowThreshold = 0.00f;

    public DianFeiCircleView(Context context) {
        super(context);
    }

    public DianFeiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadColorFromTag(attrs);
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public static void setProgressAngle(DianFeiCircleView dianFeiCircleView, float progress) {
        dianFeiCircleView.progressAngle = progress;
    }

    /**
     * 带动画的方式绘制圆环
     *
     * @param value    数据值
     * @param duration 动画时长
     */
    public void setValueWithAnimation(float value, long duration) {
        // Values at or above 50 use green, values below 0 use the red tone, and anything from 0 up
        // to 50 uses the pale green; a value of 20, for example, takes the last branch.
        if (value >= highThreshold) {
            this.color = Color.parseColor("#37DC16");
        } else if (value < lowThreshold) {
            this.color = Color.parseColor("#CC3366");
        } else {
            this.color = Color.parseColor("#CCFF66");
        }
        // Each call replaces the previous animator reference, so isAnimating reports only on the
        // newest one.
        animator = ValueAnimator.ofFloat(maxSweep);
        animator.addUpdateListener(new DianFeiCircleAnimListener(this));
        animator.setDuration(duration);
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a width of 400 the dot and stroke are 10, the center is 200 and the radius 195,
        // which keeps the half-width stroke inside the view; the height is not used.
        dotSize = (float) (getWidth() / 40.0);
        strokeWidth = dotSize;
        center = (float) (getWidth() / 2.0);
        radius = center - dotSize / 2;

        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(this.color);


        RectF rectF = new RectF(this.center - radius, this.center - radius, this.center + radius, this.center + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Arc angles run clockwise from the positive x axis, so 150 starts at the lower left.
        canvas.drawArc(rectF, startAngle, progressAngle, false, paint);


        Paint paint2 = new Paint();
        paint2.setColor(color);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        // Round cap at the arc start: in the width-400 case, cos 150° × 195 ≈ −168.9 and sin 150°
        // × 195 = 97.5, giving about (31.1, 297.5).
        canvas.drawCircle((float) (this.center + (Math.cos(startAngle / 180.0d * Math.PI) * radius)), (float) (this.center + (Math.sin(startAngle / 180.0d * Math.PI) * radius)), dotSize / 2, paint2);


        Paint paint3 = new Paint();
        paint3.setColor(color);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setAntiAlias(true);
        // With maxSweep at 360, this end dot lands on the same point as the start dot.
        canvas.drawCircle((float) (this.center + (Math.cos((startAngle + maxSweep) / 180.0d * Math.PI) * radius)), (float) (this.center + (Math.sin((startAngle + maxSweep) / 180.0d * Math.PI) * radius)), dotSize / 2, paint3);

    }

    /**
     * 从控件的tag标签中读取参数
     */
    private void loadColorFromTag(AttributeSet attrs) {
        int idleColor = -1;
        try {
            // A missing tag or a string that is not a color throws here and falls back to the
            // default.
            idleColor = Color.parseColor(this.getTag().toString());
        } catch (Exception ex) {
            idleColor = -1;
        }
        if (idleColor != -1) {
            this.idleColor = idleColor;
        } else {
            this.idleColor = Color.parseColor("#0759A1");
        }
    }
}
