/*
 * Single-method callback that receives whether one card read or write succeeded.
 */
package unnamed;

/** 旧版读卡器一次读卡或写卡完成的回调 */
public interface CardCallback {
	void onResult(boolean successed);
}
