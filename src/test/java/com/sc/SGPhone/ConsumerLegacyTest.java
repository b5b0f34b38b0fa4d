/*
 * Tests of the older consumer screens: logging in through the old login screen, the
 * consumer-number list (add, refusals, long-press unbind) and the bills screen. Lists fill from
 * the server's replies, so row counts are read from the adapters and waited on through settle.
 * Pressing back on the numbers screen finishes it, and the bills screen started afterwards works
 * on those numbers. The tests use two accounts: one that logs in with two bound numbers and one
 * that starts with none.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;
import com.sc.SGPhone.AYActivicy.ConsOrderActivity;
import com.sc.SGPhone.AYModel.AyUser;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older consumer screens started by intent: add/list/delete numbers, bills. */
public class ConsumerLegacyTest extends AppTestBase {

    @Before
    public void loggedOut() {
        // Each test starts with no session key; oldLogIn obtains one.
        AyUser.setSESSION_KEY("");
    }

    private void oldLogIn(String phone, String password) throws Exception {
        ConsLogoActivity a = start(ConsLogoActivity.class);
        type(a, R.id.edt_cons_logo_phone, phone);
        type(a, R.id.edt_cons_logo_password, password);
        click(a, R.id.btn_cons_logo_ok);
        // The login screen finishing is the sign that the server accepted the login.
        assertTrue(settle(a::isFinishing));
    }

