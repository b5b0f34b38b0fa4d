package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.BusiAcceptListActivity;
import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;
import com.sc.SGPhone.AYModel.AyUser;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import unnamed.UserManager;

/** The older screens started by intent: 用电申请 (BusinessAccept*, JSON) and 网上购电申请 (ConsApply*, RequestNew). */
public class ApplyLegacyTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001", "123456");
        AyUser.setUSER_NO("13800000001"); // the old screens read the session from AyUser, as Old/ReadCarActivity sets it
        AyUser.setSESSION_KEY(new UserManager(app).getUser().session_key);
    }

    /** The text of the old-style message dialog (DialogHelper) on screen, or null. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.txt_main);
        return t == null ? null : t.getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_listdialog_1).performClick();
    }

    private static void pick(Spinner s, int position) {
        s.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The form, with 成都市 / 锦江区 / 书院街街道 chosen from the lists the server sends. */
    private BusinessAcceptActivity openForm(Intent i) throws Exception {
        BusinessAcceptActivity form = start(BusinessAcceptActivity.class, i);
        int[] spinners = {R.id.spn_cons_city, R.id.spn_cons_county, R.id.spn_cons_street};
        int[] choices = {1, 1, 2};
        for (int k = 0; k < 3; k++) {
            Spinner s = (Spinner) form.findViewById(spinners[k]);
            assertTrue(settle(() -> s.getCount() == 3)); // 请选择 + two places
            pick(s, choices[k]);
        }
        return form;
    }

    @Test
    public void oldServiceApplicationIsSubmittedAndListed() throws Exception {
        BusiAcceptListActivity list = start(BusiAcceptListActivity.class);
        assertTrue(settle(() -> list.adapter != null));
        assertEquals(0, list.adapter.getCount());
        click(list, R.id.btn_right);
        Intent i = shadowOf(list).getNextStartedActivityForResult().intent;
        BusinessAcceptActivity form = openForm(i);
        assertEquals("身份证", ((Spinner) form.findViewById(R.id.spn_cons_cert_type)).getSelectedItem());

        type(form, R.id.edt_cons_addr, "东大街5号");
        type(form, R.id.edt_cons_contact_name, "张小三");
        type(form, R.id.edt_cons_homephone, "028-86001001");
        type(form, R.id.edt_cert_no, "510104198001011236");
        click(form, R.id.btn_cons_kaitong_btnok);
        assertEquals("请上传证件照片！", message());
        confirm();
        File album = new File(app.getCacheDir(), "album/id.jpg");
        album.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", album);
        click(form, R.id.edt_cert_photo); // 相册
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(album)));
        click(form, R.id.btn_cons_kaitong_btnok);
        assertTrue(settle(() -> "提交成功！".equals(message())));
        Map<String, String> row = server.rows("apply").get(0);
        assertEquals("张小三", row.get("cons_name"));
        assertEquals("510104002", row.get("_township"));
        assertTrue(row.get("_pic").length() > 0);
        confirm();
        assertTrue(form.isFinishing());

        shadowOf(list).receiveResult(i, shadowOf(form).getResultCode(), null);
        assertTrue(settle(() -> list.adapter.getCount() == 1));
        android.view.View r = list.adapter.getView(0, null, list.listView);
        assertEquals(row.get("appno"), ((TextView) r.findViewById(R.id.txt_appno)).getText().toString());
        assertEquals("张小三", ((TextView) r.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void oldServiceFormRefusesBadPhonesAndId() throws Exception {
        BusinessAcceptActivity form = openForm(new Intent(app, BusinessAcceptActivity.class));
        type(form, R.id.edt_cons_addr, "东大街5号");
        type(form, R.id.edt_cons_contact_name, "张小三");
        type(form, R.id.edt_cons_mobilephone, "1380000");
        click(form, R.id.btn_cons_kaitong_btnok);
        assertEquals("请填写正确的移动电话号码！", message());
        type(form, R.id.edt_cons_mobilephone, "13800000001");
        type(form, R.id.edt_cons_homephone, "12");
        click(form, R.id.btn_cons_kaitong_btnok);
        assertEquals("请填写正确的固定电话号码！", message());
        type(form, R.id.edt_cons_homephone, "028-86001001");
        type(form, R.id.edt_cert_no, "510104198001011234"); // wrong check digit
        click(form, R.id.btn_cons_kaitong_btnok);
        assertEquals("请填写正确的证件号码！", message());
        settle(() -> true);
        assertTrue(server.rows("apply").isEmpty());
    }
}
