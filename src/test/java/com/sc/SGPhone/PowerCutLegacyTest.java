/*
 * Tests the older subscription and power-cut screens for a user logged in through the old log-in
 * screen. Setup clears the session key and keyword string, stores one supply unit locally, logs in
 * and waits for the log-in screen to finish. The tests change the SMS and balance switches and the
 * keyword list, then check what the server saved against the user's row. A final check is that the
 * server refuses more than five keywords, and that the old power-cut list shows the notices the
 * saved keywords match.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.ConsConfigActivity;
import com.sc.SGPhone.AYActivicy.ConsConfigDyActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYActivicy.CutMainActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.Old.Bean.AySaOrg;
import java.util.Arrays;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.EntityDbWriter;

/** The older subscription and power-cut screens, started by intent, for a user logged in on the old screen. */
public class PowerCutLegacyTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        // Both are reset to "" so no earlier test's session or keywords leak into this one.
        AyUser.setSESSION_KEY("");
        AyUser.setNOTICE_TXT("");
        // the supply units the start-up content sync keeps in SA_ORG (city companies under 51101)
        AySaOrg org = new AySaOrg();
        org.setORG_NO("51401");
        org.setORG_AREA("成都");
        org.setORG_NAME("国网成都供电公司");
        org.setATTR4("51101");
        // Writes the unit into the local table, which the keyword screen's area spinner is
        // expected to offer.
        new EntityDbWriter(app).saveSaOrgs(Arrays.asList(org));
        ConsLogoActivity a = start(ConsLogoActivity.class);
        type(a, R.id.edt_cons_logo_phone, "13800000001");
        type(a, R.id.edt_cons_logo_password, "123456");
        click(a, R.id.btn_cons_logo_ok);
        // The log-in screen finishes once log-in succeeds; waiting for that makes every test start
        // logged in.
        assertTrue(settle(a::isFinishing));
    }

    /**
     * Finds the server's user row by phone each time it is called, so a test always sees the
     * latest saved values; returns null when no row matches.
     */
    private Map<String, String> user() {
        for (Map<String, String> u : server.rows("user"))
            if ("13800000001".equals(u.get("phone")))
                return u;
        return null;
    }

    @Test
    public void switchesAreReadFromAndSavedOnTheServer() throws Exception {
        ConsConfigActivity a = start(ConsConfigActivity.class);
        CheckBox sms = a.findViewById(R.id.cb_is_dxdy), balance = a.findViewById(R.id.cb_is_yetx);
        // The balance switch is loaded as on, with its label changed to 开; SMS starts off.
        assertTrue(settle(() -> balance.isChecked() && "开".equals(balance.getText().toString())));
        assertFalse(sms.isChecked());
        click(a, R.id.relativelayout_consconfig_t2); // the SMS row switches SMS on
        assertTrue(sms.isChecked());
        click(a, R.id.btn_config_ok);
        assertTrue(settle(() -> "订阅成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Saving sends both switches; the server row then holds "1" for each.
        assertEquals("1", user().get("IS_DXDY"));
        assertEquals("1", user().get("IS_YETS"));
    }

    @Test
    public void keywordsAtMostFiveAreSavedAndListTheirPowerCuts() throws Exception {
        ConsConfigActivity config = start(ConsConfigActivity.class);
        click(config, R.id.btn_config_add);
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(ConsConfigDyActivity.class.getName(), next.getComponent().getClassName());
        ConsConfigDyActivity dy = start(ConsConfigDyActivity.class, next);
        // The first add has no keyword; the second has a keyword but no area. Each is refused with
        // a message in a dialog's txt_main view.
        click(dy, R.id.btn_config_add);
        assertEquals("请输入正确的关键字信息！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_main)).getText().toString());
        type(dy, R.id.edt_cons_config_key, "春熙");
        click(dy, R.id.btn_config_add);
        assertEquals("请选择停电区域！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_main)).getText().toString());
        ((Spinner) dy.findViewById(R.id.spn_cons_config_area)).setSelection(1);
        // Idling after the area is selected lets the spinner's selection callback run before the
        // adds.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (String k : new String[]{"春熙", "红星路", "浆洗", "临园", "锦江"}) {
            type(dy, R.id.edt_cons_config_key, k);
            click(dy, R.id.btn_config_add);
        }
        ListView list = dy.findViewById(R.id.lv_cons_config_dy);
        assertEquals(5, list.getAdapter().getCount());
        type(dy, R.id.edt_cons_config_key, "武侯");
        click(dy, R.id.btn_config_add); // the sixth is refused
        assertEquals("已添加5条关键字信息，请删除后在添加！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_main)).getText().toString());
        assertEquals(5, list.getAdapter().getCount());
        click(dy, R.id.btn_cons_return);
        // Returning joins the keywords in the order added, as "unit-area-keyword" entries
        // separated by commas, e.g. 51401-成都-春熙.
        assertEquals("51401-成都-春熙,51401-成都-红星路,51401-成都-浆洗,51401-成都-临园,51401-成都-锦江", AyUser.getNOTICE_TXT());

        click(config, R.id.btn_config_ok);
        assertTrue(settle(() -> "订阅成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The server stores the exact string from AyUser.
        assertEquals(AyUser.getNOTICE_TXT(), user().get("NOTICE_TXT"));

        // the old power-cut list shows each 成都 notice a keyword matches once (春熙, 红星路, 锦江: one notice); 临园 is in 绵阳
        CutMainActivity cut = start(CutMainActivity.class);
        ListView cuts = CutMainActivity.getController(cut).getContentView();
        // Two rows, though five keywords were saved, which shows that duplicate matches are merged
        // into one notice.
        assertTrue(settle(() -> cuts.getAdapter() != null && cuts.getAdapter().getCount() == 2));
        assertTrue(((String) cuts.getAdapter().getItem(0)).contains("春熙路"));
        assertTrue(((String) cuts.getAdapter().getItem(1)).contains("浆洗街"));
    }

    @Test
    public void serverRefusesASixthKeyword() throws Exception {
        ConsConfigActivity a = start(ConsConfigActivity.class);
        assertTrue(settle(() -> ((CheckBox) a.findViewById(R.id.cb_is_yetx)).isChecked()));
        // Six entries are set directly, getting past the keyword screen's limit, so the server
        // must do the refusing.
        AyUser.setNOTICE_TXT("51401-成都-a,51401-成都-b,51401-成都-c,51401-成都-d,51401-成都-e,51401-成都-f");
        click(a, R.id.btn_config_ok);
        assertTrue(settle(() -> "停电关注关键字最多5条".equals(ShadowToast.getTextOfLatestToast())));
        // An absent field counts as "", so the check accepts either an empty or a missing value.
        assertEquals("", user().get("NOTICE_TXT") == null ? "" : user().get("NOTICE_TXT"));
    }
}
