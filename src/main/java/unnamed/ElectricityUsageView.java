/*
 * Custom view that draws a monthly electricity summary. On the left it shows a title, the amount
 * with its unit, a comparison line with a percentage, and a row of leaves for the energy index;
 * right of a vertical divider it shows a grade and three overlaid badge images with a rank. Every
 * size is set for a 640-wide design, scaled to the display width, then stretched or shrunk so the
 * content height matches availableWidth, which the code uses as a vertical size. setData fills the
 * strings and posts a redraw, and draw lays everything out from the precomputed sizes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Display;
import android.view.View;

import com.sc.SGPhone.AYActivicy.R;

public class ElectricityUsageView extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画笔
	private Display display; // 设备相关信息
	/**
	 * The code compares it with the content height and uses it as the lower end of the divider, so
	 * it acts as the view's vertical extent.
	 */
	private float availableWidth = 0; // 可用高度
	// 基本属性
	private float rowTop = 33; // 第一行文字离父组件顶部的距离
	private float padding = 33; // 每行文字的纵向间距
	private float leftMargin = 24; // 离父组件左侧距离
	/**
	 * The base sizes below were chosen for this width; each one is divided by it and multiplied by
	 * the display width.
	 */
	private float designWidth = 640; // 设计的标准宽度
	// 当月用电量行相关
	private String title = "2013年9月用电量"; // 标题
	/**
	 * Package-visible so RefreshHandler can replace it.
	 */
	String amount = "351"; // 当月用电量数值
	private String unit = "度"; // 单位
	// 超出用电量行相关
	private String compareLabel = "当月你比"; // 用电量描述开头部分
	private String percent = "80%"; // 超出多少
	private String suffixLabel = "的用户节约用电";
	// 指数行相关
	private String energyIndexLabel = "节能指数"; // 节能指数描述
	private String economyIndexLabel = "用电经济指数"; // 经济指数描述
	private String level = "优"; // 经济指数等级
	private String rank = "1"; // 经济指数排名
	private String unitSuffix = "分"; // 经济指数排名后缀单位
	// 属性
	private float titleSize = 30; // 标题行文字大小
	private float valueSize = 60; // 主要文字大小
	/**
	 * Serves both as the amount's leftward offset and as the unit's text size.
	 */
	private float valueShift = 24; // 用电量单位位置调整
	private float labelSize = 18; // 用电量描述文字大小
	private float percentSize = 30; // 用电量百分比文字大小
	private float smallSize = 24; // 经济指数描述小号文字大小
	private float indexLabelSize = 24;
	private float levelSize = 40; // 经济指数等级大号文字大小
	private float gapSize = 40;
	private float unitSuffixSize = 18;
	private int textColor = Color.rgb(0x00, 0x00, 0x00); // 标题文字颜色
	private int greenColor = Color.rgb(0x27, 0xb8, 0x16); // 绿色
	private int grayColor = Color.rgb(0x88, 0x88, 0x88); // 灰色
	private int orangeColor = Color.rgb(0xff, 0x66, 0x00); // 橙色
	private float separatorX = 364; // 分割线位置
	/**
	 * Width to the right of the divider: the display width minus separatorX minus the one-pixel
	 * line.
	 */
	private float gap = 0; // 右侧区域宽度
	// 节能指数相关
	private float leafWidth = 27; // 单个叶子宽度
	private float leafHeight = 29; // 单个叶子高度
	private float rowGap = 20; // 行间距
	private float verticalGap = 10;
	private float starSize = 150;
	/**
	 * Number of leaf bitmaps drawn in the energy index row.
	 */
	private int starCount = 0;
	// 星级评定相关
	private int levelColor = 0; // 等级颜色

	private Bitmap leafBitmap;
	private Bitmap starBitmap1;
	private Bitmap starBitmap2;
	private Bitmap starBitmap3;

	/**
	 * Amounts of varying length and with and without decimals, which RefreshHandler cycles into
	 * amount.
	 */
	String sampleValues[] = { "8", "88", "828", "8234", "12348", "8.9",
			"88.8", "888.5", "8234.6", "82345.7", "1.88", "11.99", "123.88",
			"1234.22", "12345.88" };
	int sampleIndex = 0;

	/**
	 * Created in the field initializer, so it binds to the looper of the thread that constructs
	 * the view.
	 */
	private Handler refreshHandler = new RefreshHandler(this); // 刷新视图更新事件处理器
	final Object lock = new Object();

	public ElectricityUsageView(Context context, float availableWidth) {
		super(context);
		this.availableWidth = availableWidth;
		// Blanks these defaults, so draw shows nothing for them until setData runs; the fixed
		// labels still appear.
		title = " ";
		amount = " ";
		percent = " ";
		level = " ";
		rank = " ";
		// Needs an Activity context; any other Context fails this cast.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// 依设备宽度，分别对各个分量进行缩放
		rowTop = (rowTop / designWidth) * display.getWidth();
		padding = (padding / designWidth) * display.getWidth();
		leftMargin = (leftMargin / designWidth) * display.getWidth();
		titleSize = (titleSize / designWidth) * display.getWidth();
		valueSize = (valueSize / designWidth) * display.getWidth();
		valueShift = (valueShift / designWidth) * display.getWidth();
		labelSize = (labelSize / designWidth) * display.getWidth();
		percentSize = (percentSize / designWidth) * display.getWidth();
		smallSize = (smallSize / designWidth) * display.getWidth();
		indexLabelSize = (indexLabelSize / designWidth) * display.getWidth();
		levelSize = (levelSize / designWidth) * display.getWidth();
		gapSize = (gapSize / designWidth) * display.getWidth();
		unitSuffixSize = (unitSuffixSize / designWidth) * display.getWidth();
		leafWidth = (leafWidth / designWidth) * display.getWidth();
		leafHeight = (leafHeight / designWidth) * display.getWidth();
		rowGap = (rowGap / designWidth) * display.getWidth();
		// Derived from the already scaled rowGap rather than its own starting value; at width 720,
		// rowGap 22.5 gives verticalGap 25.3125.
		verticalGap = (rowGap / designWidth) * display.getWidth();
		starSize = (starSize / designWidth) * display.getWidth();
		// 根据显示内容高度，动态调整显示区域大小
		float autoScaleY = 0.0f, baseY = rowTop + rowTop + titleSize
				+ valueSize + percentSize + rowGap + rowGap + verticalGap
				+ indexLabelSize;
		// Both branches equal 2 - baseY / availableWidth. Example: with baseY 300, availableWidth
		// 250 gives 1 - 50/250 = 0.8 and availableWidth 400 gives 1 + 100/400 = 1.25. An
		// availableWidth of 0 yields a non-finite factor, and a baseY above twice availableWidth
		// gives a negative factor.
		if (baseY > this.availableWidth) {
			autoScaleY = ((baseY - this.availableWidth) / this.availableWidth);
			autoScaleY = 1 - autoScaleY;
		} else {
			autoScaleY = ((this.availableWidth - baseY) / this.availableWidth);
			autoScaleY = 1 + autoScaleY;
		}
		// 下面对各尺寸进行调整
		rowTop *= autoScaleY;
		padding *= autoScaleY;
		leftMargin *= autoScaleY;
		titleSize *= autoScaleY;
		valueSize *= autoScaleY;
		valueShift *= autoScaleY;
		labelSize *= autoScaleY;
		percentSize *= autoScaleY;
		smallSize *= autoScaleY;
		indexLabelSize *= autoScaleY;
		levelSize *= autoScaleY;
		gapSize *= autoScaleY;
		unitSuffixSize *= autoScaleY;
		leafWidth *= autoScaleY;
		leafHeight *= autoScaleY;
		rowGap *= autoScaleY;
		// Computed again from the rowGap just scaled, so verticalGap becomes the scaled rowGap
		// times autoScaleY.
		verticalGap = rowGap * autoScaleY;
		starSize *= autoScaleY;
		leafBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.yezi); // 加载待缩放图片
		// The bitmaps are decoded once and scaled to their final sizes here, so draw only blits
		// them.
		leafBitmap = scaleBitmap(leafBitmap, leafWidth, leafHeight);
		this.starBitmap1 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.zp_1); // 加载待缩放图片
		this.starBitmap1 = scaleBitmap(starBitmap1, starSize, starSize);
		this.starBitmap2 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.zp_2); // 加载待缩放图片
		this.starBitmap2 = scaleBitmap(starBitmap2, starSize, starSize);
		this.starBitmap3 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.zp_3); // 加载待缩放图片
		this.starBitmap3 = scaleBitmap(starBitmap3, starSize, starSize);
		// The divider is scaled by display width only and not by autoScaleY, unlike the sizes
		// above.
		separatorX = (separatorX / designWidth) * display.getWidth(); // 缩放分割线的
																		// 位置
		gap = display.getWidth() - separatorX - 1;
	}

	/**
	 * Returns a bitmap stretched to newWidth by newHeight with filtering on, using a scale matrix
	 * over the whole source; for example, a 40x40 source becomes 27x29 with factors 0.675 and
	 * 0.725.
	 */
	private Bitmap scaleBitmap(Bitmap orginal, float newWidth, float newHeight) {
		int width = orginal.getWidth();
		int height = orginal.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(orginal, 0, 0, width, height,
				matrix, true);
		return newBitmap;
	}

	/**
	 * 数据绑定
	 * 
	 * @param title
	 *            标题
	 * @param amount
	 *            当月用电量
	 * @param percent
	 *            当月占比小区用户的前N%节能
	 * @param level
	 *            用电经济指数等级
	 * @param rank
	 *            当前排名
	 * @param starCount
	 *            节能指数叶子数
	 * @param currency
	 *            是否显示为电费
	 */
	public void setData(String title, String amount, String percent,
			String level, String rank, int starCount, boolean currency) {
		try {
			// The amount is parsed only as a check. A negative value, or a null or unparsable
			// string (caught below), switches every field to placeholders.
			double amountValue = Double.valueOf(amount);
			if (amountValue >= 0) {
				this.title = title;
				this.amount = amount;
				this.percent = percent;
				this.level = level;
				this.rank = rank;
				this.starCount = starCount;

				this.unit = "度";
				// A grade outside these four keeps the previous levelColor.
				if ("优".equals(level)) {
					this.levelColor = Color.rgb(0x27, 0xb8, 0x16);
				} else if ("良".equals(level)) {
					// In ARGB, 0xffffff00 is opaque yellow and 0xffff0000 is opaque red.
					this.levelColor = 0xffffff00;
				} else if ("中".equals(level)) {
					this.levelColor = 0xffff0000;
				} else if ("差".equals(level)) {
					this.levelColor = 0xffff0000;
				}
			} else {
				this.title = "----年--月用电量";
				this.amount = "--";
				this.percent = "--%";
				this.level = "--";
				this.rank = "--";
				this.unit = "";
				// The later assignment wins, so the placeholder percent is 0%.
				this.percent = "0%";
				this.starCount = 0;
			}
			// Applied after either branch, so even the placeholder title is reworded, and the unit
			// changes.
			if (currency) {
				this.title = this.title.replace("用电量", "电费");
				this.unit = "元";
			}
		} catch (Exception e) {
			// An exception skips the currency step, so this placeholder keeps the usage wording
			// and an empty unit.
			this.title = "----年--月用电量";
			this.amount = "--";
			this.percent = "--%";
			this.level = "--";
			this.rank = "--";
			this.unit = "";
			this.percent = "0%";
			this.starCount = 0;
		}
		// postInvalidate lets setData run from any thread; the redraw happens later on the UI
		// thread.
		postInvalidate();
	}

	/**
	 * Overrides draw without calling super, so View's own background and foreground drawing are
	 * skipped.
	 */
	@Override
	public void draw(Canvas canvas) {

		paint.setStrokeWidth(1);
		paint.setColor(Color.rgb(0xbb, 0xbb, 0xbb));
		// The divider runs from rowTop down to rowTop above the bottom of the availableWidth
		// extent.
		canvas.drawLine(separatorX, rowTop, separatorX, availableWidth
				- rowTop, paint); // 画出分割线

		{
			// The paint is shared and keeps its state, so each block resets color, shadow and
			// size, and the CENTER alignment below is set back to LEFT.
			paint.setColor(textColor);
			paint.setShadowLayer(0.1f, 0.1f, 0.1f, Color.rgb(200, 200, 200));
			paint.setTextSize(titleSize);
			canvas.drawText(title, leftMargin, rowTop + titleSize, paint); // 当月用电量标题
																			// 绘制
		}
		{
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(greenColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(valueSize);
			int textLen = amount.length();
			canvas
					.drawText(amount, separatorX / 2f - valueShift, rowTop
							+ titleSize + valueSize + rowGap, paint); // 当月用电量
																		// 绘制
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTextSize(valueShift);
			// The unit's x is an estimate: a quarter of valueSize per character, plus a quarter
			// more (an eighth if a dot appears after the first character). Example: for amount 351
			// at valueSize 60, the unit lands 3*15 + 15 = 60 right of the amount's anchor.
			canvas.drawText(unit, separatorX / 2f - valueShift + textLen * 1.0f
					* valueSize / 4f
					+ (amount.indexOf(".") > 0 ? valueSize / 8f : valueSize
							/ 4f), rowTop + titleSize + valueSize + rowGap,
					paint); // 单位绘制
		}
		{
			paint.setColor(grayColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(labelSize);
			canvas.drawText(compareLabel, leftMargin, rowTop + titleSize
					+ valueSize + percentSize + rowGap + rowGap, paint); // 用电量描述开头部分
																			// 绘制
		}
		{
			paint.setColor(orangeColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(percentSize);
			// The percent starts labelSize * 4 + 6 from the margin, a width estimate for the
			// four-character lead label.
			canvas.drawText(percent, leftMargin + labelSize * 4 + 6, rowTop
					+ titleSize + valueSize + percentSize + rowGap + rowGap,
					paint); // 用电量百分比描述部分 百分比 绘制
		}
		{
			paint.setColor(grayColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(labelSize);
			// Adds a fixed estimate of the percent's width, whatever its text: percentSize/2*6.5/4
			// + percentSize + 6, which is 60.375 at percentSize 30.
			canvas.drawText(suffixLabel, leftMargin + labelSize * 4 + 6
					+ percentSize / 2 * 6.5f / 4 + percentSize
					+ 6, rowTop + titleSize + valueSize + percentSize
					+ rowGap + rowGap, paint); // 用电量描述末尾部分 绘制
		}
		{
			paint.setColor(grayColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(indexLabelSize);
			canvas.drawText(energyIndexLabel, leftMargin, rowTop + titleSize
					+ valueSize + percentSize + rowGap + rowGap + verticalGap
					+ indexLabelSize, paint); // 节能指数描述文字
			// Leaf i sits half a leaf past the label's estimated end and steps one leaf width plus
			// 3 per leaf; with 27-wide leaves, leaf 2 is 13.5 + 60 past that end.
			for (int i = 0; i < starCount; i++) {
				canvas.drawBitmap(leafBitmap, leftMargin + indexLabelSize * 4
						+ leafBitmap.getWidth() / 2f + 3 * i + leafBitmap.getWidth()
						* i, rowTop + titleSize + valueSize + rowGap + rowGap
						+ verticalGap + percentSize
						+ (leafBitmap.getHeight() - indexLabelSize) / 2f, null); // 绘制叶子节能指数的叶子
			}
		}
		{
			paint.setColor(grayColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(smallSize);
			// Right-aligned by estimate: the grade takes levelSize inside the right margin minus
			// 10, and the label takes six smallSize characters plus 10 to its left.
			float textX = display.getWidth() - leftMargin - 10 - levelSize - 10
					- smallSize * 6;
			canvas.drawText(economyIndexLabel, textX, rowTop + titleSize, paint); // 用电经济指数描述文字

			paint.setColor(levelColor);
			paint.setShadowLayer(0f, 0f, 0f, Color.rgb(255, 255, 255));
			paint.setTextSize(levelSize);
			canvas.drawText(level, (display.getWidth() - leftMargin - 10 - levelSize),
					rowTop + smallSize + (levelSize - smallSize) / 2, paint); // 用电经济指数等级文字

			// This color is for the rank text; drawBitmap with a null paint does not use it.
			paint.setColor(greenColor);
			// All three badges go to the same spot in the order 3, 2, 1, so later ones cover
			// earlier ones wherever they are opaque.
			canvas.drawBitmap(this.starBitmap3, separatorX + 1 + gap / 2 - starSize / 2, rowTop + levelSize
					+ verticalGap, null);
			canvas.drawBitmap(this.starBitmap2, separatorX + 1 + gap / 2 - starSize / 2, rowTop + levelSize
					+ verticalGap, null);
			canvas.drawBitmap(this.starBitmap1, separatorX + 1 + gap / 2 - starSize / 2, rowTop + levelSize
					+ verticalGap, null);
			// The rank is centred on gap/2 by estimating levelSize/2 per character plus one
			// character; a two-digit rank at levelSize 40 is shifted 40*3/4 = 30 left.
			canvas.drawText(rank, separatorX + 1 + gap / 2 - levelSize * (rank
					.length() + 1) / 2 / 2, rowTop + levelSize + verticalGap
					+ starSize / 2 + levelSize/4, paint); // 用电经济指数评分
															// 排名
			paint.setTextSize(this.unitSuffixSize);
			// The suffix starts levelSize * length / 4 right of centre, 20 for a two-digit rank at
			// levelSize 40, and shares the rank's baseline.
			canvas.drawText(unitSuffix, separatorX + 1 + gap / 2 + levelSize
					* (rank.length()) / 2 / 2, rowTop + levelSize + verticalGap + starSize
					/ 2 + levelSize/4, paint); // 用电经济指数评分
		}
	}
}
