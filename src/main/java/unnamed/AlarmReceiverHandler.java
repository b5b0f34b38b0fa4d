/*
 * Main-thread handler for the message-query result. It ignores messages whose arg1 is not 99991
 * and parses the string in obj; when parsing succeeds, it posts one notification per parsed
 * message through the receiver.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sc.SGPhone.Service.MyAlarmReceiver;

import java.util.ArrayList;

// 收到消息查询结果后逐条生成通知
public class AlarmReceiverHandler extends Handler {
	final MyAlarmReceiver receiver;

	public AlarmReceiverHandler(MyAlarmReceiver receiver) {
		super(Looper.getMainLooper());
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 != 99991) {
			return;
		}
		MessageListParser parser = new MessageListParser();
		if (parser.parseMessages((String) msg.obj)) {
			ArrayList<String> messages = parser.getMessages();
			for (int i = 0; i < messages.size(); i++) {
				MyAlarmReceiver.notifyFromReceiver(receiver, messages.get(i));
			}
		}
	}
}
