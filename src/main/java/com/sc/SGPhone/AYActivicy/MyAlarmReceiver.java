/*
 * Handles alarm broadcasts that ask for an update check, and posts status-bar notifications.
 * onReceive keeps only intents whose action is this class's name and whose TYPE is "Update". It
 * stores the context, reads the user key and date from the "aysgphone" preferences and starts
 * UpdateCheckTask on a new thread. Static accessors give helper classes the context, handler,
 * checkUpdate and showNotification of a given receiver.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Handler;
import android.text.Html;
import android.widget.RemoteViews;

import java.util.ArrayList;

import unnamed.HttpRequestTask;
import unnamed.NotificationHandler;
import unnamed.UpdateCheckTask;
import unnamed.UpdateResultCallback;

public class MyAlarmReceiver extends BroadcastReceiver {
	// 通知管理器
	private static NotificationManager notificationManager;

	/**
	 * Static, so ids keep counting across receiver instances for as long as the process lives.
	 */
	private static ArrayList notificationIds = null;

	private String userKey = "";
	
	private Context context;
	
	private Handler handler = new NotificationHandler(this);
	
	public static Context getContext(MyAlarmReceiver receiver) {
		return receiver.context;
	}
	
	/**
	 * Generate a new notification Id
	 * 
	 * @return notificationId
	 */
	private Integer nextNotificationId() {
		// The first id is the app_name resource id N, and each later call adds one to the last id:
		// N, N+1, N+2; an empty list starts again at N.
		Integer nextId = R.string.app_name;
		if(notificationIds == null) {
			notificationIds = new ArrayList();
			notificationIds.add(nextId);
		} else if(notificationIds.size() == 0) {
			notificationIds.add(nextId);
		} else {
			Integer last = (Integer)notificationIds.get(notificationIds.size()-1);
			notificationIds.add(last+1);
			nextId = last+1;
		}
		return nextId;
	}
	/**
	 * 取消所有通知
	 * 
	 * @param context
	 */
	public static void cancelAllNotifications(Context context) {
		try {
			// The manager is fetched lazily and cached in the static field shared with
			// showNotification; exceptions are ignored.
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			notificationManager.cancelAll();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 通知栏提醒
	 * 
	 * @param receiver
	 * @param alarmInfo
	 */
	public static void showNotificationFor(MyAlarmReceiver receiver, String alarmInfo) {
		receiver.showNotification(alarmInfo);
	}

	/**
	 * 通知栏提醒
	 * 
	 * @param alarmInfo
	 */
	private void showNotification(String alarmInfo) {
		// Uses the legacy Notification constructor with a custom RemoteViews layout, so only the
		// ticker text and time are set here and the body comes from the layout.
		Notification notification = new Notification(R.drawable.icon,
				"掌上川电", System.currentTimeMillis());

		Intent mainIntent = new Intent(context, MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.service_notification_view);
		// alarmInfo is parsed as HTML before it is set as the layout text, so its tags are
		// rendered rather than shown literally.
		contentView.setCharSequence(R.id.notificationtext, "setText", Html .fromHtml(alarmInfo));
		notification.contentView = contentView;
		// Auto-cancel removes the notification when tapped, and the tap opens MainActivity with
		// CLEAR_TOP through contentIntent.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// 以下代码下让通知灯更闪烁更长久
		notification.ledARGB = 0xff00ff00;
		// The LED blinks 300 ms on and 1000 ms off, and the default notification sound plays on
		// the notification stream.
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;

		notification.contentIntent = contentIntent;

		// A fresh id on each call keeps every alert as its own entry instead of replacing the
		// previous one.
		Integer MESSAGE_ID = nextNotificationId();
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		notificationManager.notify(MESSAGE_ID, notification);

	}
	
	public static Handler getHandler(MyAlarmReceiver receiver) {
		return receiver.handler;
	}
	
	private boolean checkUpdate() {
		try {
			// Sends the stored userKey and passes the result to UpdateResultCallback; exceptions
			// are dropped and the method returns true in every case.
			HttpRequestTask httpThread = new HttpRequestTask();
			httpThread.setKey(userKey);
			httpThread.start(new UpdateResultCallback(this,null));
		} catch (Exception ex) {
		}
		return true;
	}
	
	public static boolean checkUpdateFor(MyAlarmReceiver receiver) {
		return receiver.checkUpdate();
	}
	
	@Override
	public void onReceive(Context contextIn, Intent intent) {
		if (MyAlarmReceiver.class.getName().equals(intent.getAction())) {
			String type = intent.getStringExtra("TYPE");
			if ("Update".equals(type)) {
				// The context is stored before the thread starts because helpers read it later
				// through getContext.
				context = contextIn;
				String date = "";
				try {
					SharedPreferences preferences = context.getSharedPreferences(
							"aysgphone", Context.MODE_PRIVATE);
					userKey = preferences.getString("key", "");
					date = preferences.getString("date", "");
			    	// Without a stored key, no update check is started.
			    	if(userKey == null || "".equals(userKey)) return;
			    	new Thread(new UpdateCheckTask(this,date)).start();
				} catch (Exception ex) {
				}
			}
		}
	}
	
}
