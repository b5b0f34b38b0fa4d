/*
 * Tests the power-cut notice screen reached from the main screen's 服务 tab. Its fragment is swapped
 * as the 全部, 搜索 and 关注 tabs are chosen, so each check reads the fragment currently in frame_cut.
 * Lists are compared by notice id, in order, against data on the test server. Follow stars are
 * clicked on row views built from the adapter, and their effect is checked in the server's user
 * rows. The notice web page, its share text and the older group-hosted screens are checked as
 * well.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.support.v4.app.FragmentActivity;
import com.sc.SGPhone.AYActivicy.CutMainActivityGroup;
import com.sc.SGPhone.AYActivicy.CutRepairWebActivity;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.PowerCutV2Activity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.ServeCutNoticeActivity;
import com.sc.SGPhone.AYActivicy.ServeCutRepairWebActivity;
import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.CutNoticeBean;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Power-cut notices: 全部 by city and district, 搜索 by keyword, 关注 (log-in), the notice page. */
public class PowerCutTest extends AppTestBase {

    /** From the main screen's 服务 tab, the 停电公告 tile, as a user reaches it. */
    private ServeCutNoticeActivity open() throws Exception {
        // Reaches the screen through the main screen's tile and checks that the started intent
        // names ServeCutNoticeActivity.
        MainActivity main = start(MainActivity.class);
        if (main.findViewById(R.id.layout_item3) == null) // logged out, the 服务 tab is shown first
            click(main, R.id.menu_item3);
        click(main, R.id.layout_item3);
        Intent next = nextStarted();
        assertEquals(ServeCutNoticeActivity.class.getName(), next.getComponent().getClassName());
        return start(ServeCutNoticeActivity.class, next);
    }

    /**
     * Reads the fragment in frame_cut again on every call, because switching tabs replaces it.
     */
    private static CutNoticeFragment shown(ServeCutNoticeActivity a) {
        return (CutNoticeFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_cut);
    }

    /**
     * Notice ids in the order the fragment holds them.
     */
    private static List<String> ids(CutNoticeFragment f) {
        List<String> l = new ArrayList<String>();
        for (CutNoticeBean n : f.notices)
            l.add(n.getPoweroff_id());
        return l;
    }

    /** Waits for the shown list to become the given notices (in this order). */
    private static void expect(ServeCutNoticeActivity a, String... ids) throws Exception {
        List<String> want = java.util.Arrays.asList(ids);
        // Its result is ignored; the assertEquals after it fails with both lists shown if they
        // never matched. Called with no ids, it expects an empty list.
        settle(() -> shown(a) != null && shown(a).notices != null && ids(shown(a)).equals(want));
        assertEquals(want, ids(shown(a)));
    }

    /** Clicks a view of the notice's row, as the list shows it. */
    private static void clickRow(CutNoticeFragment f, String poweroffId, int viewId) {
        // Builds the notice's row with convertView null and clicks a view inside it; an id not in
        // the list fails with AssertionError.
        for (int i = 0; i < f.notices.size(); i++)
            if (f.notices.get(i).getPoweroff_id().equals(poweroffId)) {
                f.noticeAdapter.getView(i, null, f.listView).findViewById(viewId).performClick();
                return;
            }
        throw new AssertionError(poweroffId + " not listed");
    }

    @Test
    public void allTabListsTheChosenCityAndDistrictByEndTime() throws Exception {
        ServeCutNoticeActivity a = open();
        // the default city 成都, all districts; ordered by the end of the cut
        expect(a, "PO1001", "PO1002");
        CutNoticeFragment f = shown(a);
        // PO1001 ends before PO1002; the end time is shown as MM/dd HH:mm, e.g. 06/20 18:00.
        assertTrue(f.notices.get(0).getOvertime().before(f.notices.get(1).getOvertime()));
        assertEquals("06/20 18:00", ((android.widget.TextView) f.noticeAdapter.getView(0, null, f.listView)
                .findViewById(R.id.txt_cut_overtime)).getText().toString()); // 预计恢复时间
        // Position 2 of the district spinner lists only PO1002; changing the city then shows only
        // that city's notice.
        f.districtSpinner.setSelection(2); // 武侯区
        expect(a, "PO1002");
        f.citySpinner.setSelection(1); // 绵阳市, its districts reload with 所有区县 first
        expect(a, "PO2001");
    }

    @Test
    public void searchTabFindsByKeywordAndNothingForAnUnknownOne() throws Exception {
        ServeCutNoticeActivity a = open();
        expect(a, "PO1001", "PO1002");
        click(a, R.id.btn_cut_search);
        // The search tab opens with the same two notices before a keyword is entered.
        expect(a, "PO1001", "PO1002");
        CutNoticeFragment f = shown(a);
        ((android.widget.EditText) f.getView().findViewById(R.id.edt_cut_key)).setText("洗面桥");
        f.getView().findViewById(R.id.btn_cut_select_edt).performClick();
        expect(a, "PO1002");
        ((android.widget.EditText) f.getView().findViewById(R.id.edt_cut_key)).setText("不存在的线路");
        f.getView().findViewById(R.id.btn_cut_select_edt).performClick();
        expect(a);
    }

