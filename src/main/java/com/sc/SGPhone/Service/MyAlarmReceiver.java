/*
 * Handles an update broadcast by acting only when the action string and a TYPE extra of "Update"
 * match. onReceive stores the context, fetches the notification manager, reads the device id and
 * token, and starts AlarmUpdateTask on a new thread if the device id is non-empty. The static
 * helpers take a receiver as argument and expose its private context, update check and
 * notification method to outside callers. startUpdateCheck sends an alert keyed by the device id,
 * and AlarmMessageListener passes the result to AlarmReceiverHandler. Notification ids and the
 * manager are static, so all receiver instances in the process share them.
 */
package com.sc.SGPhone.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.RemoteViews;

import java.util.ArrayList;

import unnamed.AlarmReceiverHandler;
import unnamed.AlarmUpdateTask;
import unnamed.AlertTask;
import unnamed.AppPrefs;
import unnamed.UserManager;

public class MyAlarmReceiver extends BroadcastReceiver {
	private String deviceId="";
	/**
	 * Static, so ids keep growing across every receiver instance in the process; the list is never
	 * cleared here.
	 */
	private static ArrayList<Integer> notificationIds;
	
	// 任务栏通知消息管理器
	private static 	NotificationManager notificationManager;
	private Context context=null;
	/**
	 * Created with this receiver when the receiver is constructed, so results from
	 * AlarmMessageListener reach the handler bound to this instance.
	 */
	private Handler handler = new AlarmReceiverHandler(this);
	
	public static Context getContext(MyAlarmReceiver receiver)
	{
		return receiver.context;
	}
	
	/*
	 * 生成下一个通知消息Id
	 * @return 
	 */
	private Integer nextNotificationId() {
		// The first id is the app_name string resource id, and each later id is the last one
		// issued plus 1. With base R, three calls return R, R+1 and R+2, and the fourth returns
		// R+3.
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
	
	/**
	 * 取消所有通知信息
	 * @param context
	 */
	public static void cancelAllNotifications(Context context)
	{
		// Fetches the manager from the given context if none is cached yet; any failure is
		// swallowed, so nothing is cancelled and no error is reported.
		try{
			if(notificationManager == null)
			{
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			notificationManager.cancelAll();
		}catch(Exception e)
		{
			
		}
		
	}
	
	/**
	 * Depends on onReceive having already stored context and notificationManager on this receiver;
	 * before that, showNotification works with a null context.
	 */
	public static void notifyFromReceiver(MyAlarmReceiver receiver,String message)
	{
		receiver.showNotification(message);
	}
	
	// 生成通知消息
	private void showNotification(String message) {
		
		Notification notification = new Notification(
				com.sc.SGPhone.AYActivicy.R.drawable.ic_launcher, "掌上川电",
				System.currentTimeMillis());
		
		Intent intent = new Intent(context,com.sc.SGPhone.AYActivicy.MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				com.sc.SGPhone.AYActivicy.R.layout.service_notification_view);

		// The message is rendered as HTML, so markup such as bold tags shows as formatting.
		// SGPhoneService instead sets its text as plain characters.
		contentView.setCharSequence(com.sc.SGPhone.AYActivicy.R.id.notificationtext,
				"setText", Html.fromHtml(message));
			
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
		
		// A fresh id for each call means earlier notifications stay in the tray instead of being
		// replaced.
		final Integer tag = nextNotificationId();
		notificationManager.notify(tag, notification);
	}
	/*
	 * 运行最新消息获取
	 */
	private boolean startUpdateCheck()
	{
		// Always returns true, even when sending the alert throws, because the exception is
		// swallowed.
		try{
			AlertTask task = new AlertTask();
			task.sendAlert(this.deviceId);
			task.setListener(new AlarmMessageListener());
		}catch(Exception ex)
		{
		}
		return true;
	}
	
	public static boolean runUpdateCheck(MyAlarmReceiver receiver)
	{
		return receiver.startUpdateCheck();
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		// Ignores every other broadcast, including one with the right action but a missing or
		// different TYPE extra.
		if((!"com.sc.SGPhone.AYActivicy.MyAlarmReceiver".equals(action)) || !("Update".equals(intent.getStringExtra("TYPE")))) 
		{
			return;
		}
		// Stored first, because showNotification and the static getContext read this field later.
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		try {
			UserManager userManager = new UserManager(this.context);
			deviceId = userManager.getUser().getDeviceID(this.context);
			final AppPrefs appPrefs = new AppPrefs(context);
			
			final String token = appPrefs.getToken();
			if ((this.deviceId != null) && (!"".equals(this.deviceId))) 
			{
				// The update work runs on a separate thread rather than inside onReceive.
				new Thread(new AlarmUpdateTask(this,token)).start();
			}
			
		} catch (Exception e) {
			// Any failure while reading the user, device id or token ends the broadcast silently,
			// and no task is started.
			return;
		}
	}

	/**
	 * Passes each alert result to the handler created with this receiver, with the result text as
	 * obj and arg1 set to 99991.
	 */
	class AlarmMessageListener implements AlertTask.ResultListener
	{
		@Override
		public void onResult(String result) 
		{
			Message message = new Message();
			message.arg1 = 99991;
			message.obj = result;
			handler.sendMessage(message);
		}
	}
	
}
