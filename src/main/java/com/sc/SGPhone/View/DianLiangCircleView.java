/*
 * Draws a speedometer-style gauge: a 240° arc starting at 150°, a gradient progress arc over it,
 * two labeled scale ticks, a two-tone hub and a triangular needle. setValueWithAnimation maps a
 * value onto a needle angle in three linear bands and starts a ValueAnimator whose update listener
 * receives this view. setNeedleAngle is the static hook that writes the angle used by drawNeedle.
 * onDraw recomputes every size from the view width and paints the layers in a fixed order, so each
 * later layer covers the earlier ones.
 */
package com.sc.SGPhone.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DianLiangCircleAnimListener;

/**
 * 电量概览圆环-动画
 */

public class DianLiangCircleView extends View {

    /*动画起始角度*/
    private float startAngle = 150;
    /*圆环扫描角度*/
    private float sweepAngle = 240;

    /**
     * Offset from startAngle, in degrees, of the tick labeled lowValue; midAngle and midValue
     * below pair the same way, and maxValue maps to the full sweepAngle.
     */
    private float lowAngle = 90;

    private float midAngle = 160;

    private float lowValue = 180;

    private float midValue = 280;

    private float maxValue = 500;




    /*空白圆环颜色*/
    private int ringColor = Color.parseColor("#0759A1");
    /**
     * Color of the hub's outer disk, read from the view tag, with the ring color as the fallback.
     */
    private int tagColor;
    /*进度条颜色*/
    private int progressColor = Color.parseColor("#37DC16");
    /*白色*/
    private int whiteColor = Color.parseColor("#FFFFFF");
    /*指针颜色*/
    private int needleColor = whiteColor;
    /*动画同步器*/
    private ValueAnimator animator;
    /*指针角度*/
    private float needleAngle;
    /*指针长度*/
    private float needleLength;
    /*指针基点半径*/
    private float needleBaseRadius;
    /*圆环宽度*/
    private float arcStrokeWidth;
    /*标记圆点大小*/
    private float unitSize;
    /*外径*/
    private float radius;
    /*内圆半径*/
    private float innerRadius;
    /*外圆半径*/
    private float outerRadius;
    /*圆心*/
    private float center;

    public DianLiangCircleView(Context context) {
        super(context);
    }

