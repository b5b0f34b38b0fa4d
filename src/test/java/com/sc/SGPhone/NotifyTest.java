/*
 * Tests the background message poll in three places. A repeating alarm set by MainActivity is
 * fired by hand and must produce notifications. A polling service is started directly by intent.
 * An older message list inside an activity group must show the new messages. Messages are added as
 * rows to the test server's "message" table, addressed to the device id this test writes into
 * secure settings. Notifications are read back by inflating their content views.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.CustMessageMainActivityGroup;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.Service.SGPhoneService;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityGroupChild;
import org.robolectric.shadows.ShadowAlarmManager;

/** The update alarm, the receiver's message poll and its notifications; the polling service; the message list. */
@Config(shadows = ShadowActivityGroupChild.class)
public class NotifyTest extends AppTestBase {
    /**
     * Written into ANDROID_ID before each test; messages whose "_to" equals it are meant for this
     * device.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Before
    public void device() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /**
     * Appends a row to the server's message table and returns it; rows already in the table keep
     * their places, so the first row seen is index 0.
     */
    private Map<String, String> message(String to, String text) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("_to", to);
        m.put("text", text);
        server.rows("message").add(m);
        return m;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Inflates each notification's RemoteViews and reads its notificationtext view, so the
     * assertions see the text as displayed. Markup in the message, such as <b>, does not appear in
     * this text.
     */
    private List<String> texts() {
        List<String> l = new ArrayList<String>();
        for (Notification n : notifications()) {
            l.add(((TextView) n.contentView.apply(app, null).findViewById(R.id.notificationtext)).getText().toString());
        }
        return l;
    }

    /** Fires the update alarm MainActivity set, as the system does when it is due. */
    private void fireAlarm() {
        // Takes the earliest scheduled alarm; the assert requires that it repeats every 60 s (60 *
        // 1000 ms).
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(60 * 1000, alarm.interval);
        alarms.fireAlarm(alarm);
        // Idling the main looper lets the broadcast the alarm fires, and its receiver, run before
        // the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmFetchesEachNewMessageOnceAndItsNotificationOpensMain() throws Exception {
        loginAs("13800000001", "123456");
        message(DEVICE, "您的户号<b>1001</b>本月电费已出账。");
        start(MainActivity.class);
        fireAlarm();
        // Two notifications: one for the row already at index 0 of the message table and one for
        // the message added here.
        assertTrue(settle(() -> notifications().size() == 2));
        assertTrue(texts().contains(server.rows("message").get(0).get("text")));
        assertTrue(texts().contains("您的户号1001本月电费已出账。"));

        // Sending the first notification's content intent must start MainActivity.
        notifications().get(0).contentIntent.send();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the next poll brings only what is new
        message("*", "明日计划停电，请做好准备。");
        fireAlarm();
        // The count rises by one, from 2 to 3, so the two messages already shown are not notified
        // again.
        assertTrue(settle(() -> notifications().size() == 3));
        assertTrue(texts().contains("明日计划停电，请做好准备。"));
    }

    @Test
    public void noUserNothingIsFetched() throws Exception {
        start(MainActivity.class);
        fireAlarm();
        assertEquals(0, notifications().size());
        assertEquals(null, server.rows("message").get(0).get("_seen"));
    }

    @Test
    public void serviceStartedByIntentPollsAndNotifies() throws Exception {
        message(DEVICE, "您的购电申请已受理。");
        // The service receives the device id as the "KEY" extra instead of reading it from
        // settings.
        Intent intent = new Intent(app, SGPhoneService.class).putExtra("KEY", DEVICE);
        // create() then startCommand(0, 1) run the service as a start request would; onDestroy is
        // called at the end to stop it.
        SGPhoneService service = Robolectric.buildService(SGPhoneService.class, intent).create().startCommand(0, 1).get();
        assertTrue(settle(() -> notifications().size() == 2));
        assertTrue(texts().contains("您的购电申请已受理。"));
        service.onDestroy();
    }

    @Test
    public void olderMessageListShowsTheNewMessages() throws Exception {
        loginAs("13800000001", "123456");
        message(DEVICE, "您的故障报修已派单。");
        allowActivityGroups();
        CustMessageMainActivityGroup group = start(CustMessageMainActivityGroup.class);
        // The list is read from the activity the group shows, found through the group's local
        // activity manager.
        ListView list = (ListView) group.getLocalActivityManager().getCurrentActivity().findViewById(R.id.new_lv_main);
        assertTrue(settle(() -> list.getAdapter().getCount() == 2));
        // Item 1 is the message this test added; item 0 is the row that was already in the table.
        assertEquals("您的故障报修已派单。", list.getAdapter().getItem(1).toString());
    }
}
