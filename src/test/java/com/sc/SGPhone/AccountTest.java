package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.sc.SGPhone.AYActivicy.ConsLogoGoPasswordActivity;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.LoginModifyPwdActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyChangeSkinActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import unnamed.UserManager;

/** Change password and log out, skins, and the older account screens started by intent. */
public class AccountTest extends AppTestBase {

    /** Logs in and opens the main screen with its side menu. */
    private MainActivity mainAs(String phone, String password) throws Exception {
        loginAs(phone, password);
        return start(MainActivity.class);
    }

    /** Starts the screen the app asked for, as Android would. */
    private <T extends Activity> T follow(Class<T> cls) throws Exception {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static boolean toast(String text) throws Exception {
        return settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginModifyPwdActivity changePassword(MainActivity main, String old, String new1, String new2)
            throws Exception {
        click(main, R.id.view_changepwd);
        LoginModifyPwdActivity a = follow(LoginModifyPwdActivity.class);
        type(a, R.id.edt_cons_updatepassword_old, old);
        type(a, R.id.edt_cons_updatepassword_new1, new1);
        type(a, R.id.edt_cons_updatepassword_new2, new2);
        click(a, R.id.btn_cons_gopassword_btnok);
        return a;
    }

    @Test
    public void changePasswordThenLogOutAndLogInWithTheNewOne() throws Exception {
        MainActivity main = mainAs("13800000001", "123456");
        LoginModifyPwdActivity a = changePassword(main, "123456", "abc123", "abc123");
        assertTrue(toast("密码修改成功"));
        assertTrue(a.isFinishing());

        click(main, R.id.btn_logout);
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(new UserManager(app).isLoggedIn());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_login_phone, "13800000001");
        type(login, R.id.edt_login_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(toast("密码错误"));
        loginAs("13800000001", "abc123");
        assertTrue(new UserManager(app).isLoggedIn());
    }

    @Test
    public void passwordChangeRefusals() throws Exception {
        MainActivity main = mainAs("13800000002", "654321");
        changePassword(main, "", "abc123", "abc123");
        assertEquals("请输入原密码！", ShadowToast.getTextOfLatestToast());
        changePassword(main, "654321", "", "");
        assertEquals("请输入新密码！", ShadowToast.getTextOfLatestToast());
        changePassword(main, "654321", "abc123", "abc124");
        assertEquals("两次输入的新密码不一致！", ShadowToast.getTextOfLatestToast());
        LoginModifyPwdActivity a = changePassword(main, "000000", "abc123", "abc123");
        assertTrue(toast("原密码错误"));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void skinSwitchRestartsMainWithTheOtherTheme() throws Exception {
        MainActivity main = mainAs("13800000001", "123456");
        assertEquals("蓝色", main.getThemeName());
        View top = (View) main.findViewById(R.id.title_left).getParent();
        int blue = ((ColorDrawable) top.getBackground()).getColor();

        click(main, R.id.view_changeskin);
        MyChangeSkinActivity skins = follow(MyChangeSkinActivity.class);
        GridView grid = (GridView) skins.findViewById(R.id.gridView);
        grid.getAdapter().getView(1, null, grid).performClick();

        MainActivity restarted = follow(MainActivity.class);
        assertEquals("绿色", restarted.getThemeName());
        View newTop = (View) restarted.findViewById(R.id.title_left).getParent();
        int green = ((ColorDrawable) newTop.getBackground()).getColor();
        assertNotEquals(blue, green);
        assertEquals(restarted.getResources().getColor(R.color.skin_green), green);
        View homeIcon = ((ViewGroup) restarted.findViewById(R.id.menu_item1)).getChildAt(0);
        assertEquals(green, ((GradientDrawable) homeIcon.getBackground()).getColor().getDefaultColor());
    }

    private ConsLogoGoPasswordActivity forgot(String certNo, String phone) {
        ConsLogoGoPasswordActivity a = start(ConsLogoGoPasswordActivity.class);
        type(a, R.id.edt_cons_kaitong_cert_no, certNo);
        type(a, R.id.edt_cons_kaitong_phone, phone);
        click(a, R.id.btn_cons_gopassword_btnok);
        return a;
    }

    @Test
    public void forgottenPasswordIsResetAndSentBySms() throws Exception {
        ConsLogoGoPasswordActivity a = forgot("510104198001011234", "13800000003");
        assertTrue(toast("密码修改成功"));
        assertTrue(a.isFinishing());
        String sms = server.rows("sms").get(0).get("text");
        assertEquals("13800000003", server.rows("sms").get(0).get("phone"));
        loginAs("13800000003", sms.replaceAll("\\D", ""));
        assertTrue(new UserManager(app).isLoggedIn());
    }

    @Test
    public void forgottenPasswordRefusals() throws Exception {
        forgot("", "13800000003");
        assertEquals("请输入证件号码！", ShadowToast.getTextOfLatestToast());
        forgot("510104198001011234", "");
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        ConsLogoGoPasswordActivity a = forgot("510104198001019999", "13800000003");
        assertTrue(toast("证件号码与注册信息不符"));
        assertFalse(a.isFinishing());
        forgot("510104198001011234", "13899999999");
        assertTrue(toast("用户不存在"));
        assertTrue(server.rows("sms").isEmpty());
    }
}
