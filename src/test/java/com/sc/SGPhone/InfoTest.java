/*
 * Tests of the information screens: the service pages reached from home-screen tiles, the about
 * page with its share panel and guide replay, and the older screens built on ActivityGroup.
 * syncContent runs the splash screen so that the guide and usage-tip tables are synced first. tile
 * switches the home tab when needed, clicks a tile and returns the intent it started, which the
 * test then starts itself. Expected lists and texts are read from the server's rows or from string
 * resources, not written into the test. The share checks read the requests recorded in static
 * lists on the share SDK classes.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.BoxMainActivityGroup;
import com.sc.SGPhone.AYActivicy.ContentShowActivity;
import com.sc.SGPhone.AYActivicy.EleMenuComSenseActivity;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.ServeAboutActivity;
import com.sc.SGPhone.AYActivicy.ServeBoxActivity;
import com.sc.SGPhone.AYActivicy.ServeBoxDetailActivity;
import com.sc.SGPhone.AYActivicy.ServiceMenuGuideActivity;
import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.AYActivicy.SplashNavigateActivity;
import com.sc.SGPhone.AYActivicy.WebActivity;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityGroupChild;

/**
 * Registers ShadowActivityGroupChild for this class, for the ActivityGroup screens in
 * olderBoxScreensShowSyncedContent.
 */
@Config(shadows = ShadowActivityGroupChild.class)
/** Information pages, about/share/guide, and the older information screens. */
public class InfoTest extends AppTestBase {


    /** The start-up sync fills the guide and usage-tip tables, as on a user's first start. */
    private void syncContent() throws Exception {
        // Starts the splash screen with the launcher intent, as on a real start.
        start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent i;
        // Drains started intents until the login screen's intent turns up. If it never appears,
        // the loop ends on null without failing.
        while ((i = nextStarted()) != null && !i.getComponent().getClassName().equals(LoginActivity.class.getName())) {
        }
    }

