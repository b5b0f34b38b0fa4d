/*
 * Drives the electricity service application and fault report flows end to end, from the home tab
 * through list, form and detail screens, against the test server. Each test logs in with a
 * location fix set in a system property, so the forms preselect their city, county and street
 * spinners. Album photos are real JPEG files returned to the form as picker results. Helpers drain
 * the record of activities started for a result to find a picker or form intent. Form results are
 * then fed back to the list screens so they reload. Other tests submit invalid fields and check
 * that the server stored nothing.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyAMainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.AYActivicy.MyApplyBusiListActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultDetailActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultListActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 用电申请 and 故障报修, from the home tab, with the location stand-in and photos from camera/album. */
public class ApplyTest extends AppTestBase {

    @Before
    public void logInAtChengdu() throws Exception {
        // The property holds latitude, longitude and the address parts, comma separated, and it
        // must be set before login and before any form opens. The form tests expect 成都市, 锦江区 and
        // 春熙路 to be chosen from it.
        System.setProperty("baidu.location", "30.657,104.066,中国,四川省,成都市,锦江区,春熙路");
        loginAs("13800000001", "123456");
    }

    @After
    public void clearLocation() {
        // Clearing the property stops the location fix from carrying into later tests that run in
        // the same JVM.
        System.clearProperty("baidu.location");
    }

    /** A real image file, as the camera or the album leaves one. */
    private static File photo(File file) throws Exception {
        // The album subfolder under the cache directory may not exist yet, and ImageIO.write would
        // fail without it.
        file.getParentFile().mkdirs();
        // Writes a 40 by 30 all-black RGB JPEG, so the form receives a file that decodes as an
        // image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static AlertDialog dialog() {
        // Null when no alert dialog has been shown yet; message() allows for that.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs work posted by the button handler, such as starting the
        // picker, before the test looks for the started intent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog d) {
        // getMessage returns a CharSequence, so String.valueOf turns it into a string that
        // equals() can compare.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private static int selected(Activity a, int id) {
        // The tests wait for a position above 0 on the spinners they depend on before they read or
        // submit the form.
        return ((Spinner) a.findViewById(id)).getSelectedItemPosition();
    }

