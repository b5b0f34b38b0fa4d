/*
 * Exercises the older consumer screens against the test server, logged in through the consumer
 * log-in screen before each test. These screens live inside activity groups, so each test starts a
 * group, takes its current child through shown, and reads it mostly by text: texts collects every
 * TextView text in depth-first order, and button finds a Button by its label. Data is put into the
 * server's tables (recentReadings) or into the local store (storeMonths) before the screen that
 * reads it is opened. Results are checked both on screen and in the stored consumer rows.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYActivicy.ConsMainActivityGroup;
import com.sc.SGPhone.AYActivicy.NewSkinMenuActivityGroup;
import com.sc.SGPhone.AYActivicy.ConsNewReadData186Activity;
import com.sc.SGPhone.AYActivicy.ConsNewReadDataActivity;
import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsElectric;
import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsMeterDataModel;
import com.sc.SGPhone.Bean.MeterBean;
import com.sc.SGPhone.Bean.MeterRemandBean;
import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;
import com.sc.SGPhone.RequestNew.AyEntityParser;
import unnamed.CurrentConsNo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityGroupChild;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = ShadowActivityGroupChild.class)
/** The older usage screens (NewSkinMenuMain, ConsMain, ConsNewReadData*), started by intent. */
public class LegacyUsageTest extends AppTestBase {

    /**
     * Clearing the session key and the current consumer first makes every log-in start from
     * nothing; waiting for the log-in screen to finish makes a failed log-in fail here rather than
     * later in the test.
     */
    @Before
    public void logIn() throws Exception {
        allowActivityGroups();
        AyUser.setSESSION_KEY("");
        CurrentConsNo.setConsNo("");
        ConsLogoActivity a = start(ConsLogoActivity.class);
        type(a, R.id.edt_cons_logo_phone, "13800000001");
        type(a, R.id.edt_cons_logo_password, "123456");
        click(a, R.id.btn_cons_logo_ok);
        assertTrue(settle(a::isFinishing));
    }

    /**
     * The child activity that the group's LocalActivityManager is showing, which is where the
     * screen's views are.
     */
    private static Activity shown(ActivityGroup group) {
        return group.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, so indexes such as get(1)
     * depend on layout order; buttons and edit fields count too, being TextViews.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> texts(Activity a) {
        List<String> l = new ArrayList<String>();
        texts(a.getWindow().getDecorView(), l);
        return l;
    }

    /** Daily readings of the last days on the server (5140101002's earlier readings add up to 14.30 kWh). */
    private void recentReadings(String consNo, double... kwh) {
        // Dates start kwh.length days back and move forward one day per value, so three values
        // land on the three days before today.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, -kwh.length);
        for (double k : kwh) {
            java.util.Map<String, String> m = new java.util.HashMap<String, String>();
            m.put("consno", consNo);
            m.put("thedate", new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime()));
            m.put("read1", "0");
            m.put("read2", String.valueOf(k));
            m.put("read3", "0");
            m.put("read4", "0");
            // Rows go straight into the server's meter table, so the next request for this
            // consumer sees them.
            server.rows("meter").add(m);
            c.add(java.util.Calendar.DATE, 1);
        }
    }

