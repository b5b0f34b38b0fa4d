/*
 * Fixed ARGB colors for the older screens; both shadow colors are black at alpha 128, about half
 * transparent.
 */
package unnamed;

import android.graphics.Color;

/** 旧界面颜色 */
public class ColorRes {
	public static final int shadowColor = Color.argb(128, 0, 0, 0);
	public static final int buttonTextColor = Color.WHITE;
	public static final int background = Color.rgb(240, 240, 240);
	public static final int titleText = Color.WHITE;
	public static final int titleShadow = Color.argb(128, 0, 0, 0);
	public static final int primary = Color.rgb(30, 136, 229);
	public static final int logText = Color.WHITE;
}