    /** The intent the activity last started for a result with this action or for this class (older ones skipped). */
    private static Intent forResult(Activity a, String what) {
        // Consumes the queue: each non-matching entry is discarded and can't be seen by a later
        // call, and null comes back once the queue is empty.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null;) {
            // && binds tighter than ||, so the null check guards only the class-name comparison,
            // and a plain action match needs no component.
            if (what.equals(r.intent.getAction()) || r.intent.getComponent() != null
                    && what.equals(r.intent.getComponent().getClassName())) {
                return r.intent;
            }
        }
        return null;
    }

    /** Home tab tile -> the screen it starts. */
    private <T extends Activity> T fromHome(int tile, Class<T> cls) throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.layout_cons); // the home card loads the consumers into the cache
        // The fault form's consumer number field offers the cached consumers, so the cache must be
        // filled before any tile is opened.
        assertTrue(settle(() -> new unnamed.ConsCache(app).getConsList() != null));
        click(main, tile);
        Intent i = nextStarted();
        // Fails fast if the tile opened some other screen, rather than starting cls with the wrong
        // intent.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    private MyApplyBusiActivity openBusiForm(MyApplyBusiListActivity list) throws Exception {
        click(list, R.id.title_right);
        Intent i = forResult(list, MyApplyBusiActivity.class.getName());
        MyApplyBusiActivity form = start(MyApplyBusiActivity.class, i);
        // The street and certificate type spinners fill asynchronously, and typing before then
        // could be overwritten by their defaults.
        assertTrue(settle(() -> selected(form, R.id.spn_cons_street) > 0
                && selected(form, R.id.spn_cons_cert_type) > 0));
        return form;
    }

    @Test
    public void serviceApplicationWithIdPhotoShowsInList() throws Exception {
        MyApplyAMainActivity menu = fromHome(R.id.view_menu2, MyApplyAMainActivity.class);
        ListView items = (ListView) menu.findViewById(R.id.lv_main);
        // Row 0 of the apply menu opens the service application list.
        items.performItemClick(null, 0, 0);
        Intent i = nextStarted();
        assertEquals(MyApplyBusiListActivity.class.getName(), i.getComponent().getClassName());
        MyApplyBusiListActivity list = start(MyApplyBusiListActivity.class, i);
        // A visible hint means the list loaded and had no applications, which the later count of 1
        // relies on.
        assertTrue(settle(() -> list.hintView.getVisibility() == android.view.View.VISIBLE));

        MyApplyBusiActivity form = openBusiForm(list);
        // the location fix chose 成都市 / 锦江区 / 春熙路街道; the code lists chose 居民 / 低压居民新装 / 身份证
        assertEquals("成都市", ((Spinner) form.findViewById(R.id.spn_cons_city)).getSelectedItem());
        assertEquals("锦江区", ((Spinner) form.findViewById(R.id.spn_cons_county)).getSelectedItem());
        assertEquals("春熙路街道", ((Spinner) form.findViewById(R.id.spn_cons_street)).getSelectedItem());
        // The mobile field is prefilled from the login number.
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.edt_tel)).getText().toString());
        type(form, R.id.edt_detailaddr, "红星路2段10号");
        type(form, R.id.edt_contact_name, "张小三");
        // A number whose check digit is valid, unlike the one the refusal test uses.
        type(form, R.id.edt_cert_no, "510104198001011236");

        click(form, R.id.edt_cert_photo);
        press(DialogInterface.BUTTON_NEGATIVE); // 相册
        Intent pick = forResult(form, Intent.ACTION_PICK);
        File album = photo(new File(app.getCacheDir(), "album/id.jpg"));
        // Delivers the album file's Uri to the form as the picker's result.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));

        click(form, R.id.btn_submit);
        assertTrue(settle(() -> "申请提交成功".equals(message(dialog()))));
        List<Map<String, String>> rows = server.rows("apply");
        assertEquals(1, rows.size());
        assertEquals("510104001", rows.get(0).get("_township"));
        // A non-empty _pic shows the certificate photo reached the server with the application.
        assertTrue(rows.get(0).get("_pic").length() > 0);
        // The positive button of the success dialog finishes the form.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());

        // The form's own result code, passed to the list as if the form returned, makes the list
        // reload from the server.
        shadowOf(list).receiveResult(i = new Intent(list, MyApplyBusiActivity.class), shadowOf(form).getResultCode(), null);
        assertTrue(settle(() -> list.applyBusinesses.size() == 1));
        // Builds the first row view straight from the adapter, without needing the list laid out.
        android.view.View row = list.adapter.getView(0, null, list.listView);
        assertEquals("张小三", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("低压居民新装", ((TextView) row.findViewById(R.id.txt_reason)).getText().toString());
        // The list shows the application number the server assigned.
        assertEquals(rows.get(0).get("appno"), ((TextView) row.findViewById(R.id.txt_appno)).getText().toString());
    }

    @Test
    public void serviceFormRefusesBadFieldsAndSendsNothing() throws Exception {
        // The list is started directly, without the home tab, so the consumer cache is not filled
        // first.
        MyApplyBusiListActivity list = start(MyApplyBusiListActivity.class);
        MyApplyBusiActivity form = openBusiForm(list);
        type(form, R.id.edt_detailaddr, "红星路2段10号");
        type(form, R.id.edt_contact_name, "张小三");
        // Seven digits fail the mobile check. Each submit stops at the first bad field, in the
        // order mobile, landline, certificate number, photo.
        type(form, R.id.edt_tel, "1380000");
        click(form, R.id.btn_submit);
        assertEquals("请填写正确的移动电话号码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_tel, "13800000001");
        type(form, R.id.edt_homephone, "12");
        click(form, R.id.btn_submit);
        assertEquals("请填写正确的固定电话号码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_homephone, "028-86001001");
        type(form, R.id.edt_cert_no, "510104198001011234"); // wrong check digit
        click(form, R.id.btn_submit);
        assertEquals("请填写正确的证件号码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_cert_no, "510104198001011236");
        click(form, R.id.btn_submit);
        assertEquals("请上传证件照片！", ShadowToast.getTextOfLatestToast());
        // The condition is already true and its result is not checked. Then the server is asked
        // whether any application arrived.
        settle(() -> true);
        assertTrue(server.rows("apply").isEmpty());
    }

    @Test
    public void faultReportWithAlbumPhotoShowsInListAndDetail() throws Exception {
        MyApplyFaultListActivity list = fromHome(R.id.view_menu4, MyApplyFaultListActivity.class);
        assertTrue(settle(() -> list.hintText.getVisibility() == android.view.View.VISIBLE));
        click(list, R.id.title_right);
        Intent i = forResult(list, MyApplyFaultActivity.class.getName());
        MyApplyFaultActivity form = start(MyApplyFaultActivity.class, i);
        // Here the street spinner holds 城市 / 乡镇, so readiness is judged on the county spinner
        // instead.
        assertTrue(settle(() -> selected(form, R.id.spn_cons_county) > 0));
        assertEquals("成都市", ((Spinner) form.findViewById(R.id.spn_cons_city)).getSelectedItem());
        assertEquals("锦江区", ((Spinner) form.findViewById(R.id.spn_cons_county)).getSelectedItem());

        // the consumer number comes from the cached consumers of the home tab
        AutoCompleteTextView consNo = (AutoCompleteTextView) form.findViewById(R.id.edit_cons_no);
        // Two consumers come from the cache. Choosing position 1 fills in the second consumer's
        // number.
        assertEquals(2, consNo.getAdapter().getCount());
        consNo.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("5140101002", consNo.getText().toString());
        click(form, R.id.view_location); // the address from the location fix
        // The address fills in asynchronously after the location view is tapped, so the test waits
        // for it to be non-empty.
        assertTrue(settle(() -> ((TextView) form.findViewById(R.id.edt_detailaddr)).length() > 0));
        assertEquals("成都市锦江区春熙路", ((TextView) form.findViewById(R.id.edt_detailaddr)).getText().toString());
        type(form, R.id.edt_contact_name, "张三");
        type(form, R.id.edt_acceptContent, "店铺整排停电");
        Spinner flag = (Spinner) form.findViewById(R.id.spn_cons_street); // 城市 / 乡镇
        // Selects 乡镇 by its label rather than by position. The server then receives urbanruralflag
        // "02".
        for (int k = 0; k < flag.getCount(); k++) if ("乡镇".equals(flag.getItemAtPosition(k))) flag.setSelection(k);

        click(form, R.id.btn_add_pic);
        press(DialogInterface.BUTTON_NEGATIVE); // 相册 (拍照's EXTRA_OUTPUT file Uri needs the media provider)
        Intent pick = forResult(form, Intent.ACTION_PICK);
        File album = photo(new File(app.getCacheDir(), "album/fault.jpg"));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));

        click(form, R.id.btn_submit);
        assertTrue(settle(() -> "提交成功".equals(message(dialog()))));
        Map<String, String> f = server.rows("fault").get(0);
        assertEquals("店铺整排停电", f.get("fault_desc"));
        assertEquals("510104", f.get("county"));
        assertEquals("02", f.get("urbanruralflag"));
        // _res is a comma-separated list with one entry per uploaded photo, here one.
        assertEquals(1, f.get("_res").split(",").length);
        press(DialogInterface.BUTTON_POSITIVE);

        // The request intent i from opening the form is reused, along with the form's result code,
        // to trigger the list reload.
        shadowOf(list).receiveResult(i, shadowOf(form).getResultCode(), null);
        assertTrue(settle(() -> list.faults.size() == 1));
        android.view.View row = list.faultAdapter.getView(0, null, list.listView);
        assertEquals("5140101002", ((TextView) row.findViewById(R.id.txt_cons_no)).getText().toString());
        assertEquals("成都市锦江区春熙路", ((TextView) row.findViewById(R.id.txt_addr)).getText().toString());
        // fault_date is 14 digits. The groups of 4, 2, 2, 2, 2 and 2 are rejoined with dashes, a
        // space and colons to match the time the row displays.
        assertEquals(f.get("fault_date").replaceAll("(....)(..)(..)(..)(..)(..)", "$1-$2-$3 $4:$5:$6"),
                ((TextView) row.findViewById(R.id.txt_submittime)).getText().toString());

        list.listView.performItemClick(null, 0, 0);
        Intent detail = nextStarted();
        MyApplyFaultDetailActivity d = start(MyApplyFaultDetailActivity.class, detail);
        // The detail screen loads its photos asynchronously, so the test waits until the one
        // uploaded photo is there.
        assertTrue(settle(() -> MyApplyFaultDetailActivity.getPhotoBitmaps(d).size() == 1));
        assertEquals("张三", ((TextView) d.findViewById(R.id.txt_contact_name)).getText().toString());
        assertEquals("店铺整排停电", ((TextView) d.findViewById(R.id.txt_fault_desc)).getText().toString());
    }

    @Test
    public void faultFormRefusesShortDescriptionAndBadMobile() throws Exception {
        // Started directly, since no consumer number is needed to reach the description and mobile
        // checks.
        MyApplyFaultActivity form = start(MyApplyFaultActivity.class);
        assertTrue(settle(() -> selected(form, R.id.spn_cons_county) > 0));
        type(form, R.id.edt_detailaddr, "春熙路1号");
        type(form, R.id.edt_contact_name, "张三");
        // Three characters fall under the five-character minimum for a description. The six
        // characters typed next pass it.
        type(form, R.id.edt_acceptContent, "停电了");
        click(form, R.id.btn_submit);
        assertEquals("故障描述不能少于5个字！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_acceptContent, "整栋楼停电了");
        // A 10-digit landline-style number fails the mobile check.
        type(form, R.id.edt_tel, "0288600100");
        click(form, R.id.btn_submit);
        assertEquals("请填写正确的移动电话号码！", ShadowToast.getTextOfLatestToast());
        settle(() -> true);
        assertTrue(server.rows("fault").isEmpty());
        // The form stays open after a refused submit.
        assertFalse(form.isFinishing());
    }
}
