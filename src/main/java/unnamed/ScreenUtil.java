/*
 * Size helper for the older screens. Each size is a fixed value for a 640-pixel-wide screen,
 * multiplied by the current width divided by 640. The width comes from setScreenWidth once it is
 * set; until then each call reads the system display metrics.
 */
package unnamed;

import android.content.res.Resources;

/** 旧界面标题栏尺寸，按屏幕宽度（640 为基准）计算 */
public class ScreenUtil {

	private static int screenWidth;

	private static float scale() {
		// For example, a 1080-pixel width gives 1080 / 640 = 1.6875, so a title height of 90
		// becomes (int) 151.875 = 151 pixels.
		return (screenWidth > 0 ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels) / 640.0F;
	}

	public static boolean isInitialized() {
		return screenWidth > 0;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	/** 顶部栏高度（像素），同标题栏 */
	public static int getTopBarHeight() {
		return getTitleHeight();
	}

	/** 标题文字大小（像素） */
	public static float getTitleTextSize() {
		return 34.0F * scale();
	}

	/** 旧界面标题栏高度（像素），同标题栏 */
	public static int getTitleBarHeight() {
		return getTitleHeight();
	}

	/** 旧界面的尺寸单位：屏幕宽度的 1/20（像素） */
	public static float getUnitWidth() {
		// 32 of 640 is one twentieth of the width, for example 54 pixels on a 1080-pixel screen.
		return 32.0F * scale();
	}

	/** 标题栏高度（像素） */
	public static int getTitleHeight() {
		return (int) (90.0F * scale());
	}

	/** 顶部栏高度（像素），同标题栏 */
	public static int getTopHeight() {
		return getTitleHeight();
	}

	/** 正文文字大小（像素） */
	public static float getContentTextSize() {
		return 26.0F * scale();
	}

	/** 按钮文字大小（像素） */
	public static float getButtonTextSize() {
		return 28.0F * scale();
	}

	/** 返回按钮尺寸（像素） */
	public static int getButtonSize() {
		return (int) getTitleTextSize();
	}

	/** 按 640 基准缩放的尺寸（像素），同 scaleSize */
	public static float scale(float size) {
		return scaleSize(size);
	}

	/** 标题栏按钮尺寸（像素），同标题文字 */
	public static float getTitleButtonSize() {
		return getTitleTextSize();
	}

	/** 按 640 基准缩放的尺寸（像素） */
	public static float scaleSize(float size) {
		return size * scale();
	}
}
