/*
 * A started, unbound service that polls for messages. The first onStart schedules ServiceTimerTask
 * right away and then every 30 minutes. Each onStart can also cancel this service's notifications
 * (TYPE "cancel") and replace the lookup key (a non-empty KEY). fetchUpdates sends an alert with
 * that key, and UpdateResultListener turns each parsed message into a tray notification, recording
 * the day of the last successful parse. Static helpers expose the handler, the fetch and that date
 * to outside callers.
 */
package com.sc.SGPhone.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AlertTask;
import unnamed.MessageListParser;
import unnamed.ServiceHandler;
import unnamed.ServiceTimerTask;

public class SGPhoneService extends Service {

	// 轮询的TimerTask
	private TimerTask timerTask;
	// Handle对象
	private Handler handler = new ServiceHandler(this);
	// 标记是否已经启动
	private boolean started = false;
	// 轮询的Timer
	private Timer timer;
	/**
	 * Belongs to this service instance and is created in onCreate; it records every id this
	 * service has shown.
	 */
	private ArrayList<Integer> notificationIds;
	// 获取消息时使用的KEY
	private String key = "";
	// 任务栏通知消息管理器
	private NotificationManager notificationManager;

	private String lastUpdateDate;


	public static String getLastUpdateDate(SGPhoneService service)
	{
		return service.lastUpdateDate;
	}
	// 取消未读通知消息
	private void cancelNotifications() {
				// Cancels every id this service has issued. The list is not cleared, so later ids
				// keep counting up from the last one.
				if(notificationIds != null && notificationIds.size() > 0)
				{
					for(int loop=0;loop<notificationIds.size();loop++)
					{
						Log.e("SG_Id_11",String.valueOf(notificationIds.get(loop)));
						notificationManager.cancel(notificationIds.get(loop));
					}
				}
	}

	// 启动内部闹钟提醒
	private void startTimer(String vKey) {
		
		// The 1800000 ms period is 30 × 60 × 1000, or 30 minutes, and the zero delay runs the
		// first task immediately.
		timer = new Timer();
		timerTask = new ServiceTimerTask(this);
		timer.schedule(timerTask, 0L, 1800000L);// 每30分钟

	}

	// 生成通知消息
	private void showNotification(String message) {
		Notification notification = new Notification(
				com.sc.SGPhone.AYActivicy.R.drawable.icon, "掌上川电",
				System.currentTimeMillis());

		Intent intent = new Intent(SGPhoneService.this,
				com.sc.SGPhone.AYActivicy.MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		PendingIntent contentIntent = PendingIntent.getActivity(
				SGPhoneService.this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		RemoteViews contentView = new RemoteViews(SGPhoneService.this.getPackageName(),
				com.sc.SGPhone.AYActivicy.R.layout.service_notification_view);

		// The text is set as plain characters, so HTML markup appears literally, unlike
		// MyAlarmReceiver, which renders HTML.
		contentView.setCharSequence(com.sc.SGPhone.AYActivicy.R.id.notificationtext,
				"setText", message);
			
		notification.contentView = contentView;
		// 点击后自动取消
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// LED灯的颜色
		notification.ledARGB = Color.GREEN;
		// on保持时间
		notification.ledOnMS = 300;
		// off保持时间
		notification.ledOffMS = 1000;
		notification.sound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;
		notification.contentIntent = contentIntent;
		// Each message gets a new id, so several messages from one poll appear as separate
		// notifications.
		Integer tag = nextNotificationId();
		Log.e("SG_Id",String.valueOf(tag));
		notificationManager.notify(tag, notification);
	}

	private boolean fetchUpdates() {
		// 检查是否有消息更新
		AlertTask task = new AlertTask();
		task.sendAlert(this.key);
		task.setListener(new UpdateResultListener());
		return true;
	}

	public static boolean runFetchUpdates(SGPhoneService phoneService) {
		return phoneService.fetchUpdates();
	}

	public static Handler getHandler(SGPhoneService phoneService) {
		return phoneService.handler;
	}

	/*
	 * 生成下一个通知消息Id
	 * @return 
	 */
	private Integer nextNotificationId() 
	{
		// Same scheme as the receiver: the app_name resource id first, then last + 1. Here,
		// though, the list is per service instance rather than static.
		Integer vRet = com.sc.SGPhone.AYActivicy.R.string.app_name;
		
		if(notificationIds == null)
		{
			notificationIds = new ArrayList<Integer>();
			notificationIds.add(vRet);
		}
		else if(notificationIds.size() == 0)
		{
			notificationIds.add(vRet);
		}
		else
		{
			final int vSize = notificationIds.size();
			vRet = notificationIds.get(vSize - 1) + 1;
			notificationIds.add(vRet);
		}
		
		return vRet;
	}
	// 不支持绑定
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	// 创建Service时调用的函数
	@Override
	public void onCreate() {
		// Initialises the list and manager before any onStart, which uses them when cancelling or
		// showing notifications.
		this.notificationIds = new ArrayList<Integer>();
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	// 结束Service时调用的函数
	@Override
	public void onDestroy() {
		
		if (timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
		// Cancels only the notification whose id equals the app_name resource id, which is the
		// first one issued; later ids are left showing.
		notificationManager.cancel(com.sc.SGPhone.AYActivicy.R.string.app_name);
	}

	// 开始Service时调用的函数
	@Override
	public void onStart(Intent intent, int startId) {
		
		
		
		// 标记Service已经开始
		if (this.started == false) {
			startTimer("");
			this.started = true;
		}
		try {
			// A missing extras bundle throws here and is caught, so cancelling is simply skipped.
			String tvType = intent.getExtras().getString("TYPE");

			if (tvType != null && tvType.equals("cancel")) {
				cancelNotifications();
			}

		} catch (Exception ex) {

		}

		try {
			final String keyString = intent.getExtras().getString("KEY");
			Log.e("SGPhone111111",keyString);
			// An absent or empty KEY leaves the previously stored key in place.
			if (keyString != null && !keyString.equals("")) {
				this.key = keyString;
			}
		} catch (Exception ex) {

		}
	}

	class UpdateResultListener implements AlertTask.ResultListener {

		@Override
		public void onResult(String result) {

			MessageListParser parser = new MessageListParser();

			// The date is updated only when parsing succeeds, even if no messages were returned; a
			// failed parse leaves lastUpdateDate unchanged.
			if (parser.parseMessages(result)) {
				ArrayList<String> messages = parser.getMessages();
				if (messages != null && messages.size() > 0) {
					for (int loop = 0; loop < messages.size(); loop++) {
						showNotification(messages.get(loop));
					}
				}

				// Formats today as eight digits: four for the year, then two each for the month
				// and day.
				SimpleDateFormat   formatter   =   new SimpleDateFormat   ("yyyyMMdd");     
				Calendar calendar = Calendar.getInstance();     
				lastUpdateDate = formatter.format(calendar.getTime());   
			}
		}

	}
}
