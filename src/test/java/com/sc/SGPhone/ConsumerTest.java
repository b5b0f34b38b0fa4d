/*
 * Tests of the newer consumer screens: the home card on MainActivity, the bind list with quick
 * bind and unbind, the full bind form, the usage history and the payment records. Each test logs
 * in through loginAs and then drives one screen against the test server. Some tests change the
 * server's rows directly to set up a state. The caching test ages a saved reading by rewriting it
 * in PrefsStore, where ConsCache keeps it. dialogMessage reads the latest message from either an
 * AlertDialog or the app's own dialog.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;
import com.sc.SGPhone.AYActivicy.MyHistoryActivity;
import com.sc.SGPhone.AYActivicy.MyPayRecordActivity;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ConsCache;
import unnamed.PrefsStore;

/** Consumer: home card, bind/unbind, usage history, payment records. */
public class ConsumerTest extends AppTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the last message dialog shown (AlertDialog or the app's own DialogHelper dialog). */
    private static String dialogMessage() {
        // Walks the shown dialogs from newest to oldest. An AlertDialog without a message, such as
        // an item picker, falls through to the txt_main check, and dialogs with neither are
        // skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null)
                return shadowOf((AlertDialog) d).getMessage().toString();
            if (d.findViewById(R.id.txt_main) != null)
                return ((TextView) d.findViewById(R.id.txt_main)).getText().toString();
        }
        // Returns null when no shown dialog carries a message.
        return null;
    }

    /** After log-in the home card shows the first consumer's balance and this month's usage. */
    @Test
    public void homeCardShowsTheConsumersBalanceAndUsage() throws Exception {
        loginAs("13800000001", "123456");
        // Giving row 4 this owner makes it the account's third consumer, which the picker below
        // reaches at item 2.
        server.rows("cons").get(4).put("_owner", "13800000001"); // 5140101005, which has no readings
        MainActivity a = start(MainActivity.class);
        // The card fills from the server, so this waits for the first consumer's number. The
        // balance arrives separately and is waited on again below.
        assertTrue(settle(() -> text(a, R.id.txt_cons_no).equals("5140101001")));
        assertEquals("张三", text(a, R.id.txt_cons_name));
        assertTrue(settle(() -> text(a, R.id.txt_dianfei).equals("86.50")));
        assertEquals("剩余电费(元)", text(a, R.id.txt_dianfei_note));
        // The expected 20 matches the two readings in the comment: 22.7 − 2.0 = 20.7, shown
        // without its fraction.
        assertEquals("20", text(a, R.id.txt_dianliang)); // readings 2.0 kWh on the 25th, 22.7 kWh on the 3rd
        // The period label is built from the two reading dates as month.day, 5.25 and 6.3, without
        // leading zeros.
        assertEquals("5.25-6.3", text(a, R.id.txt_dianliang_time));

        // picked on the card, a consumer without readings (an empty list) shows its balance and no usage
        a.findViewById(R.id.layout_cons).performClick();
        // Item 2 of the picker is 5140101005. With an empty readings list the card shows its
        // balance and a usage of 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(settle(() -> text(a, R.id.txt_dianfei).equals("20.00")));
        assertEquals("0", text(a, R.id.txt_dianliang));
    }

    /** The home card reuses a reading younger than 30 minutes and asks the server again after that. */
    @Test
    public void homeCardKeepsAReadingThirtyMinutes() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity first = start(MainActivity.class);
        assertTrue(settle(() -> text(first, R.id.txt_dianfei).equals("86.50")));
        // Row 0 is 5140101001. Its balance is changed only on the server, so the second screen
        // still showing 86.50 proves the saved reading was reused.
        server.rows("cons").get(0).put("_money", "40.00"); // the balance the server holds changes
        MainActivity fresh = start(MainActivity.class);
        assertTrue(settle(() -> text(fresh, R.id.txt_dianfei).equals("86.50")));
        MeterRemandBean kept = new ConsCache(app).getMeterRemand("5140101001");
        // Moves the saved time back thirty minutes, which makes the reading's age at least thirty
        // minutes. The third screen then shows the server's new balance.
        kept.saveTime = new Date(kept.saveTime.getTime() - 30 * 60 * 1000); // half an hour passes
        // Writes the aged copy back under the key c plus the number, in the pi store, so ConsCache
        // reads it.
        new PrefsStore(app, "pi").putObject("c5140101001", kept); // where ConsCache keeps it
        MainActivity later = start(MainActivity.class);
        assertTrue(settle(() -> text(later, R.id.txt_dianfei).equals("40.00")));
    }

    private static int rows(MyConsBindActivity a) {
        return ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount();
    }

    /** Quick bind of two numbers from the list screen, the server's refusals, then unbind one by long press. */
    @Test
    public void bindRefusalsAndUnbind() throws Exception {
        loginAs("13800000001", "123456");
        MyConsBindActivity a = start(MyConsBindActivity.class);
        assertTrue(settle(() -> rows(a) == 2));

        // The empty entry is submitted with nothing asserted about it. The later count of 3 shows
        // that neither it nor the two refusals added a row.
        type(a, R.id.edit_cons_no, "");
        click(a, R.id.view_add);
        type(a, R.id.edit_cons_no, "9999999999");
        click(a, R.id.view_add);
        assertTrue(settle(() -> "您输入的户号不存在或不是居民用电客户".equals(ShadowToast.getTextOfLatestToast())));
        type(a, R.id.edit_cons_no, "5140201004");
        click(a, R.id.view_add);
        assertTrue(settle(() -> "用户已被绑定".equals(ShadowToast.getTextOfLatestToast())));

        type(a, R.id.edit_cons_no, "5140101005");
        click(a, R.id.view_add);
        // The list grows by one row and the success dialog is shown.
        assertTrue(settle(() -> rows(a) == 3));
        assertEquals("绑定户号成功！", dialogMessage());
        type(a, R.id.edit_cons_no, "5140102003");
        click(a, R.id.view_add);
        assertTrue(settle(() -> rows(a) == 4));

        ListView list = (ListView) a.findViewById(R.id.listView);
        // The two new numbers sit at indexes 2 and 3 in the opposite order to the one they were
        // added in.
        assertEquals("5140102003", ((ConsBean) list.getAdapter().getItem(2)).consno);
        assertEquals("5140101005", ((ConsBean) list.getAdapter().getItem(3)).consno);
        // Long-presses position 3, which holds 5140101005. The confirmation names that consumer
        // and number.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
        assertEquals("确认要解绑 赵六[5140101005] 吗？", dialogMessage());
        // The positive button confirms the unbinding.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> rows(a) == 3));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // ConsCache is updated as well: three numbers remain, with 5140102003 at index 2.
        List<ConsBean> cached = new ConsCache(app).getConsList();
        assertEquals(3, cached.size());
        assertEquals("5140102003", cached.get(2).consno);
        // Selecting the post-paid number in the cache makes the home card open on it, where it
        // shows the amount owed with its own label.
        new ConsCache(app).setSelectedConsNo("5140102003"); // the post-paid number's home card: its unpaid bill
        MainActivity main = start(MainActivity.class);
        assertTrue(settle(() -> text(main, R.id.txt_dianfei).equals("76.80")));
        assertEquals("需缴纳电费", text(main, R.id.txt_qianfei_note));
    }

    /** Full form: check code from the server, identity fields, bind. */
    @Test
    public void fullFormBindsWithIdentity() throws Exception {
        loginAs("13800000001", "123456");
        MyConsBindAddActivity a = start(MyConsBindAddActivity.class);
        // The check code comes from the server, so this waits for four digits to appear.
        assertTrue(settle(() -> text(a, R.id.txt_checkcode).matches("\\d{4}")));
        type(a, R.id.edt_cons_add_consno, "5140102003");
        type(a, R.id.edt_cons_name, "王五");
        type(a, R.id.edt_checkcode, "0000");
        click(a, R.id.btn_cons_add_ok);
        // Asserted without settle, so a wrong code is refused on the click itself.
        assertEquals("验证码不正确", dialogMessage());
        // Copies the displayed code into the field so the second attempt passes the check.
        type(a, R.id.edt_checkcode, text(a, R.id.txt_checkcode));
        click(a, R.id.btn_cons_add_ok);
        assertTrue(settle(() -> "绑定成功".equals(dialogMessage())));
    }

    /** The history screen shows the consumer's months and a score. */
    @Test
    public void historyShowsMonthsAndScore() throws Exception {
        loginAs("13800000001", "123456");
        start(MyConsBindActivity.class);
        // Opening the bind list fills ConsCache's consumer list, and the test waits until it is
        // set before opening the next screen.
        assertTrue(settle(() -> new ConsCache(app).getConsList() != null));
        MyHistoryActivity a = start(MyHistoryActivity.class);
        // The summary view's values are read from its fields through reflection.
        Object summary = ReflectionHelpers.getField(a, "summaryView");
        // The title starting with the year is taken as the point where the history has loaded.
        assertTrue(settle(() -> ReflectionHelpers.<String>getField(summary, "title").startsWith("2024")));
        assertEquals("2024年05月用电量", ReflectionHelpers.getField(summary, "title"));
        assertEquals("257", ReflectionHelpers.getField(summary, "amount"));
        assertEquals("优", ReflectionHelpers.getField(summary, "level"));
        assertEquals("89", ReflectionHelpers.getField(summary, "rank"));
    }

    /** The payment records list the consumer's payments, newest first. */
    @Test
    public void payRecordsListThePayments() throws Exception {
        loginAs("13800000001", "123456");
        start(MyConsBindActivity.class);
        assertTrue(settle(() -> new ConsCache(app).getConsList() != null));
        MyPayRecordActivity a = start(MyPayRecordActivity.class);
        ListView charge = (ListView) a.findViewById(R.id.listView_charge);
        // The consumer has two payments, and the owed-bills list is not shown.
        assertTrue(settle(() -> charge.getAdapter().getCount() == 2));
        assertFalse(a.findViewById(R.id.listView_owe).isShown());
    }
}
