/*
 * Background service that polls on a timer and posts notifications. The first onStart schedules a
 * PollTimerTask. Each onStart can also cancel posted notifications (a TYPE extra of "cancel") or
 * store a KEY extra, which sendRequest passes to HttpRequestTask. The static helpers let code
 * holding a service reference read or set statusText, post notifications, start requests and get
 * the handler; ServiceHandler, PollTimerTask and RequestCallback2 are each constructed with this
 * instance. notificationIds records every id handed out so cancelNotifications can remove them
 * all.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HttpRequestTask;
import unnamed.ServiceHandler;
import unnamed.PollTimerTask;
import unnamed.RequestCallback2;

public class SGPhoneService extends Service
{

  private NotificationManager notificationManager;
  private Timer timer;
  private TimerTask timerTask;
  private boolean started = false;
  /**
   * Read and written from outside through getStatusText and setStatusText; no other code in this
   * class assigns it.
   */
  private String statusText;

  /**
   * Ids in the order nextNotificationId handed them out; each new id is one more than the last
   * entry, and cancelNotifications walks the list without clearing it.
   */
  private ArrayList notificationIds;

  /**
   * Key sent with each request; it stays empty until onStart receives a non-empty KEY extra, and
   * later intents without one keep the last value.
   */
  private String intentKey = "";

  public static String getStatusText(SGPhoneService service)
  {
    return service.statusText;
  }

  public static void showNotification(SGPhoneService service, String text)
  {
    service.buildNotification(text);
  }

  public static boolean sendRequestFor(SGPhoneService service)
  {
    return service.sendRequest();
  }

  public static Handler getHandler(SGPhoneService service)
  {
    return service.handler;
  }

  public static void setStatusText(SGPhoneService service, String text)
  {
    service.statusText = text;
  }

  private void buildNotification(String text)
  {
    // Each call builds a separate notification whose custom view shows the given text and whose
    // tap opens MainActivity through the pending intent.
    Notification notification = new Notification(R.drawable.icon, "示例应用", System.currentTimeMillis());
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(67108864);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 134217728);
    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_notification_view);
    remoteViews.setCharSequence(R.id.notificationtext, "setText", text);
    notification.contentView = remoteViews;
    notification.flags |= 16;
    notification.ledARGB = -16711936;
    notification.ledOnMS = 300;
    notification.ledOffMS = 1000;
    notification.sound = RingtoneManager.getDefaultUri(2);
    notification.audioStreamType = 5;
    notification.contentIntent = pendingIntent;
    // A fresh id per call makes notifications stack instead of replacing one another.
    Integer notificationId = nextNotificationId();
    Log.e("SG_Id", String.valueOf(notificationId));
    this.notificationManager.notify(notificationId.intValue(), notification);
  }

  /**
   * Created at construction and bound to this instance; getHandler hands it out.
   */
  private Handler handler = new ServiceHandler(this);
  
  private void startTimer(String text)
  {
    this.timer = new Timer();
    this.timerTask = new PollTimerTask(this);
    // runs immediately, then every 30 minutes
    this.timer.schedule(this.timerTask, 0L, 1800000L);
  }
  
  /**
   * Starts a new HttpRequestTask with the current intentKey and a RequestCallback2 bound to this
   * service, and returns true in every case, whatever the request does.
   */
  private boolean sendRequest()
  {
    HttpRequestTask requestTask = new HttpRequestTask();
    requestTask.setKey(this.intentKey);
    requestTask.execute(new RequestCallback2(this));
    return true;
  }

  /**
   * The first id is the integer value of R.string.app_name, and later ids count up from the last
   * stored one. Example: if that value is N, successive calls return N, N+1 and N+2. Because
   * cancelNotifications leaves the list intact, the next call after a cancel still returns N+3.
   */
  private Integer nextNotificationId()
  {
    Integer notificationId = Integer.valueOf(R.string.app_name);
    // The null branch only matters if this runs before onCreate, which creates the list.
    if (this.notificationIds == null)
    {
      this.notificationIds = new ArrayList();
      this.notificationIds.add(notificationId);
    }
    else if (this.notificationIds.size() == 0)
    {
      this.notificationIds.add(notificationId);
    }
    else
    {
    	Integer lastId = (Integer)this.notificationIds.get(-1 + this.notificationIds.size());
    	this.notificationIds.add(Integer.valueOf(1 + lastId.intValue()));
        notificationId = Integer.valueOf(1 + lastId.intValue());
    }
    
    
    return notificationId;
  }

  /**
   * Cancels every id recorded so far, in insertion order; an empty or missing list returns at
   * once.
   */
  private void cancelNotifications()
  {
    if ((this.notificationIds == null) || (this.notificationIds.size() <= 0))
      return;
    for (int i = 0; ; i++)
    {
      if (i >= this.notificationIds.size())
      {
        return;
      }
      Log.e("SG_Id_11", String.valueOf(this.notificationIds.get(i)));
      this.notificationManager.cancel(((Integer)this.notificationIds.get(i)).intValue());
    }
    
  }

  /**
   * Returning null means the service cannot be bound; it is driven only through start intents.
   */
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onCreate()
  {
    this.notificationIds = new ArrayList();
    this.notificationManager = ((NotificationManager)getSystemService("notification"));
  }

  public void onDestroy()
  {
    // Cancelling the timer stops further PollTimerTask runs once the service is destroyed.
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
    if (this.timerTask != null)
      this.timerTask = null;
    // Only the id equal to R.string.app_name is cancelled here, which is the first id
    // nextNotificationId returns.
    this.notificationManager.cancel(R.string.app_name);
  }

  public void onStart(Intent intent, int startId)
  {
    // The started flag keeps repeated onStart calls from scheduling a second timer on the same
    // service instance.
    if (!this.started)
    {
      startTimer("");
      this.started = true;
    }
    try
    {
      // A missing extras bundle throws here; the catch ignores it so the KEY step below still
      // runs.
      String type = intent.getExtras().getString("TYPE");
      if ((type != null) && (type.equals("cancel")))
        cancelNotifications();
    }
    catch (Exception typeException)
    {
    }
    try
    {
      String key = intent.getExtras().getString("KEY");
      Log.e("SGPhone111111", key);
      // A null or empty key returns early and leaves the stored intentKey unchanged; any exception
      // in this block is ignored the same way.
      if ((key == null) || (key.equals("")))
          return;
      this.intentKey = key;
    }
    catch (Exception keyException)
    {
    }
  }

}
