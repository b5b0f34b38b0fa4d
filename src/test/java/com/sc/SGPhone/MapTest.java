/*
 * Checks the service-outlet map screen: locating, nearby outlets, keyword search, outlet details,
 * dialling, the walking route and sharing. Before each test a fixed position is set through the
 * baidu.location property, and the launcher screen runs until it moves on, which fills the outlet
 * table the map reads. Each test opens the map from the main screen and inspects it through the
 * map view's child views, each tagged with a Marker. Outlet markers carry their SaleNetWorkBean
 * under "data"; the route's start and end markers carry none.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;
import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.Bean.SaleNetWorkBean;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Service outlets: located by the Baidu stand-ins, outlets from SALE_NETWORK (filled by the start-up sync). */
public class MapTest extends AppTestBase {

    @Before
    public void syncAndLocate() throws Exception {
        // Latitude and longitude of the fixed position; noFixSaysWhyAndShowsNothing clears it to
        // run without a fix.
        System.setProperty("baidu.location", "30.6550,104.0760");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(SplashActivity.class, launch);
        nextStarted(); // the sync is done when the splash moves on
    }

    @After
    public void noLocation() {
        // Cleared so the position does not carry over into other tests.
        System.clearProperty("baidu.location");
    }

    /** From the main screen's 服务 tab, the 营业网点 tile. */
    private ServeMapActivity open() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Drains whatever the main screen started on creation, so the next nextStarted returns the
        // tile's intent.
        while (shadowNext() != null) {
        }
        click(main, R.id.layout_item6);
        Intent next = nextStarted();
        assertEquals(ServeMapActivity.class.getName(), next.getComponent().getClassName());
        return start(ServeMapActivity.class, next);
    }

    private Intent shadowNext() {
        return org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** The outlets' markers on the map, in the order they were put there. */
    private static List<Marker> markers(Activity a) {
        // The map view's first child holds one view per marker, in the order the markers were
        // added.
        ViewGroup surface = (ViewGroup) ((ViewGroup) a.findViewById(R.id.bmapView)).getChildAt(0);
        List<Marker> l = new ArrayList<Marker>();
        for (int i = 0; i < surface.getChildCount(); i++)
            l.add((Marker) surface.getChildAt(i).getTag());
        return l;
    }

    private static List<String> outletNames(Activity a) {
        List<String> l = new ArrayList<String>();
        for (Marker m : markers(a))
            if (m.getExtraInfo() != null)
                l.add(((SaleNetWorkBean) m.getExtraInfo().getSerializable("data")).getNETWORK_NAME());
        return l;
    }

    private static List<String> waitOutlets(Activity a, String... names) throws Exception {
        // The result of settle is ignored here; the list returned is whatever is on the map at
        // that moment, so a mismatch shows the actual names in the caller's assertEquals.
        settle(() -> outletNames(a).equals(Arrays.asList(names)));
        return outletNames(a);
    }

    /**
     * Clicks the marker's own view, as a tap would; an outlet that is not on the map fails the
     * test with its name.
     */
    private static void tap(Activity a, String outlet) {
        ViewGroup surface = (ViewGroup) ((ViewGroup) a.findViewById(R.id.bmapView)).getChildAt(0);
        for (int i = 0; i < surface.getChildCount(); i++) {
            Marker m = (Marker) surface.getChildAt(i).getTag();
            if (m.getExtraInfo() != null
                    && ((SaleNetWorkBean) m.getExtraInfo().getSerializable("data")).getNETWORK_NAME().equals(outlet)) {
                surface.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(outlet + " not on the map");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void locatingShowsTheNearbyOutletsNearestFirst() throws Exception {
        ServeMapActivity a = open();
        // 锦江 ~0.5 km, 武侯 ~3.4 km; 涪城 (Mianyang) is outside the 5 km box
        assertEquals(Arrays.asList("锦江营业厅", "武侯营业厅"), waitOutlets(a, "锦江营业厅", "武侯营业厅"));
        BaiduMap map = ServeMapActivity.getBaiduMap(a);
        // The map centres on the fixed position at zoom 16.
        assertEquals(30.6550, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(16.0f, map.getMapStatus().zoom, 0);
        List<SaleNetWorkBean> found = ServeMapActivity.getNetworks(a);
        // Outlets come ordered by their NETWORK_JULI distance, nearest first.
        assertTrue(Double.parseDouble(found.get(0).getNETWORK_JULI()) < Double.parseDouble(found.get(1).getNETWORK_JULI()));

        // Each zoom button moves one level: 16 + 1 = 17, then 17 - 2 = 15.
        click(a, R.id.btn_zoomin);
        settle(() -> map.getMapStatus().zoom == 17.0f);
        assertEquals(17.0f, map.getMapStatus().zoom, 0);
        click(a, R.id.btn_zoomout);
        click(a, R.id.btn_zoomout);
        settle(() -> map.getMapStatus().zoom == 15.0f);
        assertEquals(15.0f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void keywordSearchShowsOnlyMatchesOrSaysNone() throws Exception {
        ServeMapActivity a = open();
        waitOutlets(a, "锦江营业厅", "武侯营业厅");
        type(a, R.id.edit_search, "营业厅"); // every outlet, nearest first: 0.55, 3.40 and about 110 km
        click(a, R.id.btn_search);
        assertEquals(Arrays.asList("锦江营业厅", "武侯营业厅", "涪城营业厅"), waitOutlets(a, "锦江营业厅", "武侯营业厅", "涪城营业厅"));
        type(a, R.id.edit_search, "涪城");
        click(a, R.id.btn_search);
        // a keyword searches every outlet, near or not, and shows the first one
        assertEquals(Arrays.asList("涪城营业厅"), waitOutlets(a, "涪城营业厅"));
        // The info panel shows the first match's address.
        settle(() -> a.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
        assertEquals("绵阳市涪城区临园路10号", text(a, R.id.txt_addr));

        type(a, R.id.edit_search, "没有这个网点");
        click(a, R.id.btn_search);
        assertTrue(settle(() -> "附近没有搜索到营业网点".equals(ShadowToast.getTextOfLatestToast())));
        // With no match, the earlier outlet markers are removed as well.
        assertEquals(new ArrayList<String>(), outletNames(a));
    }

    @Test
    public void tappedOutletShowsDetailsCallsRoutesAndShares() throws Exception {
        ServeMapActivity a = open();
        waitOutlets(a, "锦江营业厅", "武侯营业厅");
        tap(a, "武侯营业厅");
        // Tapping an outlet's marker opens its details panel.
        assertTrue(settle(() -> a.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE));
        assertEquals("武侯营业厅", text(a, R.id.txt_name));
        assertEquals("成都市武侯区人民南路四段9号", text(a, R.id.txt_addr));
        assertEquals("028-85002002", text(a, R.id.txt_phone));

        click(a, R.id.layout_phone);
        Intent dial = nextStarted();
        // A dial intent only fills in the number and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-85002002", dial.getDataString());

        // the walking route comes back to the screen's listener: start at me, end at the outlet
        click(a, R.id.btn_road);
        // Four markers: the two outlets plus the route's start and end.
        settle(() -> markers(a).size() == 4);
        List<Marker> route = new ArrayList<Marker>();
        for (Marker m : markers(a))
            if (m.getExtraInfo() == null)
                route.add(m);
        assertEquals(2, route.size());
        // The route starts at the fixed position and ends at the tapped outlet.
        assertEquals(30.6550, route.get(0).getPosition().latitude, 1e-9);
        assertEquals(30.6422, route.get(1).getPosition().latitude, 1e-9);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_road_cancel).getVisibility());

        // the share link comes back to the screen's listener and is shared with the outlet's text
        click(a, R.id.btn_share);
        // The popup's button sends the message; IWXAPI.sent keeps every message sent, newest last.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_weixin).performClick();
        WXMediaMessage shared = IWXAPI.sent.get(IWXAPI.sent.size() - 1).message;
        assertEquals("购电营业网点", shared.title);
        assertTrue(shared.description.startsWith("分享一个可以交纳电费的营业网点：成都市武侯区人民南路四段9号"));
        // The link carries the outlet's own coordinates.
        assertTrue(shared.mediaObject.webpageUrl.contains("location=30.6422,104.0431"));
    }

    @Test
    public void noFixSaysWhyAndShowsNothing() throws Exception {
        System.clearProperty("baidu.location");
        ServeMapActivity a = open();
        // Without a fix the screen shows a toast giving the reason, puts no outlet markers on the
        // map and sets no location data.
        assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位失败，无法获取有效定位依据导致"));
        assertEquals(new ArrayList<String>(), outletNames(a));
        assertNull(ServeMapActivity.getBaiduMap(a).getLocationData());
    }
}
