/*
 * Two static mutable flags, both true until other code changes them.
 */
package unnamed;

/** 旧版主界面是否在返回前台时刷新数据 */
public class AppState {
	public static boolean enabled = true;
	public static boolean refreshEnabled = true;
}
