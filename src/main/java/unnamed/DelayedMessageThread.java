/*
 * Thread that sleeps for the given delay and then posts an empty message to RetryPoller's handler,
 * which runs the next poll.
 */
package unnamed;

import android.os.Message;

class DelayedMessageThread extends Thread {
	private final long delayMillis;

	DelayedMessageThread(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			sleep(delayMillis);
			final Message msg = new Message();
			RetryPoller.handler.sendMessage(msg);
		} catch (Exception ignored) {
		}
	}
}
