/*
 * Checks the main screen's tab bar and side menu when logged in and when logged out. shown reads
 * whichever fragment currently sits in the frag_main container, so each click is judged by the
 * fragment type it leaves there. The logged-in test calls loginAs before starting the screen; the
 * logged-out test does not.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYFragment.MenuMainFragment;
import com.sc.SGPhone.AYFragment.MenuMyFragment;
import com.sc.SGPhone.AYFragment.MenuServeFragment;
import com.sc.SGPhone.AYFragment.MenuZhiNengFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The four tabs, the side menu when logged in, the log-in prompt when logged out. */
public class MainScreenTest extends AppTestBase {

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frag_main);
    }

    @Test
    public void loggedInTabsSwitchAndSideMenuOpens() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity a = start(MainActivity.class);
        assertTrue(shown(a) instanceof MenuMainFragment);
        // Goes through tabs two to four and then back to three, so leaving a tab and returning to
        // it is covered.
        click(a, R.id.menu_item2);
        assertTrue(shown(a) instanceof MenuMyFragment);
        click(a, R.id.menu_item3);
        assertTrue(shown(a) instanceof MenuServeFragment);
        click(a, R.id.menu_item4);
        assertTrue(shown(a) instanceof MenuZhiNengFragment);
        click(a, R.id.menu_item3);
        assertTrue(shown(a) instanceof MenuServeFragment);

        assertFalse(MainActivity.getSlidingMenu(a).isMenuShowing());
        // The title bar's left button opens the side menu.
        click(a, R.id.title_left);
        assertTrue(MainActivity.getSlidingMenu(a).isMenuShowing());
    }

    @Test
    public void loggedOutHomeAndMineAskToLogIn() throws Exception {
        MainActivity a = start(MainActivity.class);
        // Logged out, the screen opens on the serve tab rather than on home.
        assertTrue(shown(a) instanceof MenuServeFragment);
        click(a, R.id.menu_item2);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("访问该功能需要登录，是否立即跳转？",
                org.robolectric.Shadows.shadowOf(prompt).getMessage().toString());
        // The tab does not change while the prompt is open.
        assertTrue(shown(a) instanceof MenuServeFragment);
        // Accepting the prompt starts the log-in screen.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The fourth tab needs no log-in: it switches without a prompt and starts nothing.
        click(a, R.id.menu_item4);
        assertTrue(shown(a) instanceof MenuZhiNengFragment);
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }
}