    private ConsElectric stored(String consNo) {
        // Takes the first row of the local consumer and electricity join; a consumer with no row
        // gives an empty list, and get(0) then throws.
        return (ConsElectric) new ConsElectricModel(app).selectConsLeftJoinRelaElectric(consNo).get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of a list's row. */
    private static List<String> row(Activity a, int i) {
        android.widget.ListView l = a.findViewById(R.id.cons_newread_lv);
        List<String> t = new ArrayList<String>();
        // The row is built afresh with a null convertView, so it does not depend on what the list
        // has laid out on screen.
        texts(l.getAdapter().getView(i, null, l), t);
        return t;
    }

    @Test
    public void newSkinShowsTheChosenConsumersBalanceUsageAndSharesIt() throws Exception {
        // Three new readings on top of the earlier 14.30 kWh give the cumulative values 14.30 +
        // 0.7 = 15, then 20, then 27, which the checks below rely on.
        recentReadings("5140101002", 0.7, 5, 7);
        NewSkinMenuActivityGroup group = start(NewSkinMenuActivityGroup.class);
        Activity main = shown(group);
        Spinner spinner = (Spinner) NewSkinMenuMainActivity.getConsSpinner((NewSkinMenuMainActivity) main).getView();
        // Waits until both consumers are loaded into the spinner before choosing the second one.
        assertTrue(settle(() -> spinner.getAdapter().getCount() == 2));
        assertEquals("[5140101002]张三(商铺)", spinner.getAdapter().getItem(1));
        assertEquals("注销", text(main, R.id.btn_cons_return));
        spinner.setSelection(1);
        // Selecting a consumer loads its balance in the background and makes it the current
        // consumer.
        assertTrue(settle(() -> texts(main).contains("12.30")));
        assertEquals("5140101002", CurrentConsNo.get());
        assertTrue(texts(main).contains("剩余电费"));
        // the cumulative readings 15, 20, 27 kWh: today's usage, and this month's from the billing day (the 25th)
        ConsElectric e = stored("5140101002");
        // The day's usage is 27 - 20 = 7.
        assertEquals("7", e.getELECTRIC_DAY());
        // The month's figure is 27 - 15 = 12, except on the 27th of the month, when the expected
        // value is the day's 7.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) == 27 ? "7" : "12",
                e.getELECTRIC_MONTH());

        main.findViewById(R.id.layout_cons_share).performClick();
        // The started intent carries the text intent inside EXTRA_INTENT, as a chooser does; the
        // text joins the consumer number and the balance.
        android.content.Intent send = nextStarted().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("户号5140101002 剩余电费12.30元", send.getStringExtra(android.content.Intent.EXTRA_TEXT));
        spinner.setSelection(0); // a remote meter collected monthly ("C") loads its balance too
        assertTrue(settle(() -> texts(main).contains("86.5")));
    }

    /**
     * Returns the first Button in pre-order whose label matches exactly, or null.
     */
    private static View button(View v, String text) {
        if (v instanceof android.widget.Button && ((TextView) v).getText().toString().equals(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null)
                    return b;
            }
        return null;
    }

    private static void press(Activity a, String text) {
        // If no button carries the label, button returns null and the click ends in a
        // NullPointerException.
        button(a.getWindow().getDecorView(), text).performClick();
    }

    /** The months the server keeps for the consumer, stored as the model stores them (nothing in the old screens fetches his/meter). */
    private void storeMonths(String consNo) throws Exception {
        unnamed.HttpRequest req = new unnamed.HttpRequest();
        req.setMethod(unnamed.HttpMethod.GET);
        req.setUrl("http://203.0.113.10/appv2/services/rest/his/meter/" + consNo);
        // Uses the session key left by the log-in in logIn.
        req.putParam("session_key", AyUser.getSESSION_KEY());
        MeterRemandBean b = (MeterRemandBean) new AyEntityParser(MeterRemandBean.class).parse(unnamed.HttpClient.getInstance().send(req));
        ArrayList<CONS_METER_DATA_info> months = new ArrayList<CONS_METER_DATA_info>();
        for (MeterBean m : b.meter) {
            CONS_METER_DATA_info d = new CONS_METER_DATA_info(m);
            d.setCONS_NO(consNo);
            // Inserting at index 0 reverses the order the server sent.
            months.add(0, d); // newest first: the model's 补抄 step turns the readings into each month's usage
        }
        // ListDataModelJS runs over the list before SaveConsMeterDataModel stores it, so the
        // stored rows hold what it derived.
        new ConsMeterDataModel(app).ListDataModelJS(months);
        new ConsMeterDataModel(app).SaveConsMeterDataModel(months);
    }

