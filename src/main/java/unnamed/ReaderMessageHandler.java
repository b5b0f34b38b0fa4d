/*
 * Delivers messages from the reader's worker threads to owner.listener on this handler's thread,
 * passing arg1 as the code and obj as text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ReaderMessageHandler extends Handler {
	
	final AudioHeadsetReader owner;
	
	ReaderMessageHandler(AudioHeadsetReader reader) {
		owner=reader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener != null) {
			String msgStr = "";
			// A null obj, such as an exception without a message, becomes an empty string.
			if (msg.obj == null) {
				msgStr = "";
			} else {
				msgStr = msg.obj.toString();
			}
			owner.listener.onResult(
					msg.arg1,
					msgStr
					);
		}
	}
}
