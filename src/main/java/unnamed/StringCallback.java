/*
 * Single-method callback that receives one string result.
 */
package unnamed;

/**
 * 通用字符串结果回调。
 */
public interface StringCallback {
	void onResult(String result);
}
