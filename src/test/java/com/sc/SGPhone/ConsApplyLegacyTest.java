/*
 * Tests of the older online-purchase application screens, run against the test server. Before each
 * test, logIn signs in through the old login screen. Each test then opens ConsApplyMainActivity
 * with a consumer number in the intent and checks the fields filled from the server. The first two
 * tests submit, either from the edit screen or straight from the main screen, then read the
 * server's cons row to check its new state. The third test covers an expired session key, a number
 * not bound to the user, an empty 404 reply and an unreachable host, which it reaches by changing
 * the sgphone.server system property.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.AYActivicy.ConsApplyMainActivity;
import com.sc.SGPhone.AYActivicy.ConsApplyProtocalActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYModel.AyUser;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older online-purchase application screens (RequestNew ConsApplyRequest), started by intent. */
public class ConsApplyLegacyTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        // Resets the session key before logging in, so a key left by an earlier test does not
        // carry over into this one.
        AyUser.setSESSION_KEY("");
        ConsLogoActivity a = start(ConsLogoActivity.class);
        type(a, R.id.edt_cons_logo_phone, "13800000001");
        type(a, R.id.edt_cons_logo_password, "123456");
        click(a, R.id.btn_cons_logo_ok);
        // isFinishing is passed to settle as a condition rather than checked once, because the
        // login screen only finishes after the server's reply arrives.
        assertTrue(settle(a::isFinishing));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether DialogHelper comes to show this message. */
    private static boolean shows(String message) throws Exception {
        // The condition reads the latest dialog each time it is checked. A missing or dismissed
        // dialog counts as not showing the message, and txt_main is the view that holds the
        // dialog's text.
        return settle(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.txt_main);
            return t != null && message.equals(t.getText().toString());
        });
    }

    private ConsApplyMainActivity openMain(String consNo) {
        // The consumer number travels under extraConsNoKey, the key the main screen reads it from.
        return start(ConsApplyMainActivity.class,
                new Intent(app, ConsApplyMainActivity.class).putExtra(ConsApplyMainActivity.extraConsNoKey, consNo));
    }

    @Test
    public void consumerImprovesAndSubmitsTheApplication() throws Exception {
        ConsApplyMainActivity main = openMain("5140101002");
        // The fields are filled from the server's reply, so this waits until the number appears.
        // By then the name and address are already set and can be asserted directly.
        assertTrue(settle(() -> text(main, R.id.txt_cons_no).equals("5140101002")));
        assertEquals("张三(商铺)", text(main, R.id.txt_cons_name));
        assertEquals("四川省,成都市,锦江区,书院街街道", text(main, R.id.txt_structaddr));

        click(main, R.id.txt_protocol);
        // The protocol link only starts an intent. The test starts that screen itself and checks
        // that its WebView loaded the activity's own protocolUrl.
        Intent p = shadowOf(main).getNextStartedActivity();
        ConsApplyProtocalActivity protocol = start(ConsApplyProtocalActivity.class, p);
        assertEquals(protocol.protocolUrl, shadowOf((WebView) protocol.findViewById(R.id.webView_main)).getLastLoadedUrl());

        ((CheckBox) main.findViewById(R.id.checkbox_confirm)).setChecked(true);
        click(main, R.id.btn_improve);
        // The edit screen is started for a result. The request intent r is kept so the edit
        // screen's result code can be handed back to the main screen at the end.
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        ConsApplyEditActivity edit = start(ConsApplyEditActivity.class, r.intent);
        Spinner county = (Spinner) edit.findViewById(R.id.spn_cons_county);
        // The spinners fill after the screen opens, so a county position above 0 is taken as the
        // point where they are loaded. City, county and certificate type are then expected to be
        // preselected from the consumer shown on the main screen.
        assertTrue(settle(() -> county.getSelectedItemPosition() > 0));
        assertEquals("成都市", ((Spinner) edit.findViewById(R.id.spn_cons_city)).getSelectedItem());
        assertEquals("锦江区", county.getSelectedItem());
        assertEquals("身份证", ((Spinner) edit.findViewById(R.id.spn_cons_cert_type)).getSelectedItem());

        ((CheckBox) edit.findViewById(R.id.checkbox_confirm)).setChecked(true);
        type(edit, R.id.edt_contact_name, "张小三");
        type(edit, R.id.edt_tel, "13900001111");
        type(edit, R.id.edt_cert_no, "510104198001011236");
        click(edit, R.id.btn_submit);
        assertTrue(shows("申请提交成功！申请已受理，正在办理中"));
        // Index 1 of the server's cons rows is taken as the record for 5140101002. _tel comes from
        // the edit form and _applytel from the phone number used to log in.
        Map<String, String> cons = server.rows("cons").get(1);
        assertEquals("requested", cons.get("_state"));
        assertEquals("13900001111", cons.get("_tel"));
        assertEquals("13800000001", cons.get("_applytel"));
        // The dialog's first button closes the edit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_listdialog_1).performClick();
        assertTrue(edit.isFinishing());

        // Robolectric does not pass results between activities started separately, so the edit
        // screen's result code is delivered to the main screen by hand. The main screen then
        // finishes.
        shadowOf(main).receiveResult(r.intent, shadowOf(edit).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenSubmitsTheRecordAsShown() throws Exception {
        ConsApplyMainActivity main = openMain("5140101002");
        assertTrue(settle(() -> text(main, R.id.txt_cons_no).equals("5140101002")));
        ((CheckBox) main.findViewById(R.id.checkbox_confirm)).setChecked(true);
        // Submits from the main screen without the edit step, with only the confirmation box
        // ticked.
        click(main, R.id.btn_submit);
        assertTrue(shows("申请提交成功！申请已受理，正在办理中"));
        assertEquals("requested", server.rows("cons").get(1).get("_state"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_listdialog_1).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionRefusalEmptyReplyAndNoConnection() throws Exception {
        // Clears the intents already started, so nextStarted below returns the redirect caused by
        // the bad key and not an intent left over from the login in @Before.
        shadowOf(app).clearNextStartedActivities();
        AyUser.setSESSION_KEY("expired-key");
        openMain("5140101002");
        // With a key the server does not accept, opening the main screen sends the user back to
        // the old login screen.
        assertEquals(ConsLogoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logs in again so the remaining cases run with a valid session.
        logIn();
        ConsApplyMainActivity other = openMain("5140201004"); // 李四's consumer, not bound to this user
        assertTrue(shows("获取用户信息失败！"));
        click(other, R.id.btn_submit);
        assertTrue(shows("该户号未绑定"));
        // The refused submit leaves that consumer's row, index 3, in the notrequest state.
        assertEquals("notrequest", server.rows("cons").get(3).get("_state"));

        // An empty 404 reply produces the same dialog message as a refusal.
        System.setProperty("sgphone.server", server.url() + "/gone"); // the backend answers 404 with no body there
        openMain("5140101002");
        assertTrue(shows("获取用户信息失败！"));

        // When the connection cannot be made, the failure is shown as a toast, not as a dialog.
        System.setProperty("sgphone.server", "http://127.0.0.1:1"); // nothing listens there
        openMain("5140101002");
        assertTrue(settle(() -> "未检测到网络".equals(ShadowToast.getTextOfLatestToast())));
    }
}
