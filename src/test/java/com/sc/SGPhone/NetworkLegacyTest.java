/*
 * Checks the older outlet map, which sits inside an activity group, against a fake device location
 * given through the "baidu.location" system property. Each test first runs the splash screen so
 * the outlet table is filled, then opens the group and reads the map's markers to see which
 * outlets are shown. The first test follows one outlet through its detail panel, dial intent,
 * walking route, share and keyword search. The second test removes the location and checks that
 * both the locate step and an unmatched search report a toast and show no outlets.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.baidu.mapapi.map.Marker;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivityGroup;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.AYModel.SaleNetWork;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityGroupChild;
import org.robolectric.shadows.ShadowToast;

/** The older outlet map (NetWorkMainActivityGroup -> NetWorkMainActivity_New), started by intent. */
@Config(shadows = ShadowActivityGroupChild.class)
public class NetworkLegacyTest extends AppTestBase {

    /**
     * Sets the fake location before the splash screen starts, so the first map screen already has
     * a fix. The launch intent comes from the package manager, the same intent the launcher would
     * send.
     */
    @Before
    public void sync() throws Exception {
        // Latitude then longitude, comma-separated; the second test clears this value before
        // opening the map to get the no-fix path.
        System.setProperty("baidu.location", "30.6550,104.0760");
        start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        nextStarted(); // the start-up sync has filled SALE_NETWORK
    }

    @After
    public void noLocation() {
        // Cleared after each test so no later test inherits a location it did not set.
        System.clearProperty("baidu.location");
    }

    /**
     * Opens the group and returns the map screen it hosts as its current child activity.
     */
    private static NetWorkMainActivity_New open() {
        // Has to run before the group starts; the group is then started and its child read from
        // the local activity manager.
        allowActivityGroups();
        NetWorkMainActivityGroup group = start(NetWorkMainActivityGroup.class);
        return (NetWorkMainActivity_New) group.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Reads child 0 of the map view; the helpers below treat its children as one view per marker.
     */
    private static ViewGroup surface(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.bmapView)).getChildAt(0);
    }

    /**
     * Lists outlet names in the same order as the marker views, taken from each tag's Marker and
     * the SaleNetWork serialized under "data" in its extra info.
     */
    private static List<String> outlets(Activity a) {
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < surface(a).getChildCount(); i++) {
            Marker m = (Marker) surface(a).getChildAt(i).getTag();
            // Markers with no extra info are skipped, so only outlets are named; after a route is
            // drawn, the added markers are not counted.
            if (m.getExtraInfo() != null)
                l.add(((SaleNetWork) m.getExtraInfo().getSerializable("data")).getNETWORK_NAME());
        }
        return l;
    }

    /**
     * Reads the visible text of a TextView by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void locatesShowsNearestFirstSearchesAndCallsRoutesSharesAnOutlet() throws Exception {
        // The fix is near 锦江, so the expected list holds the two outlets inside the search box,
        // nearest first.
        NetWorkMainActivity_New a = open();
        // 锦江 ~0.5 km, 武侯 ~3.4 km; 涪城 (Mianyang) is outside the 5 km box
        assertTrue(settle(() -> outlets(a).equals(Arrays.asList("锦江营业厅", "武侯营业厅"))));
        // getNetworkList holds the same outlets as SaleNetWork objects; NETWORK_JULI is a numeric
        // string, parsed here to check the distance order.
        List<?> found = NetWorkMainActivity_New.getNetworkList(a);
        assertTrue(Double.parseDouble(((SaleNetWork) found.get(0)).getNETWORK_JULI())
                < Double.parseDouble(((SaleNetWork) found.get(1)).getNETWORK_JULI()));

        // Child 1 is the second outlet marker, in the order the outlets helper reports them.
        surface(a).getChildAt(1).performClick(); // 武侯
        assertTrue(settle(() -> a.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE));
        assertEquals("成都市武侯区人民南路四段9号", text(a, R.id.txt_addr));
        click(a, R.id.layout_phone);
        // The phone row starts an intent whose data is a tel: URI built from the outlet's number.
        assertEquals("tel:028-85002002", nextStarted().getDataString());

        // the walking route comes back to the screen's listener: me -> the outlet
        click(a, R.id.btn_road);
        // A route adds markers, so the map goes from 2 children to 4. The last one must sit at the
        // outlet's latitude, 30.6422, the same value as in the share link below.
        assertTrue(settle(() -> surface(a).getChildCount() == 4));
        assertEquals(30.6422, ((Marker) surface(a).getChildAt(3).getTag()).getPosition().latitude, 1e-9);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_road_cancel).getVisibility());

        click(a, R.id.btn_share);
        // The share button opens a popup window; its WeChat button sends a message, which is read
        // back as the newest entry in IWXAPI.sent.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_weixin).performClick();
        WXMediaMessage shared = IWXAPI.sent.get(IWXAPI.sent.size() - 1).message;
        assertEquals("购电营业网点", shared.title);
        assertTrue(shared.description.startsWith("分享一个可以交纳电费的营业网点：成都市武侯区人民南路四段9号"));
        assertTrue(shared.mediaObject.webpageUrl.contains("location=30.6422,104.0431"));

        // a keyword searches every outlet and shows the first match
        type(a, R.id.edit_search, "涪城");
        click(a, R.id.btn_search);
        assertTrue(settle(() -> outlets(a).equals(Arrays.asList("涪城营业厅"))
                && a.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE));
        assertEquals("绵阳市涪城区临园路10号", text(a, R.id.txt_addr));
    }

    @Test
    public void noFixOrNoMatchSaysSoAndShowsNothing() throws Exception {
        // Clears the location this test's own setup set, so opening the map cannot get a fix.
        System.clearProperty("baidu.location");
        NetWorkMainActivity_New a = open();
        // Waits for any toast, then checks that it is the locate-failure message.
        assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位失败，无法获取有效定位依据导致"));
        assertEquals(new ArrayList<String>(), outlets(a));

        // With no fix, a keyword that matches nothing gives the "none found nearby" toast and
        // still no markers.
        type(a, R.id.edit_search, "没有这个网点");
        click(a, R.id.btn_search);
        assertTrue(settle(() -> "附近没有搜索到营业网点".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(new ArrayList<String>(), outlets(a));
    }
}
