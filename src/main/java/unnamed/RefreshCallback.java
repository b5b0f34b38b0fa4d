/*
 * Callback through which a screen passes a changed consNo back so the caller can refresh.
 */
package unnamed;

/** 户号变化后通知上一界面刷新 */
public interface RefreshCallback {
	void onRefresh(String consNo);
}
