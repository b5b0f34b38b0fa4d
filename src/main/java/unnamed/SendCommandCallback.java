/*
 * Stores the command reply as the uuid for later polls and schedules the first poll after
 * delays[0].
 */
package unnamed;

/**
 * 指令发送完成后开始轮询。
 */
class SendCommandCallback implements HttpPostTask.ResultCallback {
	@Override
	public void onResult(String result) {
		RetryPoller.lastResponse = result;
		// 记录返回值并开始轮询。
		RetryPoller.delayedSend(RetryPoller.delays[0]);
	}
}
