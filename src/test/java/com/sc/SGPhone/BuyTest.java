/*
 * Drives online electricity purchase from the home tab: consumer choice, pay method, amount page,
 * and a payment plug-in started for a result. Helpers build each screen with Robolectric and hand
 * the plug-in's result back to the amount page. Tests check the server's consumer, order and
 * pay-order rows, along with the dialogs shown. Further tests cover a cancelled payment, refused
 * amounts, an amount fixed by the bill due, and the order XML. The last tests cover consumers who
 * have not opened online purchase, and an older web purchase page.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import com.sc.SGPhone.Old.ReadCarActivity;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 掌上购电 from the home tab through the UnionPay plug-in, with both replacement servers. */
public class BuyTest extends PluginTestBase {
    /**
     * View ids that click, type and findViewById use in the purchase screens.
     */
    static final int BUY = 65772821, PAY_METHOD = 65778512, AMOUNT = 115577911, START_PAY = 65778511;

    Map<String, String> cons(String consNo) {
        // Linear search of the server's consumer rows by consno. It returns null when there is no
        // match.
        for (Map<String, String> c : server.rows("cons"))
            if (consNo.equals(c.get("consno")))
                return c;
        return null;
    }

    /** Home tab 掌上购电 -> ReadCarActivity with the consumer list loaded. */
    ReadCarActivity purchaseScreen() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_menu3);
        Intent i = nextStarted();
        assertEquals(ReadCarActivity.class.getName(), i.getComponent().getClassName());
        // Built with setup() from the exact intent the home tab started, so the activity sees the
        // same extras.
        ReadCarActivity a = Robolectric.buildActivity(ReadCarActivity.class, i).setup().get();
        ListView list = (ListView) a.findViewById(R.id.new_lv_main);
        // The consumer list loads asynchronously, and pick() needs its adapter filled.
        assertTrue(settle(() -> list.getAdapter().getCount() > 0));
        return a;
    }

    static ReadUserInfo pick(ReadCarActivity a, String consNo) {
        ListView list = (ListView) a.findViewById(R.id.new_lv_main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ReadUserInfo u = (ReadUserInfo) list.getAdapter().getItem(i);
            if (consNo.equals(u.CONS_NO)) {
                // A freshly built row view is passed as the clicked view, with its position as
                // both position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return u;
            }
        }
        // Names the missing consumer in the failure, instead of returning null.
        throw new AssertionError("no consumer " + consNo);
    }

    /** Pick the consumer, 开始购电, 银联 -> the amount page of ZFSelectTypeMainActivity. */
    ZFSelectTypeMainActivity amountPage(String consNo) throws Exception {
        ReadCarActivity a = purchaseScreen();
        pick(a, consNo);
        click(a, BUY);
        Intent i = nextStarted();
        assertEquals(ZFSelectTypeMainActivity.class.getName(), i.getComponent().getClassName());
        ZFSelectTypeMainActivity zf = Robolectric.buildActivity(ZFSelectTypeMainActivity.class, i).setup().get();
        click(zf, PAY_METHOD);
        // The amount field exists only after the pay method is chosen, so the test waits for it to
        // appear.
        assertTrue(settle(() -> zf.findViewById(AMOUNT) != null));
        return zf;
    }

    /** Types the amount and presses 开始支付: the order is made and the plug-in started for result 100. */
    LoadingActivity startPay(ZFSelectTypeMainActivity zf, String yuan) throws Exception {
        type(zf, AMOUNT, yuan);
        click(zf, START_PAY);
        org.robolectric.shadows.ShadowActivity.IntentForResult r = forResult(zf);
        // 100 is the request code of the plug-in start. Any other start would fail here.
        assertEquals(100, r.requestCode);
        return Robolectric.buildActivity(LoadingActivity.class, r.intent).setup().get();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one has been dismissed. Otherwise it reads
        // the dialog's main text view.
        return d == null || !d.isShowing() ? null
                : ((TextView) d.findViewById(R.id.txt_main)).getText().toString();
    }

    static void confirmDialog() {
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_listdialog_1)).performClick();
    }

    @Test
    public void buyPaysThroughPluginAndRaisesBalance() throws Exception {
        ZFSelectTypeMainActivity zf = amountPage("5140101001");
        LoadingActivity loading = startPay(zf, "30");
        Intent data = payInPlugin(loading);
        // 30 yuan reaches the plug-in as 3000 fen.
        assertEquals("3000", data.getStringExtra("merchantOrderAmt"));
        // Returns the plug-in's data to the amount page under result code 514, as if the plug-in
        // closed.
        shadowOf(zf).receiveResult(loading.getIntent(), 514, data);
        assertEquals("购电完成！", dialogText());
        confirmDialog();
        // The balance rises from 86.50 to 116.50, the 30 yuan just paid.
        assertTrue(settle(() -> "116.50".equals(cons("5140101001").get("_money"))));
        assertTrue(zf.isFinishing());
        // tab 1's home card, once the reading it keeps for 30 minutes has aged (ConsumerTest), shows the raised balance
        unnamed.ConsCache cache = new unnamed.ConsCache(app);
        com.sc.SGPhone.Bean.MeterRemandBean kept = cache.getMeterRemand("5140101001");
        // Moves the kept reading's save time back by 30 × 60 × 1000 = 1,800,000 ms, and stores it
        // again under the same key. The home card then fetches a fresh reading instead of showing
        // the kept one.
        kept.saveTime = new java.util.Date(kept.saveTime.getTime() - 30 * 60 * 1000);
        new unnamed.PrefsStore(app, "pi").putObject("c5140101001", kept);
        MainActivity main = start(MainActivity.class);
        assertTrue(settle(() -> "116.50".equals(((TextView) main.findViewById(R.id.txt_dianfei)).getText().toString())));
    }

    @Test
    public void cancelInPluginLeavesBalanceAndSaysSo() throws Exception {
        ZFSelectTypeMainActivity zf = amountPage("5140101001");
        LoadingActivity loading = startPay(zf, "30");
        cn.com.lordavo.plugin.unionpay.activity.PayBankCardActivity bank =
                next(loading, cn.com.lordavo.plugin.unionpay.activity.PayBankCardActivity.class);
        bank.onBackPressed(); // the back key
        // The negative button of the alert raised by the back key leaves the bank card page.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        returnTo(loading, bank);
        // Passes the plug-in's own result code and intent, so the amount page handles a real
        // cancellation result.
        shadowOf(zf).receiveResult(loading.getIntent(), shadowOf(loading).getResultCode(), shadowOf(loading).getResultIntent());
        assertTrue(dialogText().startsWith("支付失败！"));
        confirmDialog();
        // The condition never comes true and the result is ignored, so only pending work gets to
        // run before the balance is read.
        settle(() -> false);
        // The balance is unchanged at 86.50, and the amount page stays open.
        assertEquals("86.50", cons("5140101001").get("_money"));
        assertNotNull(zf.findViewById(AMOUNT));
    }

    @Test
    public void emptyOrZeroAmountIsRefusedBeforePlugin() throws Exception {
        ZFSelectTypeMainActivity zf = amountPage("5140101001");
        // Both an empty amount and 0 must be refused.
        for (String amount : new String[] {"", "0"}) {
            type(zf, AMOUNT, amount);
            click(zf, START_PAY);
            assertEquals("请输入正确的购电金额！", dialogText());
            ShadowActivity.IntentForResult r;
            // Any start recorded after the submit must carry a negative request code, so the
            // plug-in's request 100 was never made.
            while ((r = shadowOf(zf).getNextStartedActivityForResult()) != null)
                assertTrue(r.requestCode < 0);
        }
        assertTrue(server.rows("payorder").isEmpty());
    }

    @Test
    public void amountDueInFenIsNotCutDown() throws Exception {
        String owe = "12.30"; // on one of the consumer's bills, the others paid
        // Puts 12.30 on the first bill of this consumer and 0 on each later one, so only one bill
        // is owed.
        for (Map<String, String> o : server.rows("order"))
            if ("5140101001".equals(o.get("cons_no"))) {
                o.put("owe_amt", owe);
                owe = "0";
            }
        ZFSelectTypeMainActivity zf = amountPage("5140101001");
        EditText amount = (EditText) zf.findViewById(AMOUNT);
        // The 12.30 due rounds up to 13 whole yuan, and the field is locked so the amount can't be
        // lowered.
        assertEquals("13", amount.getText().toString()); // whole yuan the input takes, not less than the 12.30 due
        assertFalse(amount.isEnabled());
    }

    @Test
    public void orderXmlCarriesTheServersOrder() throws Exception {
        ZFSelectTypeMainActivity zf = amountPage("5140101001");
        LoadingActivity loading = startPay(zf, "25");
        Map<String, String> order = server.rows("payorder").get(0);
        // 25 yuan is stored as 2500 fen in the server's pay order.
        assertEquals("2500", order.get("_amount"));
        assertEquals("5140101001", order.get("_consno"));
        // The plug-in reads the request XML from the "bundler" bundle extra.
        String xml = loading.getIntent().getBundleExtra("bundler").getString("xml");
        assertTrue(xml, xml.contains("application=\"LanchPay.Req\""));
        // The order id and time in the XML must equal the ones the server stored, not values made
        // up on the device.
        assertTrue(xml, xml.contains("<merchantOrderId>" + order.get("merchantOrderId") + "</merchantOrderId>"));
        assertTrue(xml, xml.contains("<merchantOrderTime>" + order.get("merchantOrderTime") + "</merchantOrderTime>"));
        assertTrue(xml, xml.contains("<merchantId>898510148990001</merchantId>"));
    }

    @Test
    public void consumerNotOpenedGoesToPurchaseApplication() throws Exception {
        ReadCarActivity a = purchaseScreen();
        pick(a, "5140101002");
        Button buy = (Button) a.findViewById(BUY);
        // Choosing a consumer who has not opened online purchase relabels the buy button as an
        // application.
        assertEquals("申请网上购电", buy.getText().toString());
        click(a, BUY);
        // The intent comes from the activities started for a result, and must target the purchase
        // application screen with the consumer number.
        Intent i = forResult(a).intent;
        assertEquals(MyApplyPayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("5140101002", i.getStringExtra(MyApplyPayActivity.CONS_NO_KEY));
    }

    @Test
    public void consumerStatesFollowPrepayModeAndApplication() throws Exception {
        // Set before the screen loads, so the consumer list is read with this status.
        cons("5140101002").put("request_status", "00"); // application pending
        ReadCarActivity a = purchaseScreen();
        assertEquals("可直接通过网上缴费或预存。", pick(a, "5140101001").CONS_NOTE);
        assertEquals(View.VISIBLE, a.findViewById(BUY).getVisibility());
        assertEquals("网上购电远程下发申请中", pick(a, "5140101002").CONS_NOTE);
        // The same buy button is shown for the first consumer and hidden once the pending one is
        // chosen.
        assertEquals(View.GONE, a.findViewById(BUY).getVisibility());
    }

    @Test
    public void olderWebPurchasePageReportsPaid() throws Exception {
        Intent i = new Intent(app, com.sc.SGPhone.AYActivicy.GouDianActivicy.class);
        // ConsType 10 shows the confirm button labelled 支付成功. Pressing it finishes the page with
        // RESULT_OK.
        i.putExtra("URL", server.url() + "/appv2/notice_ann.jsp?noticeid=PO1001");
        i.putExtra("ConsType", 10);
        com.sc.SGPhone.AYActivicy.GouDianActivicy g = start(com.sc.SGPhone.AYActivicy.GouDianActivicy.class, i);
        Button ok = (Button) g.findViewById(R.id.btn_goudian_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals("支付成功", ok.getText().toString());
        click(g, R.id.btn_goudian_ok);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(g).getResultCode());
        assertTrue(g.isFinishing());
        i.putExtra("ConsType", 11); // other consumers pay on the page itself: no button, 返回 closes
        // The same intent is reused, changed only in ConsType, and started again as a new
        // activity.
        g = start(com.sc.SGPhone.AYActivicy.GouDianActivicy.class, i);
        assertEquals(View.GONE, g.findViewById(R.id.btn_goudian_ok).getVisibility());
        click(g, R.id.btn_goudian_fanhui);
        assertTrue(g.isFinishing());
    }
}