    private static ListView list(android.app.Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    private static int rows(ConsLogoAddConsNOActivity a) {
        // Counts the adapter's items, not the list's child views, so the count does not depend on
        // layout.
        return list(a, R.id.lv_logo_cons_no_main).getAdapter().getCount();
    }

    private static boolean toast(String text) throws Exception {
        // ShadowToast keeps only the latest toast, so a toast with the same text left by an
        // earlier step would satisfy this at once. That is why addRefusals resets it first.
        return settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the numbers screen, waits for the server's list; the back key makes the numbers current. */
    private ConsLogoAddConsNOActivity numbers(int expected) throws Exception {
        ConsLogoAddConsNOActivity a = start(ConsLogoAddConsNOActivity.class);
        // Waits for exactly the expected number of rows; if the list never reaches that count, the
        // assertion fails.
        assertTrue(settle(() -> rows(a) == expected));
        return a;
    }

    @Test
    public void addsANumberAndListsIt() throws Exception {
        oldLogIn("13800000001", "123456");
        ConsLogoAddConsNOActivity a = numbers(2);
        type(a, R.id.edt_cons_add_consno, "5140101005");
        click(a, R.id.btn_cons_no_add);
        assertTrue(toast("添加户号成功"));
        // After the success toast the list already holds the new number, and the input field has
        // been emptied.
        assertEquals(3, rows(a));
        assertEquals("", ((TextView) a.findViewById(R.id.edt_cons_add_consno)).getText().toString());
        // the row of a number that may apply for online purchase opens the application with it
        View row = list(a, R.id.lv_logo_cons_no_main).getAdapter().getView(1, null, null);
        ((LinearLayout) row).getChildAt(1).performClick();
        // Row 1 still holds 5140101002 after the add. Clicking that row's second child starts the
        // edit screen with this number under consNoKey.
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsApplyEditActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("5140101002", apply.getStringExtra(ConsApplyEditActivity.consNoKey));
    }

    @Test
    public void addRefusals() throws Exception {
        oldLogIn("13800000001", "123456");
        ConsLogoAddConsNOActivity a = numbers(2);
        // Resets the toast record, so the next assertion can only see a toast raised by the
        // empty-input click.
        ShadowToast.reset();
        click(a, R.id.btn_cons_add_ok);
        // This is asserted without settle, so the empty field is refused on the click itself,
        // before any server call.
        assertEquals("请输入户号！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_cons_add_consno, "9999999999");
        click(a, R.id.btn_cons_add_ok);
        assertTrue(toast("户号不存在，请核对后重新输入"));
        type(a, R.id.edt_cons_add_consno, "5140201004");
        click(a, R.id.btn_cons_add_ok);
        assertTrue(toast("该户号已被绑定"));
        // None of the three refusals added a row.
        assertEquals(2, rows(a));
    }

    @Test
    public void longPressDeletesANumber() throws Exception {
        oldLogIn("13800000001", "123456");
        ConsLogoAddConsNOActivity a = numbers(2);
        ListView lv = list(a, R.id.lv_logo_cons_no_main);
        // Calls the listener directly with position 0 and a null view. The first row is
        // 5140101001, since 5140101002 is the one left afterwards.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要解除绑定吗?", ((TextView) confirm.findViewById(R.id.txt_main)).getText().toString());
        // The dialog's first button confirms the unbinding.
        confirm.findViewById(R.id.btn_listdialog_1).performClick();
        assertTrue(toast("解除绑定成功"));
        assertTrue(settle(() -> rows(a) == 1));
        assertEquals("5140101002", ((com.sc.SGPhone.AYModel.UserConsRelaOrg) lv.getAdapter().getItem(0)).getCONS_NO());
        // the number is free again on the server: another user can bind it
        oldLogIn("13800000003", "135790");
        // The second account starts with no numbers. Binding the number just released succeeds,
        // which shows the server freed it.
        ConsLogoAddConsNOActivity b = numbers(0);
        type(b, R.id.edt_cons_add_consno, "5140101001");
        click(b, R.id.btn_cons_add_ok);
        assertTrue(settle(() -> rows(b) == 1));
    }

    private static int orders(ConsOrderActivity a, int id) {
        // Counts the rows of either the owed-bills list or the payments list, depending on the id
        // passed in.
        return list(a, id).getAdapter().getCount();
    }

    @Test
    public void billsOfTheCurrentNumber() throws Exception {
        oldLogIn("13800000003", "135790");
        ConsLogoAddConsNOActivity n = numbers(0);
        type(n, R.id.edt_cons_add_consno, "5140102003");
        click(n, R.id.btn_cons_no_add);
        assertTrue(settle(() -> rows(n) == 1));
        // onKeyDown is called directly with a null event. The back key finishes the numbers
        // screen, which leaves 5140102003 as this account's only number.
        n.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(n.isFinishing());

        ConsOrderActivity a = start(ConsOrderActivity.class);
        // The one number has one unpaid bill. The owed-bills heading is visible, and the amount is
        // shown with its label and unit.
        assertTrue(settle(() -> orders(a, R.id.lv_consorder_owe) == 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.oweTextView).getVisibility());
        View owe = list(a, R.id.lv_consorder_owe).getAdapter().getView(0, null, null);
        assertEquals("欠费金额：76.80元", ((TextView) owe.findViewById(R.id.txt_rcv_amt)).getText().toString());
        // This number has no payments on record.
        assertEquals(0, orders(a, R.id.lv_consorder_pay));
    }

    @Test
    public void paymentsFollowTheChosenNumberAndFailuresShowAMessage() throws Exception {
        oldLogIn("13800000001", "123456");
        numbers(2).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        ConsOrderActivity a = start(ConsOrderActivity.class);
        // The first number of this account has two payments and no debt, so the owed-bills heading
        // is GONE. The first row gives a payment date and amount.
        assertTrue(settle(() -> orders(a, R.id.lv_consorder_pay) == 2));
        assertEquals(View.GONE, a.findViewById(R.id.oweTextView).getVisibility());
        View pay = list(a, R.id.lv_consorder_pay).getAdapter().getView(0, null, null);
        assertEquals("缴费日期：2024-04-15", ((TextView) pay.findViewById(R.id.txt_charge_date)).getText().toString());
        assertEquals("缴费金额：100.00元", ((TextView) pay.findViewById(R.id.txt_rcv_amt)).getText().toString());
        // The number spinner has no id here and is reached as the first child of its layout.
        Spinner cons = (Spinner) ((LinearLayout) a.findViewById(R.id.linearlayout_spinner_cons)).getChildAt(0);
        // Selecting position 1 reloads the payments for the account's second number, which has one
        // payment.
        cons.getOnItemSelectedListener().onItemSelected(cons, null, 1, 1);
        assertTrue(settle(() -> orders(a, R.id.lv_consorder_pay) == 1));

        // a user with no numbers: the server refuses the query
        oldLogIn("13800000003", "135790");
        numbers(0).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        ConsOrderActivity b = start(ConsOrderActivity.class);
        // Each part of the condition is checked in turn, because the dialog may not exist yet or
        // may have no txt_main.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_main) != null
                && "查询信息失败！".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_main))
                        .getText().toString())));
        // After the refusal the payments list stays empty, the screen stays open and the query's
        // progress indicator is gone.
        assertEquals(0, orders(b, R.id.lv_consorder_pay));
        assertFalse(b.isFinishing());
        assertFalse(unnamed.ProgressHelper.isShowing()); // the query's progress goes with it
    }
}
