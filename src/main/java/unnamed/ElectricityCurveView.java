/*
 * Draws a six-column monthly usage line chart with tier badges, value labels and a selectable
 * point, sizing everything from a 640-pixel-wide reference layout. setData lays out the points,
 * then starts a RefreshThread whose messages reach ChartRefreshHandler, which advances animStep
 * and triggers onDraw. Steps 2 to 6 grow the connecting lines, and steps 7 to 12 reveal each
 * column's text. A press selects the point under the finger, and the click that follows forwards
 * that point's Month to the listener set through setClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Old.Bean.LineDataClass;

import java.util.ArrayList;

public class ElectricityCurveView extends View implements View.OnClickListener,
		View.OnTouchListener {
	boolean loading  = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String title = "用电曲线图";
	private float titleSize = 30;
	private float labelSize = 24;
	private float valueSize = 24;
	private float smallSize = 18;
	private float imageTextSize = 18;
	private float chartHeight = 250;
	private float referenceWidth = 640;// 参照物 用来按照比例缩小控件和计算坐标
	private float referenceHeight = 1136;
	/**
	 * Height available to the view, passed to the constructor; the constructor fits the layout to
	 * it through scale.
	 */
	private float viewHeight = 0;
	private float scale = 1;// 计算缩放比例
	private Bitmap backgroundBitmap;
	private Bitmap levelBitmap1;
	private Bitmap levelBitmap2;
	private Bitmap levelBitmap3;
	private Bitmap levelBitmap4;
	private Bitmap dotBitmap;
	private Bitmap dotHoverBitmap;
	private View.OnClickListener clickListener;
	private Display display;

	/**
	 * Points laid out by layoutPoints; null until the first accepted setData call, and onDraw
	 * reads its first six entries.
	 */
	private ArrayList<LineDataClass> data;

	public ElectricityCurveView(Context context, Display display, float height) {
		super(context);
		this.display = display;
		this.viewHeight = height;
		// Each size is defined for a 640-pixel width and multiplied by display width / 640; on a
		// 1080-wide display the chart is 321 * 1080 / 640 ≈ 541.7 pixels tall.
		chartHeight = 321f / referenceWidth * display.getWidth();
		titleSize = titleSize / referenceWidth * display.getWidth();
		labelSize = labelSize / referenceWidth * display.getWidth();
		valueSize = valueSize / referenceWidth * display.getWidth();
		smallSize = smallSize / referenceWidth * display.getWidth();
		imageTextSize = imageTextSize / referenceWidth * display.getWidth();
		// v is the natural height: three title heights above the chart, the chart itself, then two
		// label heights plus 5 for the month row.
		float v = titleSize * 3 + chartHeight + labelSize + 5 + labelSize;
		// Both branches reduce to scale = 2 - v / viewHeight, so a layout taller than the view
		// shrinks and a shorter one grows; with v = 464 and viewHeight = 500, scale = 1.072. When
		// they are equal, scale stays 1.
		if (v > viewHeight) {
			scale = 1 - (v - viewHeight) / viewHeight;
		} else if (v < viewHeight) {
			scale = 1 + (viewHeight - v) / viewHeight;
		}
		chartHeight *= scale;
		titleSize *= scale;
		labelSize *= scale;
		valueSize *= scale;
		smallSize *= scale;
		imageTextSize *= scale;
		backgroundBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.zoushitu);
		// The background spans the display width minus a 23-unit margin on each side, and its
		// height is exactly chartHeight.
		backgroundBitmap = scaleBitmap(
				backgroundBitmap,
				display.getWidth() - 23f / referenceWidth * display.getWidth()
						* 2, chartHeight);
		dotBitmap = scaleBitmap(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.dian), 12f / referenceWidth
						* display.getWidth() * scale, 12f / referenceWidth
						* display.getWidth() * scale);

		levelBitmap1 = scaleBitmap(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.dang1), 53f / referenceWidth
						* display.getWidth() * scale, 36f / referenceWidth
						* display.getWidth() * scale);
		levelBitmap2 = scaleBitmap(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.dang2), 53f / referenceWidth
						* display.getWidth() * scale, 36f / referenceWidth
						* display.getWidth() * scale);
		levelBitmap3 = scaleBitmap(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.dang3), 53f / referenceWidth
						* display.getWidth() * scale, 36f / referenceWidth
						* display.getWidth() * scale);
		// The fourth badge keeps its resource size; layoutPoints stretches a copy of it for each
		// months-count label.
		levelBitmap4 = 
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.dang4);
		dotHoverBitmap = scaleBitmap(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.dian_hover), 24f / referenceWidth
						* display.getWidth() * scale, 24f / referenceWidth
						* display.getWidth() * scale);

		this.setBackgroundColor(Color.rgb(0xEC, 0xEC, 0xEC));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);

	}

	/**
	 * Returns a new bitmap resized through a matrix of target over source size; a 100x50 source
	 * with a 200x25 target gives factors 2 and 0.5.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = width / w;
		float scaleHeight = height / h;
		matrix.postScale(scaleWidth, scaleHeight);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return bitmap;
	}

	/**
	 * Selects the pressed point only if the touch lies in its hit box: ten units beyond the badge
	 * width on each side, up past value, badge and dot, down to 20 + smallSize below. That box
	 * contains the one ACTION_DOWN tests, so a call from there selects the point.
	 */
	private void selectPoint(MotionEvent e) {
		if (pressedIndex >= 0) {
			LineDataClass ld = data.get(pressedIndex);
			if (ld != null && ld.Data > 0) {
				if (e.getX() >= (ld.x - (levelBitmap1.getWidth() + 10f))
						&& e.getX() <= (ld.x + (levelBitmap1.getWidth() + 10f))
						&& e.getY() >= (ld.y - (valueSize + smallSize
								+ levelBitmap1.getHeight()
								+ dotBitmap.getHeight() + 10f))
						&& e.getY() <= (ld.y + (20f + smallSize))
						) {
					Log.i("TGA", selectedIndex+"//"+pressedIndex);
					selectedIndex = pressedIndex;
					postInvalidate();
				}
			}
		}
	}
	
	private void layoutPoints(ArrayList<LineDataClass> dataList) {
		// If any item carries IsLad1 or IsLad2, the tiers of all items come from those flags
		// instead of the 180 and 280 usage thresholds.
		boolean newStyle = false ;
		for(int i=0;i<dataList.size();i++) {
			LineDataClass item = dataList.get(i);
			if(item!=null) {
				if(item.IsLad1 || item.IsLad2) {
					newStyle = true;
					break;
				}
			}
		}
		float max = 0;
		for (int i = 0; i < dataList.size(); i++) {
			LineDataClass item = dataList.get(i);
			if (item != null){
				// Leaves selectedIndex at the last item with positive usage, so that point starts
				// highlighted.
				if (item.Data > 0) {
					selectedIndex = i;
				}
				if(!newStyle) {
					// Usage of 180 or less is tier one, above 180 up to 280 is tier two, and
					// anything higher is tier three; for example, 250 gets the second badge.
					if (item.Data <= 180) {
						item.Image = levelBitmap1;
						item.ImageText = "一档";
					} else if (item.Data > 180 && item.Data <= 280) {
						item.Image = levelBitmap2;
						item.ImageText = "二档";
					} else {
						item.Image = levelBitmap3;
						item.ImageText = "三档";
					}
				}else {
					if(item.IsLad1) {
						item.Image = levelBitmap2;
						item.ImageText = "二档";
					}
					// IsLad2 is checked after IsLad1, so an item with both flags ends up on tier
					// three.
					if(item.IsLad2) {
						item.Image = levelBitmap3;
						item.ImageText = "三档";
					}
					if(item.IsLad2==false && item.IsLad1 == false) {
						item.Image = levelBitmap1;
						item.ImageText = "一档";
					}
				}
				if (item.Data > max)
					max = item.Data;
			}
		}
		// Adds one sixth as headroom so the tallest point stays below the chart top: a peak of 600
		// gives max 700 and plots at 6/7 of the usable height.
		max+=(max/6);
		for (int i = 0; i < dataList.size(); i++) {
			LineDataClass item = dataList.get(i);
			if (item == null)
				continue;
			// y rises from the chart bottom (titleSize * 3 + chartHeight, less one unit and half a
			// dot) in proportion to Data / max over the chart height minus 40 units.
			item.y = chartHeight + titleSize * 3 - 1f / referenceWidth
					* display.getWidth() - dotBitmap.getWidth() / 2 - item.Data/max
					* (chartHeight - 40f / referenceWidth
							* display.getWidth());
			// Column i sits 99 units right of the previous one, starting at 88 units, shifted left
			// by half a dot so that the dot centres on the column.
			item.x = 88f / referenceWidth * display.getWidth()
					- dotBitmap.getWidth() / 2 + 99f / referenceWidth
					* display.getWidth() * i;
			// Links the item to the nearest earlier entry with positive usage; items with no such
			// entry are not linked here and get no line.
			if (i > 0) {
				for (int j = i - 1; j >= 0; j--) {
					LineDataClass pre = dataList.get(j);
					if (pre != null && pre.Data > 0) {
						// When the month count is above one, the badge text becomes a months-count
						// label on tier four, stretched to smallSize times one plus the text
						// length. Only linked items get it.
						if(item.countMonth>1) {
							item.ImageText = "近"+item.countMonth+"月";
							item.Image = this.scaleBitmap(levelBitmap4,smallSize+smallSize*item.ImageText.length(), 36f / referenceWidth
									* display.getWidth() * scale);
						}
						item.h_x = pre.x;
						item.h_y = pre.y;
						break;
					}
				}
			}

		}
		this.data = dataList;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	long lastUpdateTime=0;
	/**
	 * Accepts a new list only if at least 2000 ms have passed since the last accepted one; a call
	 * inside that window updates loading but drops the list.
	 */
	public void setData(ArrayList<LineDataClass> dataList,boolean loading) {		
		this.loading = loading;
		if(lastUpdateTime+2000<=System.currentTimeMillis()) {
			lastUpdateTime = System.currentTimeMillis();
			this.layoutPoints(dataList);
			animStep = 0;
			if(animThread!=null) {
				try{
					// Interrupting only ends the old thread's current sleep, since it catches the
					// exception and keeps sending steps. The new thread waits on lock until the
					// old one leaves its loop.
					animThread.interrupt();
				}catch (Exception e) {
				}
			}
			animThread = new RefreshThread();
			animThread.start();
		}
	}
	
	/**
	 * Sends 13 steps, 0 through 12, about 130 ms apart, so one full animation takes roughly 1.7
	 * seconds.
	 */
	class RefreshThread extends Thread{
		private RefreshThread(){}
		public void run(){
			synchronized(lock) {
				for(int i=0;i<13;i++) {
					try {
						sleep(130);
					} catch (InterruptedException e) {
					}
					Message message = new Message();
					message.arg1 = i;
					// Posting through the handler applies each step on the handler's looper thread
					// rather than on this worker.
					refreshHandler.sendMessage(message);
				}
			}
		}
	}
	
	private RefreshThread animThread=null;
	public boolean isAnimating(){
		return animThread!=null && animThread.isAlive();
	}
	
	/**
	 * Current animation stage, 0 to 12; onDraw uses it to decide how many lines and labels to
	 * show.
	 */
	int animStep  = 0;
	final Object lock = new Object ();
	/**
	 * Created along with the view, so its messages run on the looper of the thread that constructs
	 * the view.
	 */
	private Handler refreshHandler = new ChartRefreshHandler(this);

	@Override
	public void onClick(View v) {
		// Forwards the click only when a point is selected, passing that item's Month as the
		// view's tag.
		if (selectedIndex >= 0 && clickListener != null) {
			v.setTag(data.get(selectedIndex).Month);
			clickListener.onClick(v);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// 绘制背景图
		canvas.drawBitmap(backgroundBitmap, 23f / referenceWidth
				* display.getWidth(), titleSize * 3, null);

		// 绘制标题
		paint.setColor(Color.rgb(0x0D, 0x0D, 0x0D));
		// A zero radius removes any shadow layer, so the title is drawn flat.
		paint.setShadowLayer(0, 0, 0, Color.rgb(0, 0, 0));
		paint.setTextSize(titleSize);
		canvas.drawText(title, 23f / referenceWidth * display.getWidth(),
				titleSize * 2, paint);

		// 绘制标签
		paint.setColor(Color.rgb(0x66, 0x66, 0x66));
		paint.setShadowLayer(0, 0, 0, 0);
		paint.setTextSize(labelSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// Month labels are drawn for all six columns, but dots only for items with positive usage.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < 6; i++) {
				LineDataClass item = data.get(i);
				if (item == null || item.Data <= 0) {
					if (item != null) {
						paint.setShadowLayer(0, 0, 0, 0);
						paint.setTextSize(labelSize);
						paint.setColor(Color.rgb(0x66, 0x66, 0x66));
						canvas.drawText(
								item.Month,
								89f / referenceWidth * display.getWidth()
										+ 99f / referenceWidth
										* display.getWidth() * i,
								titleSize * 3
										+ backgroundBitmap.getHeight()
										+ labelSize + 5, paint);
					}
					continue;
				}
				paint.setShadowLayer(0, 0, 0, 0);
				paint.setTextSize(labelSize);
				paint.setColor(Color.rgb(0x66, 0x66, 0x66));
				canvas.drawText(
						item.Month,
						89f / referenceWidth * display.getWidth()
								+ 99f / referenceWidth * display.getWidth() * i,
						titleSize * 3 + backgroundBitmap.getHeight()
								+ labelSize + 5, paint);
				canvas.drawBitmap(dotBitmap, item.x, item.y, null);
			}
			paint.setTextAlign(Paint.Align.LEFT);
			// 绘制线
			int count = animStep;
			// Lines appear one per step from step 2 and stop growing at 6, the column count.
			if(animStep>=6){
				count = 6;
			}
			for (int i = 1; i < count; i++) {
				LineDataClass item = data.get(i);
				if (item == null || item.Data <= 0)
					continue;
				// Only items linked to an earlier plotted point get a line, which runs between the
				// two dot centres.
				if (i > 0&&item.h_x>0&&item.h_y>0) {					
					paint.setColor(Color.rgb(0x1E, 0xDA, 0x08));
					paint.setStrokeWidth(1f / referenceWidth
							* display.getWidth());
					canvas.drawLine(
							item.h_x + dotBitmap.getWidth()
									/ 2,
							item.h_y + dotBitmap.getWidth()
									/ 2,
							item.x
									+ dotBitmap.getWidth()
									/ 2,
							item.y + dotBitmap.getWidth()
									/ 2, paint);
				}
			}
			
			// 绘制文字
			
			if(animStep>=6) {
			// From step 7 on, each step reveals the text and badge of one more column; at step 9,
			// columns 0 to 2 are shown.
			for (int i = 0; i < (animStep-6); i++) {
				LineDataClass item = data.get(i);
				if (item == null || item.Data <= 0) {
					continue;
				}
				
				paint.setShadowLayer(0, 0, 0, 0);
				paint.setTextSize(labelSize);
				paint.setColor(Color.rgb(0x66, 0x66, 0x66));
				paint.setTextSize(valueSize);
				// The value is shifted left of the dot by a quarter of its estimated width, and
				// the unit is drawn to its right.
				canvas.drawText(
						item.Text,
						item.x - valueSize * item.Text.length() / 4 - smallSize / 2,
						item.y - dotBitmap.getHeight() / 2, paint);
				paint.setTextSize(smallSize);
				if (loading) {
				}
				canvas.drawText(
						"度",
						item.x + valueSize * item.Text.length() / 4 + item.Text.length()*2 - smallSize / 2,
						item.y - dotBitmap.getHeight() / 2, paint);
				// The badge is centred horizontally on the dot above the value text; its label is
				// drawn in white inside it.
				canvas.drawBitmap(
						item.Image,
						item.x - item.Image.getWidth() / 2
								+ dotBitmap.getWidth() / 2,
						item.y - dotBitmap.getHeight() / 2 - valueSize
								- item.Image.getHeight(), null);
				
				paint.setColor(Color.rgb(0xFF, 0xFF, 0xFF));
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(item.ImageText, item.x
						+ dotBitmap.getWidth() / 2, item.y
						- dotBitmap.getHeight() / 2 - valueSize
						- item.Image.getHeight() + imageTextSize + 2, paint);
				paint.setTextAlign(Paint.Align.LEFT);
				// 绘制圆点
				if (selectedIndex == i) {
					canvas.drawBitmap(dotHoverBitmap, item.x - dotHoverBitmap.getWidth()/2 + dotBitmap.getHeight()/2, item.y - dotHoverBitmap.getHeight()/2 + dotBitmap.getHeight()/2,
							null);
				}
			}
			}
		}

	}

	/**
	 * Index of the point under the current press, or -1; cleared on each new press and when the
	 * finger drifts away.
	 */
	private int pressedIndex = -1;
	/**
	 * Index of the highlighted point, or -1 before any data arrives; onClick reports this item.
	 */
	private int selectedIndex = -1;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pressedIndex > -1) {
				LineDataClass item = data.get(selectedIndex);
				float dif = 40;
				// The press is dropped once the finger is farther than the badge width plus 40
				// from the selected point on either axis.
				if (Math.abs(item.x - event.getX()) > (levelBitmap1.getWidth() + dif)
						|| Math.abs(item.y - event.getY()) > (levelBitmap1
								.getWidth() + dif)) {
					pressedIndex = -1;
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			pressedIndex = -1;
			for (int i = 0; data != null && i < data.size(); i++) {
				LineDataClass item = data.get(i);
				if (item != null && item.Data > 0) {
					// Picks the first positive item whose box spans ten units beyond the badge
					// width on each side, from above its badge down to 20 below the point.
					if (event.getX() >= (item.x - (levelBitmap1.getWidth() + 10f))
							&& event.getX() <= (item.x + (levelBitmap1
									.getWidth() + 10f))
							&& event.getY() >= (item.y - (valueSize + smallSize
									+ levelBitmap1.getHeight()
									+ dotBitmap.getHeight() + 10f))
							&& event.getY() <= (item.y + (20f))) {
						pressedIndex = i;
						selectPoint(event);
						break;
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			break;
		}
		// Returning false lets the view's own touch handling run, so onClick fires on release
		// after the point was selected on press.
		return false;
	}

}