    /** Clicks a tile of the tab shown now and returns the screen it asks for. */
    private Intent tile(MainActivity a, int tab, int tile) throws Exception {
        // The tab is clicked only when it is clickable, which the code treats as the sign that
        // another tab is showing.
        if (a.findViewById(tab).isClickable()) {
            click(a, tab);
        }
        // Looks up the tile inside the view of the fragment currently in frag_main.
        View v = a.getSupportFragmentManager().findFragmentById(R.id.frag_main).getView().findViewById(tile);
        v.performClick();
        // Returns the intent started by the tile, or null if it started none.
        return nextStarted();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen an ActivityGroup shows now. */
    private static Activity shown(android.app.ActivityGroup group) {
        return group.getLocalActivityManager().getCurrentActivity();
    }

    private static String row(AdapterView<?> list, int i) {
        // String.valueOf turns each adapter item into its toString text, or "null" for a null
        // item.
        return String.valueOf(list.getAdapter().getItem(i));
    }

    private static boolean shows(View v, String s) {
        // Searches the view tree depth first and returns true at the first TextView whose text
        // equals s exactly.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void serveBoxPagesShowTextsAndSyncedRowsAndOpenDetails() throws Exception {
        syncContent();
        MainActivity main = start(MainActivity.class);

        // Tile 1 of the third tab and tile 3 of the fourth tab each show a fixed string resource.
        Intent price = tile(main, R.id.menu_item3, R.id.layout_item1);
        ServeBoxActivity box = start(ServeBoxActivity.class, price);
        assertEquals(app.getString(R.string.box_txt_elecpriceinfo_txt), text(box, R.id.txt_text));
        box = start(ServeBoxActivity.class, tile(main, R.id.menu_item4, R.id.layout_item3));
        assertEquals(app.getString(R.string.box_zndb_dbyj), text(box, R.id.txt_text));

        List<Map<String, String>> guides = server.rows("guide");
        box = start(ServeBoxActivity.class, tile(main, R.id.menu_item3, R.id.layout_item2));
        ListView list = (ListView) box.findViewById(R.id.listView);
        // After the sync the guide list holds as many rows as the server's guide table.
        assertEquals(guides.size(), list.getAdapter().getCount());
        // Clicking row 1 opens the detail screen with that guide's title and content.
        shadowOf(list).performItemClick(1);
        ServeBoxDetailActivity detail = start(ServeBoxDetailActivity.class, nextStarted());
        assertEquals(guides.get(1).get("content"), text(detail, R.id.txt_content));
        assertEquals(guides.get(1).get("title"), text(detail, R.id.title_text));

        box = start(ServeBoxActivity.class, tile(main, R.id.menu_item4, R.id.layout_item2));
        list = (ListView) box.findViewById(R.id.listView);
        // The fourth tab's tile 2 lists the server's general rows, and row 0 opens its content.
        assertEquals(server.rows("general").size(), list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        detail = start(ServeBoxDetailActivity.class, nextStarted());
        assertEquals(server.rows("general").get(0).get("content"), text(detail, R.id.txt_content));

        // Tile 4 of each tab opens WebActivity on a fixed page, checked through the WebView's last
        // loaded URL.
        WebActivity web = start(WebActivity.class, tile(main, R.id.menu_item3, R.id.layout_item4));
        assertEquals("http://portal.example/app/cjwt.html",
                shadowOf((WebView) web.findViewById(R.id.webView_main)).getLastLoadedUrl());
        web = start(WebActivity.class, tile(main, R.id.menu_item4, R.id.layout_item4));
        assertEquals("http://portal.example/app/news-list.jsp",
                shadowOf((WebView) web.findViewById(R.id.webView_main)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsVersionSharesThePageAndReplaysTheGuide() throws Exception {
        MainActivity main = start(MainActivity.class);
        Intent about = tile(main, R.id.menu_item3, R.id.layout_item5);
        ServeAboutActivity a = start(ServeAboutActivity.class, about);
        // The version string may sit anywhere on the screen, so the whole decor view is searched.
        assertTrue(shows(a.getWindow().getDecorView(), app.getString(R.string.app_version)));

        // 分享 opens the app's share panel; each button hands the about page to its SDK
        click(a, R.id.title_right);
        // The title button opens the share panel as a popup window, and its buttons are clicked in
        // turn.
        View panel = shadowOf(app).getLatestPopupWindow().getContentView();
        String link = "http://203.0.113.10/h5/index.jsp?from=androidshare";
        panel.findViewById(R.id.btn_share_weixin).performClick();
        // Each button adds a request to its SDK's list, so the newest entry is the one just sent.
        // The first button sends to a chat session, the second to the timeline.
        SendMessageToWX.Req wx = IWXAPI.sent.get(IWXAPI.sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals("示例服务", wx.message.title);
        assertTrue(wx.message.description.startsWith("“示例服务”是示例能源公司推出"));
        assertEquals(link, wx.message.mediaObject.webpageUrl);
        panel.findViewById(R.id.btn_share_weixinzone).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, IWXAPI.sent.get(IWXAPI.sent.size() - 1).scene);
        panel.findViewById(R.id.btn_share_weibo).performClick();
        com.sina.weibo.sdk.api.WebpageObject page =
                IWeiboShareAPI.sent.get(IWeiboShareAPI.sent.size() - 1).multiMessage.mediaObject;
        assertEquals("示例服务", page.title);
        assertEquals(link, page.actionUrl);
        panel.findViewById(R.id.btn_share_qq).performClick();
        panel.findViewById(R.id.btn_share_qqzone).performClick();
        // The last two targets come from the last two buttons. The earlier of the two recorded
        // shares carries the link, and the later one the title.
        assertEquals(List.of("QQ", "Qzone"), Tencent.targets.subList(Tencent.targets.size() - 2, Tencent.targets.size()));
        assertEquals(link, Tencent.shares.get(Tencent.shares.size() - 2).getString("targetUrl"));
        assertEquals("示例服务", Tencent.shares.get(Tencent.shares.size() - 1).getString("title"));

        click(a, R.id.txt_help);
        // The help text replays the guide by starting SplashNavigateActivity.
        assertEquals(SplashNavigateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void olderBoxScreensShowSyncedContent() throws Exception {
        syncContent();
        allowActivityGroups();
        BoxMainActivityGroup group = start(BoxMainActivityGroup.class);
        // The grid belongs to the child activity that the group is showing now.
        GridView grid = (GridView) shown(group).findViewById(R.id.gv_box_main_activities);
        assertEquals("服务指南", row(grid, 1));

        // The click switches the group's child activity. The main looper is idled so the switch
        // has run before the shown activity is read.
        shadowOf(grid).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView guides = (ListView) shown(group).findViewById(R.id.lv_service_guide_list);
        // Guide rows are numbered from 1, so row index 1 reads "2. " followed by its title.
        assertEquals("2. " + server.rows("guide").get(1).get("title"), row(guides, 1));
        shadowOf(guides).performItemClick(1);
        ContentShowActivity page = start(ContentShowActivity.class, nextStarted());
        assertEquals("服务指南", text(page, R.id.txt_content_t));
        // The content screen's text ends with the guide's content.
        assertTrue(text(page, R.id.tv_content_view_text).endsWith(server.rows("guide").get(1).get("content")));

        // Going home restores the same grid instance, which is still attached, so it can be
        // clicked again.
        shown(group).findViewById(R.id.service_guide_gohome).performClick();
        assertTrue(grid.isAttachedToWindow());
        shadowOf(grid).performItemClick(2);
        ListView tips = (ListView) shown(group).findViewById(R.id.lv_com_sense_list);
        assertEquals(server.rows("general").size(), tips.getAdapter().getCount());

        // Grid item 0 opens the content screen with the electricity-price text resource.
        shadowOf(grid).performItemClick(0);
        page = start(ContentShowActivity.class, nextStarted());
        assertEquals(app.getString(R.string.box_txt_elecpriceinfo_txt), text(page, R.id.tv_content_view_text));

        // The usage-tip and guide lists started on their own show the same counts as the server's
        // tables.
        EleMenuComSenseActivity menuTips = start(EleMenuComSenseActivity.class);
        assertEquals(server.rows("general").size(),
                ((ListView) menuTips.findViewById(R.id.lv_com_sense_list)).getAdapter().getCount());
        ServiceMenuGuideActivity menuGuides = start(ServiceMenuGuideActivity.class);
        assertEquals(server.rows("guide").size(),
                ((ListView) menuGuides.findViewById(R.id.lv_service_guide_list)).getAdapter().getCount());
    }
}
