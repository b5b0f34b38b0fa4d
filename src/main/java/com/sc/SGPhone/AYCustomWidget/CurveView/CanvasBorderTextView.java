/*
 * Draws a one-pixel light grey outline around the text view after the normal text drawing, so the
 * frame sits on top of the text.
 */
package com.sc.SGPhone.AYCustomWidget.CurveView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** 带边框的文字 */
public class CanvasBorderTextView extends TextView {
	private final Paint paint = new Paint();

	public CanvasBorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFCCCCCC);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The right and bottom edges use width-1 and height-1 so the outline stays inside the
		// view's pixels.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
	}
}
