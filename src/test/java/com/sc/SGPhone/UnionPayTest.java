/*
 * Drives the payment plug-in from LoadingActivity, started with an order intent, through its
 * screens. It checks result extras, messages shown, and card balances on the `pay` server from
 * PluginTestBase. Navigation helpers such as `next`, `toVerify`, `payInPlugin` and `returnTo` come
 * from that base class. The last two tests call the plug-in's crypto helpers and XML parsers
 * directly, without any activity.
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unionpay.server.UnionPayServer;

/** The UnionPay plug-in against the replacement payment server, started by intent with an order XML. */
public class UnionPayTest extends PluginTestBase {

    @Test
    public void paysSeededOrderWithCardSmsAndPassword() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, orderIntent("SG2015010100001", "20150101120000"));
        // The balance is read before paying and must drop by exactly 5000, the same figure
        // returned as `merchantOrderAmt`.
        long before = pay.balance(CARD);
        Intent data = payInPlugin(loading);
        assertEquals("0000", data.getStringExtra("respCode"));
        assertEquals("SG2015010100001", data.getStringExtra("merchantOrderId"));
        assertEquals("5000", data.getStringExtra("merchantOrderAmt"));
        assertEquals(before - 5000, pay.balance(CARD));
    }

    @Test
    public void wrongPasswordOrSmsCodeIsRefusedAndNothingPaid() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, orderIntent("SG2015010100001", "20150101120000"));
        long before = pay.balance(CARD);
        // The one-element array is passed empty and not read afterwards.
        VerifyBankCardActivity verify = toVerify(loading, new PayBankCardActivity[1]);
        // A wrong PIN, 999999, is tried first and must bring up the PIN error message.
        typePin(verify, "999999");
        smsAndConfirm(verify, null);
        assertTrue(settle(() -> messageShown("银行卡密码错误")));
        typePin(verify, PIN);
        // Picks an SMS code that differs from the last one sent to PHONE. If that code was 000000
        // the test sends 111111; otherwise it sends 000000.
        smsAndConfirm(verify, "000000".equals(pay.lastSmsCode(PHONE)) ? "111111" : "000000");
        assertTrue(settle(() -> messageShown("短信验证码错误")));
        // Neither refused attempt moves money, and the verify screen stays open for another try.
        assertEquals(before, pay.balance(CARD));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void exitInPluginReturns9000() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, orderIntent("SG2015010100001", "20150101120000"));
        PayBankCardActivity bank = next(loading, PayBankCardActivity.class);
        bank.onBackPressed(); // the back key
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出支付？", String.valueOf(shadowOf(exit).getMessage()));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the button click posted; only then does `returnTo`
        // hand the result back to the loading activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        returnTo(loading, bank);
        // Leaving through the exit dialog yields respCode 9000 instead of a payment result.
        assertEquals("9000", shadowOf(loading).getResultIntent().getStringExtra("respCode"));
    }

    @Test
    public void unknownOrderShowsServerMessage() throws Exception {
        // The order id is not seeded, so the text the server returns is what the user sees.
        start(LoadingActivity.class, orderIntent("NOSUCHORDER", "20150101120000"));
        assertTrue(settle(() -> messageShown("订单不存在")));
    }

    @Test
    public void supportedBanksListShowsServerBanks() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, orderIntent("SG2015010100001", "20150101120000"));
        PayBankCardActivity bank = next(loading, PayBankCardActivity.class);
        byName(bank, "up_pay_support_bank_card_text").performClick();
        SupportBanksActivity banks = next(bank, SupportBanksActivity.class);
        ListView list = (ListView) byName(banks, "up_support_card_msg_list_view");
        // The adapter is filled after the server answers, so the test waits for all 4 banks; index
        // 2 follows the server's order.
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("中国农业银行", ((TextView) row.findViewById(banks.getResources()
                .getIdentifier("up_support_card_bank_name_text", "id", banks.getPackageName()))).getText().toString());
    }

    @Test
    public void cryptoRoundTrips() throws Exception {
        // The public key goes through its X.509 encoding and Base64 into the plug-in's parser.
        // Decrypting with the private key under PKCS1 padding then checks that `encryptRsa` uses a
        // matching scheme.
        KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        PublicKey pub = RsaEncryptor.parsePublicKey(Base64.getEncoder().encodeToString(kp.getPublic().getEncoded()));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, kp.getPrivate());
        byte[] desKey = TripleDes.generateKey2();
        // RSA-wrapped 3DES key, and 3DES data under it
        assertArrayEquals(desKey, rsa.doFinal(Base64.getDecoder().decode(RsaEncryptor.encryptRsa(pub, desKey))));
        // The round trip includes Chinese text and markup characters, checking the encoding as
        // well as the cipher.
        assertEquals("订单数据<a>", TripleDes.decrypt(desKey, TripleDes.encrypt(desKey, "订单数据<a>")));
        // PIN block: ANSI X9.8 format 0, PIN block XOR PAN block (the 12 digits before the check digit)
        byte[] block = rsa.doFinal(Base64.getDecoder().decode(PinEncrypter.encryptPin(PIN, CARD, pub)));
        // Both blocks are 16 hex digits, 8 bytes each. The PIN block is 06, then the 6-digit PIN,
        // then F padding. The PAN block is 0000 plus the 12 card digits just before the last, e.g.
        // characters 6 to 17 of a 19-digit card number.
        byte[] pin = hex("06" + PIN + "FFFFFFFF"), pan = hex("0000" + CARD.substring(CARD.length() - 13, CARD.length() - 1));
        // Only the first 8 decrypted bytes are compared, one per byte of the XOR.
        for (int i = 0; i < 8; i++)
            assertEquals((byte) (pin[i] ^ pan[i]), block[i]);
        // the plug-in's own preferences: 3DES + MD5 signature under the key from KeyInfo
        assertEquals("T10000001", CryptoUtil.decryptParam(CryptoUtil.encryptParam("T10000001")));
        // Replacing everything from the first `|` with `|0` breaks the signature part, and
        // `decryptParam` then returns an empty string instead of the value.
        assertEquals("", CryptoUtil.decryptParam(CryptoUtil.encryptParam("T10000001").replaceAll("\\|.*", "|0")));
    }

    @Test
    public void parsersReadServerReplies() {
        // Reads the reply fields by element name; `merchantName` is parsed but not checked.
        OrderInfoEntity o = new OrderInfoParser().parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?><unionpay application=\"CheckOrder.Rsp\">"
                + "<respCode>0000</respCode><merchantName>国网四川省电力公司</merchantName><merchantOrderId>P1</merchantOrderId>"
                + "<merchantOrderAmt>5000</merchantOrderAmt></unionpay>");
        assertEquals("0000", o.getRespCode());
        assertEquals("P1", o.getMerchantOrderId());
        assertEquals("5000", o.getMerchantOrderAmt());
        // This reply has no XML declaration. `checkFlag` must come back as text so its leading
        // zeros survive.
        QueryPayKeyEntity k = new CardDetailParser().parse("<unionpay><respCode>0000</respCode><cardNo>" + CARD
                + "</cardNo><activateStatus>1</activateStatus><checkFlag>0010011</checkFlag><phoneNo>" + PHONE + "</phoneNo></unionpay>");
        assertEquals("1", k.getActivateStatus());
        assertEquals("0010011", k.getCheckFlag());
        assertEquals(PHONE, k.getPhoneNo());
    }
}
