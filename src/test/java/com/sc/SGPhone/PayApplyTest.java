/*
 * Tests the online power-purchase application from the business menu through to the pending state.
 * A logged-in user opens the consumer list in apply mode and presses 申请 on the consumer not yet
 * opened. The form, started for result, is filled and submitted to the test server's "cons" table.
 * The form's result code is then handed back to the list, which must show the pending status. A
 * second test checks that an empty name and a bad ID number are refused and that nothing reaches
 * the server.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyAMainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.AYActivicy.WebActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 网上购电申请: 业务申请 -> the consumer list in apply mode -> 申请 -> the form -> submit -> pending. */
public class PayApplyTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        // USER_NO is cleared before logging in, so the value the older screens read comes from
        // this log-in and not from an earlier test.
        com.sc.SGPhone.AYModel.AyUser.setUSER_NO(null); // what the older screens read is set by the log-in
        loginAs("13800000001", "123456");
    }

    /**
     * Asks the adapter for a new row view each time (convertView is null), so the row reflects the
     * list's current data.
     */
    private static View row(MyConsBindActivity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    private static String status(MyConsBindActivity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.column_request_status)).getText().toString();
    }

    /**
     * Clicks a button on the latest alert dialog, then idles the main looper so the click's
     * effects are done before the next assertion.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no alert dialog has been shown, so settle can poll message() before the
     * dialog exists.
     */
    private static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** 申请 on the consumer 5140101002 (not yet opened) -> the form, loaded. */
    private MyApplyPayActivity openForm(MyConsBindActivity bind) throws Exception {
        // The list must have loaded both consumers; row 1 is the one not yet opened.
        assertTrue(settle(() -> ((ListView) bind.findViewById(R.id.listView)).getAdapter().getCount() == 2));
        assertEquals("未开通网上购电", status(bind, 1));
        View apply = row(bind, 1).findViewById(R.id.btn_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        // A one-element array lets the lambda pass the matching intent back out; the assignment
        // inside the condition only stores it, because r.intent cannot be null at that point.
        Intent[] i = new Intent[1];
        assertTrue(settle(() -> {
            // Entries started for other classes are passed over until one for MyApplyPayActivity
            // appears.
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(bind).getNextStartedActivityForResult();
            return r != null && MyApplyPayActivity.class.getName().equals(r.intent.getComponent().getClassName())
                    && (i[0] = r.intent) != null;
        }));
        MyApplyPayActivity form = start(MyApplyPayActivity.class, i[0]);
        // Both spinners must move past position 0, which shows that the consumer's record has
        // filled them.
        assertTrue(settle(() -> ((Spinner) form.findViewById(R.id.spn_cons_county)).getSelectedItemPosition() > 0
                && ((Spinner) form.findViewById(R.id.spn_cons_cert_type)).getSelectedItemPosition() > 0));
        return form;
    }

    @Test
    public void applyFromBusinessMenuThenListShowsPending() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_menu2);
        MyApplyAMainActivity menu = start(MyApplyAMainActivity.class, nextStarted());
        ((ListView) menu.findViewById(R.id.lv_main)).performItemClick(null, 1, 1);
        Intent i = nextStarted();
        assertTrue(i.getBooleanExtra(MyConsBindActivity.APPLY_MODE_KEY, false));
        MyConsBindActivity bind = start(MyConsBindActivity.class, i);

        MyApplyPayActivity form = openForm(bind);
        // pre-filled from the server's record of the consumer
        assertEquals("5140101002", ((TextView) form.findViewById(R.id.txt_cons_no)).getText().toString());
        assertEquals("张三(商铺)", ((TextView) form.findViewById(R.id.edt_cons_name)).getText().toString());
        assertEquals("成都市", ((Spinner) form.findViewById(R.id.spn_cons_city)).getSelectedItem());
        assertEquals("锦江区", ((Spinner) form.findViewById(R.id.spn_cons_county)).getSelectedItem());
        assertEquals("身份证", ((Spinner) form.findViewById(R.id.spn_cons_cert_type)).getSelectedItem());

        // The agreement link opens WebActivity; submit stays disabled until the confirm box is
        // checked.
        click(form, R.id.txt_protocol);
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled()); // not before the agreement is accepted
        ((CheckBox) form.findViewById(R.id.checkbox_confirm)).setChecked(true);
        type(form, R.id.edt_contact_name, "张小三");
        type(form, R.id.edt_tel, "13900001111");
        type(form, R.id.edt_cert_no, "510104198001011236"); // the record's 510104198001011234 fails the check digit
        click(form, R.id.btn_submit);
        assertTrue(settle(() -> "申请成功！工作人员将尽快处理，请过一段时间再尝试网上购电。".equals(message())));
        // Row 1 of the server's "cons" table is the consumer applied for. Submitting sets its
        // state to "requested" and stores the contact phone and the applicant's phone.
        Map<String, String> cons = server.rows("cons").get(1);
        assertEquals("requested", cons.get("_state"));
        assertEquals("13900001111", cons.get("_tel"));
        assertEquals("13800000001", cons.get("_applytel")); // the applicant: the logged-in user
        // The positive button of the success dialog finishes the form.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());

        // Hands the finished form's result code to the list as if the form returned; the list then
        // reloads row 1 as pending and hides its apply button.
        shadowOf(bind).receiveResult(new Intent(bind, MyApplyPayActivity.class), shadowOf(form).getResultCode(), null);
        assertTrue(settle(() -> "网上购电正在申请中".equals(status(bind, 1))));
        assertEquals(View.GONE, row(bind, 1).findViewById(R.id.btn_apply).getVisibility());
    }

    @Test
    public void formRefusesEmptyNameAndMalformedIdAndSendsNothing() throws Exception {
        // Starts the list in apply mode directly by intent, skipping the menu.
        Intent i = new Intent(app, MyConsBindActivity.class).putExtra(MyConsBindActivity.APPLY_MODE_KEY, true);
        MyApplyPayActivity form = openForm(start(MyConsBindActivity.class, i));
        type(form, R.id.edt_cons_name, "");
        click(form, R.id.btn_submit);
        assertEquals("请填写户名！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_cons_name, "张三");
        // A trailing X fails the number check here, so the ID is refused with a toast.
        type(form, R.id.edt_cert_no, "51010419800101123X");
        click(form, R.id.btn_submit);
        assertEquals("请填写正确的证件号码！", ShadowToast.getTextOfLatestToast());
        // Always true: it only lets pending work run before the server row is checked.
        settle(() -> true);
        // Both refusals happen before anything is sent, so the consumer's state stays
        // "notrequest".
        assertEquals("notrequest", server.rows("cons").get(1).get("_state"));
    }
}
