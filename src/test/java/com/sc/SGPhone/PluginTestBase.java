/*
 * Base for payment plug-in tests. It starts a separate payment test server for each test,
 * publishes its URL through the "unionpay.server" system property, and stops it afterwards. The
 * helpers build the plug-in's launch intent and find its views by resource name. Each screen the
 * plug-in starts for result is built with Robolectric from the captured intent, and each finished
 * screen's result is passed back to its caller. payInPlugin chains these from LoadingActivity
 * through card entry, PIN and SMS code to the result screen, and returns what LoadingActivity
 * gives back.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;
import cn.com.lordavo.plugin.unionpay.activity.PayBankCardActivity;
import cn.com.lordavo.plugin.unionpay.activity.PayResultActivity;
import cn.com.lordavo.plugin.unionpay.activity.SupportBanksActivity;
import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;
import cn.com.lordavo.plugin.unionpay.crypto.PinEncrypter;
import cn.com.lordavo.plugin.unionpay.crypto.RsaEncryptor;
import cn.com.lordavo.plugin.unionpay.crypto.TripleDes;
import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.entity.QueryPayKeyEntity;
import cn.com.lordavo.plugin.unionpay.request.CardDetailParser;
import cn.com.lordavo.plugin.unionpay.request.OrderInfoParser;
import cn.com.lordavo.plugin.unionpay.system.CryptoUtil;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unionpay.server.UnionPayServer;

/** The replacement payment server beside the backend, and the walk through the plug-in's screens as Android starts them. */
public abstract class PluginTestBase extends AppTestBase {
    /**
     * Fixed test data shared by the subclasses: the merchant placed in the order request, and the
     * card, phone and PIN typed into the plug-in.
     */
    static final String MERCHANT = "898510148990001";
    static final String CARD = "6222020402001234567", PHONE = "13800138000", PIN = "123456";
    protected UnionPayServer pay;

    @Before
    public void startPayServer() throws Exception {
        // A new server for each test, so SMS codes and orders from one test are never seen by the
        // next.
        pay = new UnionPayServer();
        pay.start();
        System.setProperty("unionpay.server", pay.url());
    }

    @After
    public void stopPayServer() {
        pay.stop();
        System.clearProperty("unionpay.server");
    }

