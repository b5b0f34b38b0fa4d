/*
 * Runs the audio-jack card-reader flows from the purchase list: reading a card before paying,
 * writing a paid purchase onto the card, paying now and writing later, and the checks that stop a
 * read early (low volume, unplugged jack, low battery). CardReaderDevice is a Robolectric shadow.
 * Its static fields configure the reader and record the commands it heard and each card file it
 * wrote, so tests check both the dialogs and the card contents. Views are found by visible text or
 * by type through recursive searches of the decor view, and the reader is plugged in only after
 * the activity has registered for ACTION_HEADSET_PLUG.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.Old.ReadCarActivity;
import com.sc.SGPhone.Old.ReadCardMainActivity;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CardCommand;
import unnamed.CardReaderDevice;

/** The audio-jack card reader (stand-in CardReaderDevice) read and written by the app. */
@Config(shadows = CardReaderDevice.class)
public class CardReaderTest extends PluginTestBase {

    @Before
    public void readerReady() {
        // the reader was calibrated before (byte width 8 at full amplitude), the volume is up
        app.getSharedPreferences("voicecommconfig", Context.MODE_PRIVATE).edit()
                .putString("bytewidth", "8").putString("bytewidthFZ", "1.0").commit();
        // Full volume is needed. readerErrorsStopBeforeAnythingIsSent shows that half volume is
        // refused before reading.
        volume(1f);
        CardReaderDevice.width = 8;
        CardReaderDevice.batteryLow = false;
        // The money file starts as 3000 and 2. The write tests trace it from there.
        CardReaderDevice.insertCard("5140101002", "0140101002", 3000, 2);
    }

