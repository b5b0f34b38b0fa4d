/*
 * Schedules a repeating wakeup alarm that broadcasts the update intent to this app every interval
 * milliseconds. The first broadcast fires one interval from now.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/** 定时发送更新广播（MyAlarmReceiver 收到后检查消息） */
public class AlarmScheduler {

	public static final String ACTION = "com.sc.SGPhone.AYActivicy.MyAlarmReceiver";

	public static void startUpdateAlarm(Context context, int interval) {
		Intent intent = new Intent(ACTION);
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("TYPE", "Update");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so calling again
		// replaces the earlier schedule instead of adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
	}
}
