/*
 * Runnable that calls MyAlarmReceiver.runUpdateCheck for its receiver on whichever thread executes
 * it.
 */
package unnamed;

import com.sc.SGPhone.Service.MyAlarmReceiver;

// 闹钟触发后在后台线程中检查新消息
public class AlarmUpdateTask implements Runnable {
	final MyAlarmReceiver receiver;
	final String token;

	public AlarmUpdateTask(MyAlarmReceiver receiver, String token) {
		this.receiver = receiver;
		this.token = token;
	}

	@Override
	public void run() {
		MyAlarmReceiver.runUpdateCheck(receiver);
	}
}
