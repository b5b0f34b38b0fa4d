package unnamed;

import android.content.res.Resources;

/** 旧界面标题栏尺寸，按屏幕宽度（640 为基准）计算 */
public class ScreenUtil {

	private static float scale() {
		return Resources.getSystem().getDisplayMetrics().widthPixels / 640.0F;
	}

	/** 标题文字大小（像素） */
	public static float getTitleTextSize() {
		return 34.0F * scale();
	}

	/** 标题栏高度（像素） */
	public static int getTitleHeight() {
		return (int) (90.0F * scale());
	}
}