    /**
     * Builds the start intent for LoadingActivity: a Bundle under the "bundler" extra with
     * ServerType 1 and an XML launch request carrying the merchant, order id and order time, with
     * an empty sign element.
     */
    static Intent orderIntent(String orderId, String time) {
        Bundle b = new Bundle();
        b.putInt("ServerType", 1);
        b.putString("xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><unionpay application=\"LanchPay.Req\" version=\"1.0.0\">"
                + "<sign></sign><merchantId>" + MERCHANT + "</merchantId><merchantOrderId>" + orderId
                + "</merchantOrderId><merchantOrderTime>" + time + "</merchantOrderTime><subMerchantId></subMerchantId></unionpay>");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadingActivity.class);
        i.putExtra("bundler", b);
        return i;
    }

    /**
     * Looks up the id by its name in the app's package at run time, then finds the view by that
     * id.
     */
    static View byName(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    /** What the activity started for result (startActivity's entries, requestCode -1, are passed over). */
    static ShadowActivity.IntentForResult forResult(Activity from) throws Exception {
        // Array holder so the lambda can pass out the entry it found.
        final ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        settle(() -> {
            // Drains the started-activity queue. Plain startActivity entries have a negative
            // request code and are skipped; the loop stops at the first real for-result entry or
            // when the queue is empty.
            while ((r[0] = shadowOf(from).getNextStartedActivityForResult()) != null && r[0].requestCode < 0) {
            }
            return r[0] != null;
        });
        assertNotNull("nothing started for result from " + from, r[0]);
        return r[0];
    }

    /** The activity a plug-in screen started for result, built from that intent as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // The captured intent must name the expected class; the activity is then built from it and
        // taken through setup() (create, start, resume, visible).
        Intent i = forResult(from).intent;
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Hands a finished plug-in screen's result to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // The child must already be finishing, so the result code and intent it set are final.
        assertTrue(finished.isFinishing());
        Intent started = finished.getIntent();
        // Robolectric matches the child's own intent against the caller's for-result starts to
        // find the request code.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** LoadingActivity -> PayBankCardActivity with the card number typed and 下一步 pressed -> VerifyBankCardActivity. */
    static VerifyBankCardActivity toVerify(LoadingActivity loading, PayBankCardActivity[] bankOut) throws Exception {
        PayBankCardActivity bank = next(loading, PayBankCardActivity.class);
        // Passed out through the array so payInPlugin can later return the verify screen's result
        // to this card screen.
        bankOut[0] = bank;
        ((EditText) byName(bank, "up_pay_bank_card_number_edit")).setText(CARD);
        byName(bank, "up_pay_next_button").performClick();
        return next(bank, VerifyBankCardActivity.class);
    }

    /** Types the PIN on the plug-in's own keypad (the digits are shuffled: press them by their text). */
    static void typePin(VerifyBankCardActivity v, String pin) {
        EditText edit = (EditText) byName(v, "up_verify_bank_pwd_edit");
        long t = SystemClock.uptimeMillis();
        // A touch-down on the PIN field is what opens the plug-in's keypad dialog.
        v.onTouch(edit, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog pad = ShadowDialog.getLatestDialog();
        // Each PIN digit is pressed by its label, then 确 is mapped to the 确定 button; for "123456"
        // that is seven presses.
        for (char c : (pin + "确").toCharArray())
            press(pad.getWindow().getDecorView(), c == '确' ? "确定" : String.valueOf(c));
        // The field shows one * per digit, so "123456" must show "******".
        assertEquals(pin.replaceAll(".", "*"), edit.getText().toString());
    }

    /**
     * Depth-first search from v for a Button whose text equals the given text exactly; it clicks
     * the first one found and returns true, otherwise false.
     */
    static boolean press(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (press(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Asks the server for the SMS code, types it (or the given one) and confirms: the pay request. */
    void smsAndConfirm(VerifyBankCardActivity v, String code) throws Exception {
        byName(v, "up_verify_get_sms_button").performClick();
        // Waits until the server has issued a code for the test phone.
        assertTrue(settle(() -> pay.lastSmsCode(PHONE) != null));
        // Its result is not asserted: this only waits for the progress bar to hide before typing.
        settle(() -> false == byName(v, "up_verify_get_sms_progress_bar").isShown());
        ((EditText) byName(v, "up_verify_get_sms_edit")).setText(code != null ? code : pay.lastSmsCode(PHONE));
        byName(v, "up_verify_confirm_button").performClick();
    }

    /** The whole plug-in walk with the right card data, from LoadingActivity to the result given back to the caller. */
    Intent payInPlugin(LoadingActivity loading) throws Exception {
        PayBankCardActivity[] bank = new PayBankCardActivity[1];
        VerifyBankCardActivity verify = toVerify(loading, bank);
        typePin(verify, PIN);
        smsAndConfirm(verify, null);
        // Confirming starts the result screen for result; its done button finishes it.
        PayResultActivity result = next(verify, PayResultActivity.class);
        byName(result, "up_pay_suc_result_done_button").performClick();
        // Results go back from the innermost screen outwards. Each screen finishes only after its
        // child's result arrives, and returnTo asserts that finishing.
        returnTo(verify, result);
        returnTo(bank[0], verify);
        returnTo(loading, bank[0]);
        // LoadingActivity, the outermost screen, must end with result code 514; its result intent
        // is what the caller receives.
        assertEquals(514, shadowOf(loading).getResultCode());
        return shadowOf(loading).getResultIntent();
    }

    /**
     * True only while the latest alert dialog is showing and its message contains the text.
     */
    static boolean messageShown(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && shadowOf(d).getMessage() != null
                && shadowOf(d).getMessage().toString().contains(text);
    }

    /**
     * Reads two hex digits per byte: "0aff" gives {0x0a, (byte) 0xff}. An odd trailing character
     * is ignored, and a non-hex pair throws NumberFormatException.
     */
    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