    /**
     * Sets music volume to a fraction of its maximum, rounded. For a maximum of 15, a part of 0.5
     * gives Math.round(7.5) = 8.
     */
    private void volume(float part) {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC,
                Math.round(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * part), 0);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with the wanted text as the message when nothing shows it. After clicking, it idles
     * the main looper so work the click posted has run.
     */
    private static void press(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The message of the app's dialog (DialogHelper) now showing, or "". */
    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.txt_main);
        return t == null ? "" : t.getText().toString();
    }

    /**
     * Presses the first button of the latest dialog. purchasePaidNowIsWrittenLater presses the
     * second one to cancel.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_listdialog_1).performClick();
    }

    /** Waits (several settle rounds: reader commands and packet polls take seconds) until the condition holds. */
    private static boolean await(java.util.concurrent.Callable<Boolean> until) throws Exception {
        // Allows 12 settle rounds, twice as many as the older screens' tests.
        for (int i = 0; i < 12; i++) {
            if (settle(until)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in and opens tab 1's 掌上购电 with the consumer picked. */
    private ReadCarActivity purchaseScreen(String consNo) throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_menu3);
        Intent next = nextStarted();
        assertEquals(ReadCarActivity.class.getName(), next.getComponent().getClassName());
        ReadCarActivity a = start(ReadCarActivity.class, next);
        // The list is found by type, as the first ListView in the decor view.
        ListView list = (ListView) withListView(a.getWindow().getDecorView());
        assertTrue(settle(() -> list.getAdapter().getCount() > 0));
        // There is no break, so every row with this number is clicked, not just the first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (consNo.equals(((ReadUserInfo) list.getAdapter().getItem(i)).CONS_NO)) {
                list.performItemClick(list, i, i);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    private static View withListView(View v) {
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withListView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Plugs the reader in once the app listens for it (as a user does when asked to). */
    private void plugIn(Activity a) throws Exception {
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        // A plug sent before any receiver is registered would go unheard, so the test waits for
        // one first.
        assertTrue(await(() -> !shadowOf(app).getReceiversForIntent(plug).isEmpty()));
        CardReaderDevice.plugIn(a);
    }

    private ReadCardMainActivity writeScreen() throws Exception {
        ReadCarActivity list = purchaseScreen("5140101002");
        // The 已购电 button leads straight to the write screen, which is built from the recorded
        // intent.
        press(list, "已购电，直接写卡");
        Intent next = nextStarted();
        assertEquals(ReadCardMainActivity.class.getName(), next.getComponent().getClassName());
        return start(ReadCardMainActivity.class, next);
    }

    @Test
    public void readerPurchaseReadsTheCardAndGoesOnToPayment() throws Exception {
        ReadCarActivity a = purchaseScreen("5140101002");
        press(a, "读卡器读卡购电");
        plugIn(a);
        assertTrue(await(() -> dialog().startsWith("正在为【")));
        assertEquals("正在为【5140101002】充值！", dialog()); // the 户号 in the card's parameter file, confirmed by packet 41
        // The read is exactly these five file reads in this order, with no other command.
        assertEquals("[PARAMETER_FILE, MONEY_FILE, FEE_FILE, FEE_FILE_2, RETURN_FILE]",
                CardReaderDevice.heard.toString());
        confirmDialog(); // packet 22: may buy
        Intent pay = nextStarted();
        assertEquals(ZFSelectTypeMainActivity.class.getName(), pay.getComponent().getClassName());
        // The default is true, so reading false proves the screen was given the extra.
        assertFalse(pay.getBooleanExtra("IS_PTYH", true)); // a card user: the payment screen offers 写卡 afterwards
    }

    @Test
    public void writeCardWritesThePaidPurchaseOnce() throws Exception {
        ReadCardMainActivity a = writeScreen();
        press(a, "读购电卡");
        plugIn(a);
        View write = withText(a.getWindow().getDecorView(), "写购电卡");
        // The write button is enabled only after both server packets say there is something to
        // write.
        assertTrue(await(write::isEnabled)); // packets 50 (card up to date) and 51 (one paid purchase to write)
        assertTrue(log(a).contains("总金额：50.0"));
        press(a, "写购电卡");
        assertTrue(await(() -> dialog().startsWith("正在写卡")));
        confirmDialog(); // packet 52, then authentication and the three writes
        assertTrue(await(() -> dialog().equals("写购电卡成功，请插表完成充值！")));
        // Writing 50 yuan gives 5000 and a counter of 3 (from 2), formatted as "0000138800000003".
        assertEquals(String.format("%08x%08x", 5000, 3), CardReaderDevice.file(CardCommand.MONEY_FILE));
        assertEquals("", CardReaderDevice.file(CardCommand.RETURN_FILE).replace("0", "")); // cleared until the meter takes it

        press(a, "读购电卡"); // the purchase is on the card but not yet in the meter: nothing more to write
        // Reading again before the meter has taken the purchase is refused, and the write button
        // stays off.
        assertTrue(await(() -> dialog().startsWith("您上次购电写卡还没有插表")));
        assertFalse(write.isEnabled());
    }

    /** Pay for the card read, 取消 the write: the backend has the purchase from the payment server, written later. */
    @Test
    public void purchasePaidNowIsWrittenLater() throws Exception {
        ReadCarActivity list = purchaseScreen("5140101002");
        press(list, "读卡器读卡购电");
        plugIn(list);
        assertTrue(await(() -> dialog().startsWith("正在为【")));
        confirmDialog();
        ZFSelectTypeMainActivity zf = start(ZFSelectTypeMainActivity.class, nextStarted());
        // These raw ids are the same payment-method, amount and start-payment ids BuyTest names
        // PAY_METHOD, AMOUNT and START_PAY.
        click(zf, 65778512); // 银联
        assertTrue(settle(() -> zf.findViewById(115577911) != null));
        type(zf, 115577911, "30");
        click(zf, 65778511); // 开始支付
        LoadingActivity loading = next(zf, LoadingActivity.class);
        shadowOf(zf).receiveResult(loading.getIntent(), 514, payInPlugin(loading));
        assertEquals("购电完成！是否进行写卡!", dialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_listdialog_2).performClick(); // 取消
        // The second "cons" row keeps 12.30, so paying for a card user leaves the server balance
        // as it was.
        assertEquals("12.30", server.rows("cons").get(1).get("_money")); // counted on the card only

        ReadCardMainActivity a = writeScreen();
        press(a, "读购电卡");
        plugIn(a);
        assertTrue(await(withText(a.getWindow().getDecorView(), "写购电卡")::isEnabled));
        assertTrue(log(a).contains("总金额：80.0")); // the 50 yuan paid before and these 30
        press(a, "写购电卡");
        assertTrue(await(() -> dialog().startsWith("正在写卡")));
        confirmDialog();
        assertTrue(await(() -> dialog().equals("写购电卡成功，请插表完成充值！")));
        // 80 yuan is 8000. The counter still goes from 2 to 3, because the card was not written
        // after the first payment.
        assertEquals(String.format("%08x%08x", 8000, 3), CardReaderDevice.file(CardCommand.MONEY_FILE));
    }

    @Test
    public void readerErrorsStopBeforeAnythingIsSent() throws Exception {
        ReadCardMainActivity a = writeScreen();
        volume(0.5f);
        press(a, "读购电卡");
        // The volume check refuses the read at once; the message reports the current level.
        assertTrue(dialog().startsWith("为保证成功读写卡，请将耳机音量调整至70%以上，再读购电卡！(当前"));

        volume(1f);
        press(a, "读购电卡");
        // The unplug carries state 0 and is sent only once the app is listening for it.
        Intent unplug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0);
        assertTrue(await(() -> !shadowOf(app).getReceiversForIntent(unplug).isEmpty()));
        a.sendBroadcast(unplug);
        assertTrue(await(() -> log(a).startsWith("读卡失败")));
        // No command reached the reader before the failure.
        assertTrue(CardReaderDevice.heard.isEmpty());
    }

    @Test
    public void lowBatteryRefusesTheAuthentication() throws Exception {
        CardReaderDevice.width = 0; // an 8000 Hz reader (byte width 0: CodecWidth0 both ways)
        app.getSharedPreferences("voicecommconfig", Context.MODE_PRIVATE).edit().putString("bytewidth", "0").commit();
        CardReaderDevice.batteryLow = true;
        ReadCardMainActivity a = writeScreen();
        press(a, "读购电卡");
        plugIn(a);
        View write = withText(a.getWindow().getDecorView(), "写购电卡");
        assertTrue(await(write::isEnabled));
        press(a, "写购电卡");
        assertTrue(await(() -> dialog().startsWith("正在写卡")));
        confirmDialog();
        assertTrue(await(() -> log(a).startsWith("写卡失败")));
        assertTrue(log(a).contains("电池电量不足，购电卡授权失败，请更换电池后重试!"));
        // Refused authentication leaves the money file at its starting 3000 and 2.
        assertEquals(String.format("%08x%08x", 3000, 2), CardReaderDevice.file(CardCommand.MONEY_FILE));
    }

    /**
     * The log is the first child of the first ScrollView found; the cast assumes that child is a
     * TextView.
     */
    private static String log(Activity a) {
        return String.valueOf(((TextView) findLog(a.getWindow().getDecorView())).getText());
    }

    /**
     * Depth-first search that stops at the first ScrollView and returns its first child, or null
     * if there is no ScrollView.
     */
    private static View findLog(View v) {
        if (v instanceof android.widget.ScrollView) {
            return ((ViewGroup) v).getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findLog(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
