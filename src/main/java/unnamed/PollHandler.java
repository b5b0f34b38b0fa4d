/*
 * Handler that runs RetryPoller's next poll whenever a message reaches it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {    // 消息处理器。
	@Override
	public void handleMessage(Message msg) {
		// 进行循环查询
		RetryPoller.pollAfterDelay();
	}
}
