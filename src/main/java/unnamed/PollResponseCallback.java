/*
 * Handles each poll reply. A finished status passes the return value to the listener; otherwise
 * the retry counter advances and either another delayed poll is scheduled or an empty string
 * reports a timeout.
 */
package unnamed;

class PollResponseCallback implements HttpPostTask.ResultCallback {
	@Override
	public void onResult(String result) {
		// 处理指令响应。
		StatusResponseParser statusResponseParser = new StatusResponseParser();
		if (statusResponseParser.parseStatus(result)) {
			if (RetryPoller.listener != null) {
				RetryPoller.listener.onResult(statusResponseParser.returnValue);
			}
		} else {
			// 继续轮询终端响应结果。
			RetryPoller.retryCount++;
			// With three delays, the first unfinished reply makes retryCount 1 and schedules
			// delays[1]; the second makes it 2, and 2+1>=3 reports a timeout, so delays[2] is
			// never used.
			if (RetryPoller.retryCount + 1 >= RetryPoller.delays.length) {
				if (RetryPoller.listener != null) {
					RetryPoller.listener.onResult("");    // 响应超时处理。
				}
			} else {
				RetryPoller.delayedSend(RetryPoller.delays[RetryPoller.retryCount]);
			}
		}
	}
}
