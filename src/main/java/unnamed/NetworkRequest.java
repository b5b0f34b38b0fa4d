/*
 * Sends a packet through RetryPoller with a fixed schedule.
 */
package unnamed;

/** 旧版读卡界面的报文请求：经 getwritecard 提交并轮询结果（同 RetryPoller） */
public class NetworkRequest {

	public void send(String packet, RetryPoller.ResultListener callback) {
		// Schedule of three entries, each 1000.
		RetryPoller.startPolling(packet, callback, new long[]{1000L, 1000L, 1000L});
	}
}
