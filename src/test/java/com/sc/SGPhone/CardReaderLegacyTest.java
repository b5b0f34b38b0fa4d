/*
 * Tests two older card-reader activities opened directly by intent: SetPayCarActivity, which reads
 * and writes a card through the audio-jack reader, and CardBuleToothActivity, which talks to a
 * paired Bluetooth reader answered by BluetoothCardReader. CardReaderDevice is installed as a
 * Robolectric shadow. Its static state (byte width, battery, inserted card) is set before each
 * test, and its record of commands heard and card file contents is checked afterwards. Reader
 * exchanges finish across several settle rounds, so tests poll the activities' log text through
 * await.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;
import com.sc.SGPhone.AYActivicy.SetPayCarActivity;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.BluetoothCardReader;
import unnamed.CardCommand;
import unnamed.CardReaderDevice;

/** The older card-reader screens started by intent: the audio test console and the Bluetooth reader. */
@Config(shadows = CardReaderDevice.class)
public class CardReaderLegacyTest extends AppTestBase {

    @Before
    public void readerReady() {
        // The app's saved byte width and the reader's width are both 8. The app has to decode at
        // the width the reader uses.
        app.getSharedPreferences("voicecommconfig", Context.MODE_PRIVATE).edit().putString("bytewidth", "8").commit();
        CardReaderDevice.width = 8;
        CardReaderDevice.batteryLow = false;
        // Each test starts with consumer 5140101002's card (meter 0140101002) in the reader, with
        // money file values 3000 and 2.
        CardReaderDevice.insertCard("5140101002", "0140101002", 3000, 2);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Retries settle up to 6 times and returns true as soon as one round sees the condition, or
     * false after all six fail.
     */
    private static boolean await(java.util.concurrent.Callable<Boolean> until) throws Exception {
        for (int i = 0; i < 6; i++) {
            if (settle(until)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in, opens the console by intent with the reader plugged in and reads the card. */
    private SetPayCarActivity consoleWithCardRead() throws Exception {
        loginAs("13800000001", "123456");
        // the older screens send with the session in AyUser, as the live purchase screen (Old/ReadCarActivity) sets it
        com.sc.SGPhone.AYModel.AyUser.setSESSION_KEY(new unnamed.UserManager(app).getUser().session_key);
        SetPayCarActivity a = start(SetPayCarActivity.class);
        // The looper is idled after plugging in so the plug event is handled before the read
        // button is pressed.
        CardReaderDevice.plugIn(a);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(a, R.id.btn_readdata_new);
        // The read is done once the log reports a purchase waiting to be written.
        assertTrue(await(() -> text(a, R.id.txt_log).contains("待写卡购电")));
        return a;
    }

    @Test
    public void consoleReadsTheCardAndWritesThePaidPurchase() throws Exception {
        SetPayCarActivity a = consoleWithCardRead();
        assertEquals("户号：5140101002", text(a, R.id.txt_cons_no));
        assertEquals("表号：0140101002", text(a, R.id.txt_cons_name));
        // The 50.0 yuan shown comes from the server's record of a paid purchase.
        assertTrue(text(a, R.id.txt_log).contains("待写卡购电1笔，共50.0元")); // packet 51 from the card's files
        // Pins the exact number of reader commands the read took, so an added or missing exchange
        // fails here.
        assertEquals(12, CardReaderDevice.heard.size());

        type(a, R.id.edt_rmb, "50");
        // Writing the card takes several steps: packet 52 goes out first, then the card is
        // authenticated, then the RETURN file is written.
        click(a, R.id.btn_readsetdata); // packet 52, then authentication and the RETURN file write
        assertTrue(await(() -> text(a, R.id.txt_log).contains("反写卡信息成功！")));
        assertTrue(CardReaderDevice.heard.containsAll(java.util.Arrays.asList("AuthCard", "WriteReturnFile")));
        // Removing every "0" leaves nothing, so the RETURN file is all zeros after the write.
        assertEquals("", CardReaderDevice.file(CardCommand.RETURN_FILE).replace("0", ""));
    }

    @Test
    public void consoleRefusesWrongAmountsAndAMissingCard() throws Exception {
        SetPayCarActivity a = consoleWithCardRead();
        type(a, R.id.edt_rmb, "");
        click(a, R.id.btn_readsetdata);
        // An empty amount is refused locally, before any reader or server exchange.
        assertTrue(text(a, R.id.txt_log).startsWith("充值金额填写有问题，请重新填写！"));
        type(a, R.id.edt_rmb, "30");
        click(a, R.id.btn_readsetdata); // the server holds 50 元 paid
        assertTrue(await(() -> text(a, R.id.txt_log).startsWith("写卡金额与购电记录不符")));
        // A mismatched amount stops before card authentication, so nothing is written to the card.
        assertTrue(!CardReaderDevice.heard.contains("AuthCard"));

        CardReaderDevice.removeCard();
        click(a, R.id.btn_readdata_new);
        // With the card removed, a new read leaves the consumer label without a number.
        assertTrue(await(() -> text(a, R.id.txt_cons_no).equals("户号：")));
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose text equals the given
     * text exactly. Returns null if none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bluetoothReaderReadsTheCardFiles() throws Exception {
        // Without BLUETOOTH_CONNECT the activity could not list the paired terminal.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice terminal = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(terminal).setName("读写卡终端");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(terminal));
        CardBuleToothActivity a = start(CardBuleToothActivity.class);

        withText(a.getWindow().getDecorView(), "读购电卡").performClick();
        // Reading before any device is chosen only shows a toast.
        assertEquals("没有连接", ShadowToast.getTextOfLatestToast());

        withText(a.getWindow().getDecorView(), "设置").performClick();
        ListView devices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.network_lv_main);
        // Each list item shows the device name, a newline, and the address.
        assertEquals("读写卡终端\n00:11:22:33:44:55", devices.getAdapter().getItem(0));
        devices.performItemClick(devices, 0, 0);
        // Serves the socket the activity opened after the item click, so reader commands get
        // answers.
        BluetoothCardReader.serve(CardBuleToothActivity.getSocket(a));
        assertTrue(await(() -> a.logView.getText().toString().contains("已连接：00:11:22:33:44:55")));

        withText(a.getWindow().getDecorView(), "读购电卡").performClick();
        assertTrue(await(() -> a.logView.getText().toString().startsWith("读卡完成！")));
        // The log must contain the parameter file exactly as the card holds it.
        assertTrue(a.logView.getText().toString().contains("参数文件：" + CardReaderDevice.file(CardCommand.PARAMETER_FILE)));

        CardReaderDevice.removeCard();
        withText(a.getWindow().getDecorView(), "读购电卡").performClick();
        // With no card, the first file read fails and the log reports it.
        assertTrue(await(() -> a.logView.getText().toString().startsWith("参数文件读取失败")));
    }
}