    @Test
    public void loggedInUserFollowsAndUnfollows() throws Exception {
        loginAs("13800000001", "123456");
        ServeCutNoticeActivity a = open();
        // the seeded user follows PO1001: the screen opens on 关注
        expect(a, "PO1001");
        click(a, R.id.btn_cut_plan);
        expect(a, "PO1001", "PO1002");
        CutNoticeFragment all = shown(a);
        assertTrue(all.notices.get(0).isFocused());
        // Following PO1002 from the 全部 tab marks it focused, and 关注 then lists both.
        clickRow(all, "PO1002", R.id.img_cut_attentiotn_focus);
        assertTrue(settle(() -> all.notices.get(1).isFocused()));
        click(a, R.id.btn_cut_attention);
        expect(a, "PO1001", "PO1002");
        clickRow(shown(a), "PO1001", R.id.img_cut_attentiotn_focus);
        assertTrue(settle(() -> !shown(a).notices.get(0).isFocused()));
        // After PO1001 is unfollowed, the first server user's follow list holds only PO1002.
        assertEquals("PO1002", server.rows("user").get(0).get("_focus"));
        // Leaving 关注 and coming back reloads it, so only the remaining follow is listed.
        click(a, R.id.btn_cut_plan);
        click(a, R.id.btn_cut_attention);
        expect(a, "PO1002");
    }

    @Test
    public void loggedOutFollowingAsksToLogIn() throws Exception {
        ServeCutNoticeActivity a = open();
        expect(a, "PO1001", "PO1002");
        click(a, R.id.btn_cut_attention);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("访问该功能需要登录，是否立即跳转？", shadowOf(prompt).getMessage().toString());
        // The positive button of the log-in prompt starts LoginActivity.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the list's follow star asks the same and sends nothing
        clickRow(shown(a), "PO1002", R.id.img_cut_attentiotn_focus);
        // The star raises a new prompt, a dialog other than the first one; both users' server rows
        // stay as they were.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != prompt);
        assertEquals("", server.rows("user").get(1).get("_focus"));
        assertEquals("PO1001", server.rows("user").get(0).get("_focus"));
    }

    @Test
    public void itemOpensItsNoticePageAndShares() throws Exception {
        ServeCutNoticeActivity a = open();
        expect(a, "PO1001", "PO1002");
        clickRow(shown(a), "PO1002", R.id.btn_repair_go);
        Intent next = nextStarted();
        assertEquals(ServeCutRepairWebActivity.class.getName(), next.getComponent().getClassName());
        ServeCutRepairWebActivity web = start(ServeCutRepairWebActivity.class, next);
        String url = shadowOf((WebView) web.findViewById(R.id.webView_main)).getLastLoadedUrl();
        // The expected address has a double slash after "rest/", exactly as the page builds it
        // from the server URL.
        assertEquals(server.url() + "/appv2/services/rest//appv2/notice_ann.jsp?noticeid=PO1002", url);
        // Fetches the page from the test server to check that it describes the notice.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("10kV浆洗线") && page.contains("设备改造"));
        }
        click(web, R.id.btn_share);
        Intent chooser = nextStarted();
        // Sharing starts a chooser; the ACTION_SEND intent inside it is read from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the fixed prefix followed by the exact address the page loaded.
        assertEquals("直击停电现场抢修→" + url, send.getStringExtra(Intent.EXTRA_TEXT)); // the address it loaded
    }

    @Test
    public void olderScreensListNoticesAndOpenThePage() throws Exception {
        loginAs("13800000001", "123456");
        allowActivityGroups();
        CutMainActivityGroup group = start(CutMainActivityGroup.class);
        // The group's current child must be PowerCutV2Activity, read through the group's local
        // activity manager.
        FragmentActivity cut = (FragmentActivity) group.getLocalActivityManager().getCurrentActivity();
        assertTrue(cut instanceof PowerCutV2Activity);
        // the user follows PO1001: the screen opens on 我的关注
        settle(() -> cut.getSupportFragmentManager().findFragmentById(R.id.frame_cut) != null
                && ids((CutNoticeFragment) cut.getSupportFragmentManager().findFragmentById(R.id.frame_cut)).size() == 1);
        assertEquals(java.util.Arrays.asList("PO1001"),
                ids((CutNoticeFragment) cut.getSupportFragmentManager().findFragmentById(R.id.frame_cut)));
        cut.findViewById(R.id.btn_cut_plan).performClick();
        // 计划 replaces the fragment, so it is looked up again after the wait.
        settle(() -> ids((CutNoticeFragment) cut.getSupportFragmentManager().findFragmentById(R.id.frame_cut)).size() == 2);
        CutNoticeFragment plan = (CutNoticeFragment) cut.getSupportFragmentManager().findFragmentById(R.id.frame_cut);
        assertEquals(java.util.Arrays.asList("PO1001", "PO1002"), ids(plan));
        assertTrue(plan.isVisible());

        // The older page screen takes the notice id from the "poweroffid" extra and loads it from
        // a loopback address.
        CutRepairWebActivity web = start(CutRepairWebActivity.class,
                new Intent(app, CutRepairWebActivity.class).putExtra("poweroffid", "PO2001"));
        String url = shadowOf((WebView) web.findViewById(R.id.webView_main)).getLastLoadedUrl();
        assertTrue(url.startsWith("http://127.0.0.1:") && url.endsWith("/appv2/notice_ann.jsp?noticeid=PO2001"));
        click(web, R.id.btn_share);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("直击停电现场抢修→" + url, send.getStringExtra(Intent.EXTRA_TEXT));
        // The home button finishes the page screen.
        click(web, R.id.box_main_gohome);
        assertTrue(web.isFinishing());
    }
}
