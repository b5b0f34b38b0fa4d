/*
 * Draws a three-slice pie chart. setValues parses three strings into non-negative floats and asks
 * for a redraw. onDraw then turns each value into its share of 360 degrees and draws the slices
 * one after another, each in its fixed COLORS entry.
 */
package com.sc.SGPhone.AYCustomWidget.CurveView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 三个时段用电量的占比饼图 */
public class CanvasThreeSampleView extends View {
	private static final int[] COLORS = { 0xFFFF6600, 0xFF3399FF, 0xFF33CC33 };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float[] values = new float[3];

	public CanvasThreeSampleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValues(String v1, String v2, String v3) {
		String[] v = { v1, v2, v3 };
		for (int i = 0; i < 3; i++) {
			try {
				// Negative numbers clamp to 0, and null or unparsable text also becomes 0 through
				// the catch.
				values[i] = Math.max(0, Float.parseFloat(v[i]));
			} catch (Exception e) {
				values[i] = 0;
			}
		}
		invalidate();
	}

	// 各段占比（角度）
	private float getSweep(int i) {
		float sum = values[0] + values[1] + values[2];
		// Example: values 1, 1 and 2 give sweeps 90, 90 and 180. When all three values are 0,
		// every sweep is 0 and no slice is drawn.
		return sum <= 0 ? 0 : values[i] * 360 / sum;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The side of the largest square that fits, leaving a 2px margin on every side.
		float size = Math.min(getWidth(), getHeight()) - 4;
		RectF oval = new RectF(2, 2, 2 + size, 2 + size);
		// Starting at -90 degrees puts the first slice at 12 o'clock, and Canvas angles grow
		// clockwise.
		float start = -90;
		for (int i = 0; i < 3; i++) {
			paint.setColor(COLORS[i]);
			canvas.drawArc(oval, start, getSweep(i), true, paint);
			start += getSweep(i);
		}
	}
}
