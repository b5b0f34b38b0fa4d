/*
 * Callback type that receives the server's raw reply after subscription settings are saved.
 */
package unnamed;

/** 保存订阅设置的结果回调（返回原文） */
public interface IBPutSubscribeRequest {
	void mIBPutSubscribeRequest(String result);
}