    public DianLiangCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadColorFromTag(context, attrs);
    }

    /**
     * 从控件的tag标签中读取参数
     */
    private void loadColorFromTag(Context context, AttributeSet attrs) {
        // A missing tag or text that is not a color throws here and drops to the default.
        int tagColor = -1;
        try {
            tagColor = Color.parseColor(this.getTag().toString());
        } catch (Exception ex) {
            tagColor = -1;
        }
        if (tagColor != -1) {
            this.tagColor = tagColor;
        } else {
            this.tagColor = Color.parseColor("#0759A1");
        }
    }

    /**
     * 根据坐标点返回某一点的XY坐标
     *
     * @param angle     角度
     * @param center    中心点
     * @param radius    半径
     * @param getX      是否返回X坐标
     * @return
     */
    private float pointOnCircle(float angle, float center, float radius, boolean getX) {
        // Degrees are converted to radians; because screen y points down, angles grow clockwise
        // from three o'clock. For angle 150, center 165 and radius 160, x ≈ 165 − 138.6 = 26.4 and
        // y = 165 + 80 = 245.
        float x = (float) (center + (radius * Math.cos(angle / 180.0d * Math.PI)));
        float y = (float) (center + (radius * Math.sin(angle / 180.0d * Math.PI)));

        if (getX) {
            return x;
        } else {
            return y;
        }
    }

    private void drawBaseArc(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(this.unitSize);
        paint.setColor(ringColor);

        RectF rectF = new RectF(this.center - radius, this.center - radius, this.center + radius, this.center + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The track runs from 150° to 390°, that is 30°, leaving an open gap at the bottom; the
        // dots below round off both ends.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);


        Paint paint2 = new Paint();
        paint2.setColor(ringColor);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        canvas.drawCircle(pointOnCircle(startAngle, this.center, radius, true), pointOnCircle(startAngle, this.center, radius, false), this.unitSize / 2, paint2);


        Paint paint3 = new Paint();
        paint3.setColor(ringColor);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setAntiAlias(true);
        canvas.drawCircle(pointOnCircle(startAngle + sweepAngle, this.center, radius, true), pointOnCircle(startAngle + sweepAngle, this.center, radius, false), this.unitSize / 2, paint3);
    }

    private void drawRings(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(this.tagColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The tag-colored disk has twice the white disk's radius, so it shows as a ring around the
        // white center.
        canvas.drawCircle(this.center, this.center, this.outerRadius, paint);

        Paint paint2 = new Paint();
        paint2.setColor(this.whiteColor);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        canvas.drawCircle(this.center, this.center, this.innerRadius, paint2);
    }

    private void drawScaleLabels(Canvas canvas) {
        // The first tick runs from the arc radius inward by a tenth at 150 + 90 = 240°; the second
        // sits at 150 + 160 = 310°.
        float p1x = pointOnCircle(this.startAngle + this.lowAngle, this.center, this.radius, true);
        float p1y = pointOnCircle(this.startAngle + this.lowAngle,this.center, this.radius, false);
        float p2x = pointOnCircle(this.startAngle + this.lowAngle,this.center, this.radius - (this.radius / 10.0f), true);
        float p2y = pointOnCircle(this.startAngle + this.lowAngle,this.center, this.radius - (this.radius / 10.0f), false);

        float p3x = pointOnCircle(this.startAngle + this.midAngle, this.center, this.radius, true);
        float p3y = pointOnCircle(this.startAngle + this.midAngle,this.center, this.radius, false);
        float p4x = pointOnCircle(this.startAngle + this.midAngle, this.center,this.radius - (this.radius / 10.0f), true);
        float p4y = pointOnCircle(this.startAngle + this.midAngle,this.center, this.radius - (this.radius / 10.0f), false);

        // Labels sit at three quarters of the radius on the same angles, centered by the text
        // alignment.
        float lowLabelX = pointOnCircle(this.startAngle + this.lowAngle, this.center, this.radius - (this.radius / 4.0f), true);
        float lowLabelY = pointOnCircle(this.startAngle + this.lowAngle, this.center, this.radius - (this.radius / 4.0f), false);
        float midLabelX = pointOnCircle(this.startAngle + this.midAngle, this.center, this.radius - (this.radius / 4.0f), true);
        float midLabelY = pointOnCircle(this.startAngle + this.midAngle, this.center, this.radius - (this.radius / 4.0f), false);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(this.unitSize / 3.0f);
        paint.setAntiAlias(true);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(this.unitSize * 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        canvas.drawLine(p1x, p1y, p2x, p2y, paint);
        canvas.drawLine(p3x, p3y, p4x, p4y, paint);

        // %.0f prints the thresholds as whole numbers, such as 180 and 280.
        canvas.drawText(String.format("%.0f", this.lowValue), lowLabelX, lowLabelY, textPaint);
        canvas.drawText(String.format("%.0f", this.midValue), midLabelX, midLabelY, textPaint);
    }

    /**
     * 绘制进度值圆环
     *
     * @param canvas
     */
    private void drawProgressArc(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(this.arcStrokeWidth);
        paint.setColor(this.progressColor);


        RectF rectF = new RectF(this.center - radius, this.center - radius, this.center + radius, this.center + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // With null positions the four colors spread evenly at 0, 120, 240 and 360°. Rotating by
        // startAngle moves green to 150°, yellow to 270° and red to 390°, so green starts the arc,
        // yellow sits at its middle and red at its end, while the red-to-transparent blend falls
        // in the gap.
        SweepGradient sweepGradient = new SweepGradient(this.center, this.center, new int[]{this.progressColor, Color.YELLOW, Color.RED, 0}, null);
        paint.setShader(sweepGradient);
        Matrix gradientMatrix = new Matrix();
        gradientMatrix.preRotate(this.startAngle, this.center, this.center);
        sweepGradient.setLocalMatrix(gradientMatrix);
        // The progress arc spans the full sweep every time; the needle, not this arc, shows the
        // value.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);

        Paint paint2 = new Paint();
        paint2.setColor(this.progressColor);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        canvas.drawCircle(pointOnCircle(startAngle, this.center, radius, true), pointOnCircle(startAngle, this.center, radius, false), this.unitSize / 2, paint2);


        Paint paint3 = new Paint();
        // The red end dot matches the gradient's red stop at the arc's end.
        paint3.setColor(Color.RED);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setAntiAlias(true);
        canvas.drawCircle(pointOnCircle(startAngle + sweepAngle, this.center, radius, true), pointOnCircle(startAngle + sweepAngle, this.center, radius, false), this.unitSize / 2, paint3);
    }

    /**
     * 绘制指针
     *
     * @param canvas
     */
    private void drawNeedle(Canvas canvas) {
        // The tip lies needleLength out along startAngle + needleAngle, and the two base corners
        // sit needleBaseRadius out at right angles to it, forming a thin triangle around the
        // center.
        float p1x = pointOnCircle(this.startAngle + this.needleAngle,this.center, this.needleLength, true);
        float p1y = pointOnCircle(this.startAngle + this.needleAngle,this.center, this.needleLength, false);
        float p2x = pointOnCircle(this.startAngle + this.needleAngle + 90.0f,this.center, this.needleBaseRadius, true);
        float p2y = pointOnCircle(this.startAngle + this.needleAngle + 90.0f,this.center, this.needleBaseRadius, false);
        float p3x = pointOnCircle(this.startAngle + this.needleAngle - 90.0f,this.center, this.needleBaseRadius, true);
        float p3y = pointOnCircle(this.startAngle + this.needleAngle - 90.0f,this.center, this.needleBaseRadius, false);

        Path path = new Path();
        path.moveTo(p1x, p1y);
        path.lineTo(p2x, p2y);
        path.lineTo(p3x, p3y);
        path.close();

        Paint paint = new Paint();
        paint.setColor(this.needleColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
    }

    /**
     * 指针指向角度
     * @param progressView
     * @param angle
     */
    public static void setNeedleAngle(DianLiangCircleView progressView, float angle) {
        // Writes only the field; the view is not invalidated here, so a redraw has to be requested
        // separately.
        progressView.needleAngle = angle;
    }

    /**
     * 带动画的方式绘制圆环指针
     *
     * @param value    数据值
     * @param duration 动画时长
     */
    public void setValueWithAnimation(float value, long duration) {

        float maxNeedleAngle = this.needleAngle;
        // Piecewise linear mapping: 0–180 maps to 0–90°, 180–280 to 90–160°, and 280–500 to
        // 160–240°. A value of 230 gives 90 + (50/100) × 70 = 125°, and 400 gives 160 + (120/220)
        // × 80 ≈ 203.6°.
        if(value<=this.lowValue){
            // Values below zero also land in this band and give negative angles; for example, −18
            // gives −9°.
            maxNeedleAngle = (value / this.lowValue) * this.lowAngle;
        }else if(value > this.lowValue && value <= this.midValue){
            maxNeedleAngle = this.lowAngle + (((value - this.lowValue)/(this.midValue - this.lowValue)) * (this.midAngle - this.lowAngle));
        }else{
            maxNeedleAngle = this.midAngle + (((value - this.midValue)/(this.maxValue - this.midValue)) * (this.sweepAngle - this.midAngle));
            // For a value of 600 the formula gives about 276.4°, which is clamped to the 240° end
            // of the track.
            if(maxNeedleAngle > this.sweepAngle){
                maxNeedleAngle = this.sweepAngle;
            }

        }


        this.needleAngle = this.startAngle;
        // The animator's target is the computed angle, and its updates arrive in the listener
        // built with this view.
        animator = ValueAnimator.ofFloat(maxNeedleAngle);
        animator.addUpdateListener(new DianLiangCircleAnimListener(this));
        animator.setDuration(duration);
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a width of 330, unitSize is 10, the center 165 and the radius 160, the hub radii are
        // about 10.7 and 21.3, the needle length is about 106.7 and the needle base about 5.3; the
        // height is not used.
        this.unitSize = (float) (getWidth()/33.0);
        this.arcStrokeWidth = this.unitSize;
        this.center = (float) (getWidth() / 2.0);
        this.radius = this.center - this.unitSize / 2.0f;
        this.innerRadius = this.radius / 15.0f;
        this.outerRadius = this.innerRadius * 2.0f;
        this.needleLength = (float) (this.radius / 1.5);
        this.needleBaseRadius = this.innerRadius / 2.0f;

        // Order matters: the progress arc covers the base arc of the same radius and width, and
        // the needle is drawn last so it lies over the hub and labels.
        drawBaseArc(canvas);
        drawRings(canvas);
        drawScaleLabels(canvas);
        drawProgressArc(canvas);
        drawNeedle(canvas);
    }
}
