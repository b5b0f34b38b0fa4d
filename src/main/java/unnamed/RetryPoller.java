/*
 * Sends a command to the write-card endpoint, then polls by the returned uuid until the reply
 * finishes or the delays run out. All state is static, so a new startPolling replaces the
 * listener, delays and counter of any poll in progress. Each poll first waits for its delay, then
 * two more seconds.
 */
package unnamed;

import android.os.Handler;

/**
 * 自动重试轮询结果器。
 */
public class RetryPoller {
	static ResultListener listener;
	static long[] delays;
	static Handler handler;
	static String lastResponse = "";
	static int retryCount = 0;

	public static void startPolling(String data, ResultListener listener, long[] delays) {
		RetryPoller.listener = listener;
		RetryPoller.delays = delays;
		retryCount = 0;
		// SendCommandCallback fills this once the command reply arrives.
		lastResponse = null;
		// A Handler built with no Looper binds to the thread calling startPolling.
		handler = new PollHandler();
		HttpPostTask httpPostTask = new HttpPostTask();
		httpPostTask.queryBySendVal(data, new SendCommandCallback());
	}

	static void delayedSend(long milNumber) {
		new DelayedMessageThread(milNumber).start();
	}

	static void pollAfterDelay() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		HttpPostTask httpPostTask = new HttpPostTask();
		httpPostTask.queryByUuid(lastResponse, new PollResponseCallback());
	}

	public interface ResultListener {
		void onResult(String result);
	}
}