    @Test
    public void consMainRefreshesAndOpensTheReadings() throws Exception {
        ConsMainActivityGroup group = start(ConsMainActivityGroup.class);
        Activity main = shown(group);
        // Waits for the first consumer's line before reading texts by index.
        assertTrue(settle(() -> texts(main).contains("[5140101001]张三")));
        assertEquals("剩余电费：--", texts(main).get(1));
        press(main, "刷新");
        assertTrue(settle(() -> texts(main).get(1).startsWith("剩余电费：86.50元")));
        // Switching alternates between the two consumers, so a second press comes back to the
        // first.
        press(main, "切换户号");
        assertEquals("[5140101002]张三(商铺)", texts(main).get(0));
        press(main, "切换户号");
        assertEquals("[5140101001]张三", texts(main).get(0));

        // The details screen reads months from the local store; with none stored it only shows a
        // toast, as loggedOutNoReadingsAndNoServer checks.
        storeMonths("5140101001");
        press(main, "用电详情");
        android.content.Intent next = nextStarted();
        assertEquals(ConsNewReadData186Activity.class.getName(), next.getComponent().getClassName());
        // the latest month, 202405: 峰 120, 平 85, 谷 52 kWh (尖 0), 257 kWh of which 77 in the second tier
        ConsNewReadData186Activity tiers = start(ConsNewReadData186Activity.class, next);
        assertEquals("2024年05月", text(tiers, R.id.txt_thedate));
        // The total 257 is 120 + 85 + 52.
        assertEquals(Arrays.asList("0", "120", "85", "257"), Arrays.asList(text(tiers, R.id.ctxt_fdl),
                text(tiers, R.id.ctxt_gdl), text(tiers, R.id.ctxt_pdl), text(tiers, R.id.ctxt_zdl)));
        // The second-tier amount 77 is 257 less the 180 kWh that the fourth row bills at the base
        // price.
        assertEquals(Arrays.asList("80.69", "61.89", "77", "7.7"), Arrays.asList(text(tiers, R.id.ctxt_gdf),
                text(tiers, R.id.ctxt_pdf), text(tiers, R.id.ctxt_jt2dl), text(tiers, R.id.ctxt_jt2df)));
        // The share is 120 / 257 ≈ 46.69%.
        assertEquals("用电量120度,电价0.67/度,电费80.69元,占比46.69%,高于平均水平16.69%.", row(tiers, 1).get(1));
        assertEquals("用电量180度,按基础电价执行算费。", row(tiers, 3).get(1));
        click(tiers, R.id.btn_cons_return);
        assertTrue(tiers.isFinishing());

        // setClass changes next in place, so the periods screen receives the same extras under its
        // own class.
        ConsNewReadDataActivity periods = start(ConsNewReadDataActivity.class, next.setClass(app, ConsNewReadDataActivity.class));
        assertEquals(Arrays.asList("120", "85", "52", "257"), Arrays.asList(text(periods, R.id.ctxt_fdl),
                text(periods, R.id.ctxt_gdl), text(periods, R.id.ctxt_pdl), text(periods, R.id.ctxt_zdl)));
        // One list row per period.
        assertEquals(3, ((android.widget.ListView) periods.findViewById(R.id.cons_newread_lv)).getAdapter().getCount());
        // The share is 52 / 257 ≈ 20.23%.
        assertEquals("用电量52度,占比20.23%,低于平均水平29.77%。", row(periods, 2).get(1));
    }

    @Test
    public void loggedOutNoReadingsAndNoServer() throws Exception {
        // Clearing the session key after the log-in in setUp makes the new-skin screen behave as
        // logged out.
        AyUser.setSESSION_KEY("");
        NewSkinMenuActivityGroup skin = start(NewSkinMenuActivityGroup.class);
        Activity main = shown(skin);
        assertTrue(settle(() -> texts(main).contains("请登录")));
        assertEquals("登录", text(main, R.id.btn_cons_return));

        // Logs in again, because the older group is checked with a session.
        logIn();
        ConsMainActivityGroup group = start(ConsMainActivityGroup.class);
        Activity cons = shown(group);
        assertTrue(settle(() -> texts(cons).contains("[5140101001]张三")));
        press(cons, "用电详情"); // nothing stored for the consumer
        assertTrue(settle(() -> "暂无抄表数据".equals(ShadowToast.getTextOfLatestToast())));
        // Nothing listens on port 1 of the loopback address, so the refresh cannot connect.
        System.setProperty("sgphone.server", "http://127.0.0.1:1"); // no server answers
        press(cons, "刷新");
        assertTrue(settle(() -> unnamed.DialogHelper.networkErrorMessage.equals(ShadowToast.getTextOfLatestToast())));
        // The balance line keeps its placeholder after the failed refresh.
        assertEquals("剩余电费：--", texts(cons).get(1));
    }
}
