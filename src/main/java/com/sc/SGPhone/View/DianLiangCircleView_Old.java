/*
 * Draws a static gauge dial, all inside onDraw: a 240° background arc with round end dots, a
 * two-ring center disc, a sweep-gradient arc over the same span with its own end dots, and a white
 * triangular pointer from the center. Every size is recomputed from getWidth() on each draw, and
 * the width is used for both axes, so the dial sits in a width-by-width square at the top-left of
 * the view. pointOnCircle turns a canvas angle (0° at 3 o'clock, growing clockwise because y
 * points down) into one coordinate of a point on a circle. The fields are only working values
 * filled in at the start of onDraw.
 */
package com.sc.SGPhone.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class DianLiangCircleView_Old extends View {
	
    public DianLiangCircleView_Old(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initAttributes(attrs);
    }
    
    /**
     * The body is empty, so the XML attributes passed in have no effect on what is drawn.
     */
    private void initAttributes(AttributeSet attrs){
        
    }

    /*~~~~~~~~~~ 初始化参数配置 开始 ~~~~~~~~~~*/
    
    /** 主要颜色 **/
    private int primaryColor;
	/** 进度弧颜色 **/
	private int progressColor;
	/** 内部圆圈的颜色 **/
	private int innerColor;
	/** 背景颜色 **/
	private int backgroundColor;
	
	private int arrowColor;
    
	/** 圆弧线条时候大小 **/
	private float strokeWidth;
	/** 渐变弧的线条大小 **/
	private float gradientStrokeWidth;
	
	/** 中心坐标 **/
	private float centerCoord;
	/** 圆弧半径 **/
	private float arcRadius;
	/** 开始角度 **/
	private float startAngle;
	/** 圆弧扫过的角度 **/
	private float sweepAngle;
	
	/** 实现渐变的结束角度偏移值,默认为180度 **/
	private float endAngleOffset;
	
	/** 内部圆圈半径 **/
	private float innerRadius;
	
	/** 外部背景圆圈半径 **/
	private float outerRadius;
	/** 尖角长度 **/
	private float arrowLength;
	/** 尖角底部一半的宽度 **/
	private float arrowHalfWidth;
	
	/*~~~~~~~~~ 初始化参数配置 结束 ~~~~~~~~~~*/
    /**
     * 计算坐标
     * @param angle 度数
     * @param coord 中心坐标
     * @param radius 半径
     * @param flag true=x轴坐标，false=y轴坐标
     * @return 圆上该角度处的x或y坐标
     */
    private float pointOnCircle(float angle, float coord, float radius, boolean flag)
    {
        // For example, angle 150, coord 165, radius 160 gives x ≈ 165 − 0.866·160 ≈ 26.4 and y =
        // 165 + 0.5·160 = 245. Because canvas y grows downward, 150° lands lower-left of the
        // center.
        double radians = angle / 180.0 * Math.PI;
        float x = (float) (coord + Math.cos(radians) * radius);
        float y = (float) (coord + Math.sin(radians) * radius);

        // Both coordinates are computed but only one is returned, so callers call this twice per
        // point with the same arguments.
        return flag ? x : y;
    }
    
    /**
     * 在这里先画一个标准的样子
     */
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
        /*~~~~~~~~~~ 初始化参数配置 开始 ~~~~~~~~~~*/
    	strokeWidth = (float) (getWidth()/33.0);
    	gradientStrokeWidth = strokeWidth;
    	centerCoord = (float) (getWidth()/2.0);
    	arcRadius = centerCoord - strokeWidth/2;
    	// The arc runs from 150° to 390° (the same as 30°), leaving a 120° gap centered on the
    	// bottom (90°). Adding endAngleOffset puts the second gradient dot and the pointer at
    	// 330°, upper right.
    	startAngle = 150.0f;
    	sweepAngle = 240.0f;
    	endAngleOffset = 180.0f;
    	innerRadius = 13.0f;
    	outerRadius = 2*innerRadius;
    	arrowLength = (float) (arcRadius/1.5);
    	arrowHalfWidth = innerRadius / 2;
    	
        // primaryColor and backgroundColor hold the same value, and the pointer reuses the white
        // inner color.
        primaryColor = Color.parseColor("#0759A1");
    	progressColor = Color.parseColor("#37DC16");
    	innerColor = Color.parseColor("#FFFFFF");
    	backgroundColor = Color.parseColor("#0759A1");
    	arrowColor = innerColor;
    	/*~~~~~~~~~ 初始化参数配置 结束 ~~~~~~~~~~*/

    	/**************** 先画进度条弧形 ************/
    	/** 画笔 **/
		Paint bgPaint = new Paint();
		bgPaint.setStrokeWidth(strokeWidth);
		bgPaint.setColor(primaryColor);
		/** 矩形区域 **/
		RectF rectF = new RectF(centerCoord - arcRadius, centerCoord - arcRadius, centerCoord + arcRadius, centerCoord + arcRadius);
		bgPaint.setStyle(Style.STROKE);
		bgPaint.setAntiAlias(true);
		/** 从第150°开始画，canvas坐标系是以3点钟方向为0°，扫过240° **/
		canvas.drawArc(rectF, startAngle, sweepAngle, false, bgPaint);
		/** 开始点的圆点 **/
    	Paint circleStart = new Paint();
    	circleStart.setColor(primaryColor);
    	circleStart.setStyle(Style.FILL);
    	circleStart.setAntiAlias(true);
    	// The dot's diameter equals the stroke width, which rounds off the square end of the arc
    	// at 150°.
    	float xStart = pointOnCircle(startAngle, centerCoord, arcRadius, true);
    	float yStart = pointOnCircle(startAngle, centerCoord, arcRadius, false);
    	canvas.drawCircle(xStart, yStart, strokeWidth/2, circleStart);
    	
    	/** 结束点的圆点(与开始点圆心相差一个sweepAngle) **/
    	Paint circleEnd = new Paint();
    	circleEnd.setColor(primaryColor);
    	circleEnd.setStyle(Style.FILL);
    	circleEnd.setAntiAlias(true);
    	// 150 + 240 = 390°, which cos/sin treat as 30°, the lower-right end of the arc.
    	float xEnd = pointOnCircle(startAngle+sweepAngle, centerCoord, arcRadius, true);
    	float yEnd = pointOnCircle(startAngle+sweepAngle, centerCoord, arcRadius, false);
    	canvas.drawCircle(xEnd, yEnd, strokeWidth/2, circleEnd);
    	
    	/**************** 再画中心圆圈 ************/
    	Paint centerBgPaint = new Paint();
    	centerBgPaint.setColor(backgroundColor);
    	centerBgPaint.setStyle(Style.FILL);
    	centerBgPaint.setAntiAlias(true);
    	// The radius-26 disc is drawn first and the radius-13 white disc on top of it, leaving a
    	// 13 px colored ring. Reversing the two calls would hide the white disc.
    	canvas.drawCircle(centerCoord, centerCoord, outerRadius, centerBgPaint);
    	Paint centerPaint = new Paint();
    	centerPaint.setColor(innerColor);
    	centerPaint.setStyle(Style.FILL);
    	centerPaint.setAntiAlias(true);
    	canvas.drawCircle(centerCoord, centerCoord, innerRadius, centerPaint);
    	
    	/**************** 计算出渐变弧的结束角度坐标 ************/
    	float xGradientEnd = pointOnCircle(startAngle+endAngleOffset, centerCoord, arcRadius, true);
    	float yGradientEnd = pointOnCircle(startAngle+endAngleOffset, centerCoord, arcRadius, false);
    	
    	/**************** 再画主体 渐变圆弧 ************/
    	/** 画笔 **/ 
		Paint gradientPaint = new Paint();
		gradientPaint.setStrokeWidth(gradientStrokeWidth);
		gradientPaint.setColor(progressColor);
		/** 矩形区域 **/
		RectF rectGradient = new RectF(centerCoord - arcRadius, centerCoord - arcRadius, centerCoord + arcRadius, centerCoord + arcRadius);
		gradientPaint.setStyle(Style.STROKE);
		gradientPaint.setAntiAlias(true);
		/** 设置渐变颜色 **/
		int[] colors = {progressColor, Color.YELLOW, Color.RED, Color.TRANSPARENT};
		// With null positions the four colors are spread evenly over the full turn at 0°, 120°,
		// 240° and 360°. Rotating by startAngle moves them to 150° (green), 270° (yellow), 390° =
		// 30° (red) and back to 150° (transparent). The visible 150°–390° arc therefore shades
		// green→yellow→red, and the red→transparent stretch falls in the undrawn gap.
		SweepGradient linearGradient = new SweepGradient(centerCoord, centerCoord, colors, null);
		gradientPaint.setShader(linearGradient);
		/** 设置渐变旋转矩阵 **/
		Matrix matrix = new Matrix();
		matrix.preRotate(startAngle, centerCoord, centerCoord);
		linearGradient.setLocalMatrix(matrix);
		/** 从第150°开始画，canvas坐标系是以3点钟方向为0°，扫过240° **/
		canvas.drawArc(rectGradient, startAngle, sweepAngle, false, gradientPaint);
		/** 开始点的圆点 **/
    	Paint circleGradientStart = new Paint();
    	circleGradientStart.setColor(progressColor);
    	circleGradientStart.setStyle(Style.FILL);
    	circleGradientStart.setAntiAlias(true);
    	float xGradient = pointOnCircle(startAngle, centerCoord, arcRadius, true);
    	float yGradient = pointOnCircle(startAngle, centerCoord, arcRadius, false);
    	canvas.drawCircle(xGradient, yGradient, strokeWidth/2, circleGradientStart);
    	
    	/** 结束点的圆点(与开始点圆心相差一个endAngleOffset) **/
    	Paint circleGradientEnd = new Paint();
    	circleGradientEnd.setColor(progressColor);
    	circleGradientEnd.setStyle(Style.FILL);
    	circleGradientEnd.setAntiAlias(true);
    	float xGradientEndOffset = pointOnCircle(startAngle+endAngleOffset, centerCoord, arcRadius, true);
    	float yGradientEndOffset = pointOnCircle(startAngle+endAngleOffset, centerCoord, arcRadius, false);
    	// This dot sits at 330°, between the yellow and red parts of the gradient, and is painted
    	// solid green.
    	canvas.drawCircle(xGradientEndOffset, yGradientEndOffset, strokeWidth/2, circleGradientEnd);

    	/**************** 画尖角 (中心圆圈上面的尖角)************/
    	/** 左边的点 **/
    	float xArrowLeft = pointOnCircle(startAngle+endAngleOffset+90, centerCoord, arrowHalfWidth, true);
    	float yArrowLeft = pointOnCircle(startAngle+endAngleOffset+90, centerCoord, arrowHalfWidth, false);
    	/** 右边的点 **/
    	float xArrowRight = pointOnCircle(startAngle+endAngleOffset-90, centerCoord, arrowHalfWidth, true);
    	float yArrowRight = pointOnCircle(startAngle+endAngleOffset-90, centerCoord, arrowHalfWidth, false);
    	/** 上面的点（和弧的中线在同一条直线上）**/
    	float xArrowTop = pointOnCircle(startAngle+endAngleOffset, centerCoord, arrowLength, true);
    	float yArrowTop = pointOnCircle(startAngle+endAngleOffset, centerCoord, arrowLength, false);
    	/** 画三角形 **/
    	Path path = new Path();
    	path.moveTo(xArrowTop, yArrowTop);
    	path.lineTo(xArrowLeft, yArrowLeft);
    	path.lineTo(xArrowRight, yArrowRight);
    	path.close();
    	Paint arrowPaint = new Paint();
    	arrowPaint.setColor(arrowColor);
    	arrowPaint.setStyle(Style.FILL);
    	arrowPaint.setAntiAlias(true);
    	canvas.drawPath(path, arrowPaint);
    }
}
