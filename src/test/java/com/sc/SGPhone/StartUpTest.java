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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J01: splash, version check, content sync, then log-in (and the guide on a first start). */
public class StartUpTest extends AppTestBase {

    private void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        start(SplashActivity.class, launch);
    }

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

    /** The classes of the activities the splash started (a first start adds the guide pages). */
    private Set<String> startedNow() throws Exception {
        Set<String> names = new HashSet<String>();
        for (Intent i = nextStarted(); i != null; i = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void firstStartSyncsContentThenOpensLoginAndGuide() throws Exception {
        launch();
        assertEquals(new HashSet<String>(Arrays.asList(LoginActivity.class.getName(),
                SplashNavigateActivity.class.getName())), startedNow());
        assertEquals(3, rows("SALE_NETWORK"));
        assertEquals(3, rows("LADDER"));
        assertEquals(2, rows("GENERAL"));
    }

    @Test
    public void newerVersionOnServerAsksToUpdate() throws Exception {
        server.rows("app").get(0).put("appa", "9.9.9");
        Map<String, String> apk = server.rows("apk").get(0);
        apk.put("version", "9.9.9");
        apk.put("desc", "新版本说明");
        launch();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage()
                .toString().contains("新版本说明"));
    }

    @Test
    public void noServerAnswerStillMovesOn() throws Exception {
        server.stop();
        launch();
        assertTrue(startedNow().contains(LoginActivity.class.getName()));
    }

    @Test
    public void emptyVersionListStillMovesOn() throws Exception {
        server.rows("version").clear();
        launch();
        assertTrue(startedNow().contains(LoginActivity.class.getName()));
    }
}
