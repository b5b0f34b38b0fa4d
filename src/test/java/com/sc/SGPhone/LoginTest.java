/*
 * Drives the log-in screen through its fields and button against the test server, then checks
 * which screen starts, which toast appears and what UserManager keeps. login only types and
 * clicks, so each test decides whether to wait; the empty-field checks read their toast at once,
 * without waiting.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.Bean.UserBean;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import unnamed.UserManager;

/** Log-in: phone and password, the server checks them, the session is kept, then the main screen. */
public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh log-in screen on each call, so emptyFieldIsRefused can submit twice.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.edt_login_phone, phone);
        type(a, R.id.edt_login_password, password);
        click(a, R.id.btn_login);
        return a;
    }

    @Test
    public void rightPasswordOpensMainWithASession() throws Exception {
        LoginActivity a = login("13800000001", "123456");
        Intent next = nextStarted();
        // The main screen must be the activity started next, and the log-in screen finishes
        // itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        UserBean user = new UserManager(app).getUser();
        assertEquals("13800000001", user.phone);
        assertFalse(user.session_key.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        login("13800000001", "111111");
        // The refusal arrives only after the server answers, so the test waits for any toast
        // before reading it.
        assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A refused log-in stores no user.
        assertFalse(new UserManager(app).isLoggedIn());
    }

    @Test
    public void emptyFieldIsRefused() throws Exception {
        login("", "123456");
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // Neither refused submission starts a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
