/*
 * Launches the app through its launcher intent under Robolectric, against the test server state
 * inherited from AppTestBase, and checks what the splash screen leads to. Each test edits
 * `server.rows(...)` or stops the server before launching, so that state must be in place first.
 * `startedNow` waits until the splash finishes, then drains the activities it started. After that
 * a test checks the opened screens, the synced table counts, the update dialog or a stored splash
 * image.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.AYActivicy.SplashNavigateActivity;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Splash, version check, content sync, then log-in (and the guide on a first start). */
public class StartUpTest extends AppTestBase {

    /**
     * Asserts that the package's launch intent targets SplashActivity, so a change to the
     * manifest's launcher fails here rather than later.
     */
    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return start(SplashActivity.class, launch);
    }

    /**
     * Opens the app database read-only on each call and closes it in `finally`. COUNT(*) always
     * yields one row, so `moveToFirst` cannot miss; the table name is concatenated into the SQL,
     * so pass only fixed names.
     */
    private static int rows(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                org.robolectric.RuntimeEnvironment.getApplication().getDatabasePath("SGPhoneDB.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    /** The classes of the activities the splash started, once it has finished and its requests are done. */
    private List<String> startedNow(SplashActivity splash) throws Exception {
        // Fails the test if the splash never reaches `isFinishing`.
        assertTrue(settle(splash::isFinishing));
        for (int n = 0; n < 40; n++) { // let the other content request answer, and a second jump fall due
            // The 40 rounds advance the main looper by 4 s in all and sleep about 0.8 s of real
            // time, so background replies can be posted.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<String>();
        // Each call to `getNextStartedActivity` removes the intent it returns, so a later
        // `startedNow` sees only newer starts.
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        // Sorting makes the result independent of start order; the expected lists must be written
        // in sorted order.
        Collections.sort(names);
        return names;
    }

    @Test
    public void firstStartSyncsContentThenOpensLoginAndGuide() throws Exception {
        assertEquals(Arrays.asList(LoginActivity.class.getName(), SplashNavigateActivity.class.getName()),
                startedNow(launch()));
        assertEquals(3, rows("SALE_NETWORK"));
        assertEquals(3, rows("LADDER"));
        assertEquals(2, rows("GENERAL"));

        // a new splash the server announces is fetched on the launch that learns of it
        Map<String, String> next = new java.util.HashMap<String, String>(server.rows("splash").get(0));
        next.put("sid", "s2");
        server.rows("splash").add(next);
        // Only the wait matters here; the started activities are not checked.
        startedNow(launch());
        assertNotNull(new unnamed.AppPrefs(app).loadSplashImage("s2"));
    }

    @Test
    public void newerVersionOnServerAsksToUpdate() throws Exception {
        // The version is raised in both the `app` and `apk` rows.
        server.rows("app").get(0).put("appa", "9.9.9");
        Map<String, String> apk = server.rows("apk").get(0);
        apk.put("version", "9.9.9");
        apk.put("desc", "新版本说明");
        launch();
        // The dialog is shown asynchronously, so the test waits for it before reading its message.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage()
                .toString().contains("新版本说明"));
    }

    @Test
    public void noServerAnswerStillMovesOn() throws Exception {
        server.stop();
        assertTrue(startedNow(launch()).contains(LoginActivity.class.getName()));
    }

    @Test
    public void emptyVersionListStillMovesOn() throws Exception {
        server.rows("version").clear();
        assertTrue(startedNow(launch()).contains(LoginActivity.class.getName()));
    }
}
