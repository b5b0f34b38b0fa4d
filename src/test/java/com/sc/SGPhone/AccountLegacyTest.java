package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;
import com.sc.SGPhone.AYModel.AyUser;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older log-in and registration screens (ConsLogoModel), started by intent. */
public class AccountLegacyTest extends AppTestBase {

    @Before
    public void loggedOut() {
        AyUser.setSESSION_KEY("");
    }

    private static boolean toast(String text) throws Exception {
        return settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private ConsLogoActivity logIn(String phone, String password) {
        ConsLogoActivity a = start(ConsLogoActivity.class);
        type(a, R.id.edt_cons_logo_phone, phone);
        type(a, R.id.edt_cons_logo_password, password);
        click(a, R.id.btn_cons_logo_ok);
        return a;
    }

    @Test
    public void seededUserLogsInThroughTheOldScreen() throws Exception {
        ConsLogoActivity a = logIn("13800000001", "123456");
        assertTrue(settle(a::isFinishing));
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("张三", AyUser.getUSER_NAME());
        assertFalse(AyUser.getSESSION_KEY().isEmpty());
    }

    @Test
    public void oldLogInRefusals() throws Exception {
        logIn("", "123456");
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        ConsLogoActivity a = logIn("13800000001", "000000");
        assertTrue(toast("密码错误"));
        assertFalse(a.isFinishing());
        assertEquals("", AyUser.getSESSION_KEY());
    }

    private ConsLogoKaiTongActivity register(String phone, String pwd, String confirm, boolean rightCode)
            throws Exception {
        ConsLogoKaiTongActivity a = start(ConsLogoKaiTongActivity.class);
        type(a, R.id.edt_cons_kaitong_cert_no, "510104199002021111");
        type(a, R.id.edt_cons_kaitong_phone, phone);
        click(a, R.id.btn_cons_kaitong_checkcode);
        EditText shown = (EditText) a.findViewById(R.id.txt_cons_kaitong_key_new);
        assertTrue(settle(() -> shown.getText().length() == 6));
        String code = shown.getText().toString();
        type(a, R.id.edt_cons_kaitong_password, pwd);
        type(a, R.id.edt_cons_kaitong_password_ok, confirm);
        type(a, R.id.edt_cons_kaitong_key, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_cons_kaitong_btnok);
        return a;
    }

    @Test
    public void newPhoneRegistersWithTheServersCodeAndIsLoggedIn() throws Exception {
        ConsLogoKaiTongActivity a = register("13900000009", "pw2024", "pw2024", true);
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(AyUser.getSESSION_KEY().isEmpty());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_listdialog_2).performClick();
        assertTrue(a.isFinishing());
        assertEquals(23, shadowOf(a).getResultCode());
        ConsLogoActivity login = logIn("13900000009", "pw2024");
        assertTrue(settle(login::isFinishing));
    }

    @Test
    public void registrationRefusals() throws Exception {
        register("13900000008", "pw2024", "pw2025", true);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        register("13900000008", "pw2024", "pw2024", false);
        assertTrue(toast("验证码错误"));
        register("13800000001", "pw2024", "pw2024", true);
        assertTrue(toast("该手机号码已注册"));
        ConsLogoKaiTongActivity a = start(ConsLogoKaiTongActivity.class);
        type(a, R.id.edt_cons_kaitong_phone, "1390000");
        click(a, R.id.btn_cons_kaitong_checkcode);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertEquals("", AyUser.getSESSION_KEY());
    }
}
