/*
 * Parses the old XML login reply and stores the session and user flags in AyUser. It saves them to
 * the database and flags the main screen to reload account numbers. A registration screen stays
 * open to offer binding; any other screen returns result code 2 and closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsLogoModel;

import org.dom4j.Document;
import org.dom4j.Element;

/** 旧版登录结果：保存会话和用户信息，通知户号刷新 */
public class LoginCallback implements StringCallback {
    final Activity activity;

    public LoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A null reply and text that does not parse are both treated as a network error.
        Document doc = result == null ? null : XmlUtil.parseDocument(result);
        if (doc == null) {
            Toast.makeText(activity, DialogHelper.networkErrorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Element root = doc.getRootElement();
        // Only the exact text "succeed" counts as success; otherwise the server's resultinfo is
        // shown when present.
        if (!"succeed".equals(XmlUtil.getElementText(root, "result"))) {
            String info = XmlUtil.getElementText(root, "resultinfo");
            Toast.makeText(activity, info.length() > 0 ? info : "登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        AyUser.setSESSION_KEY(XmlUtil.getElementText(root, "session_key"));
        // The phone element fills both USER_NO and USER_PHONE.
        AyUser.setUSER_NO(XmlUtil.getElementText(root, "phone"));
        AyUser.setUSER_NAME(XmlUtil.getElementText(root, "username"));
        AyUser.setUSER_PHONE(XmlUtil.getElementText(root, "phone"));
        AyUser.setIS_YETS(XmlUtil.getElementText(root, "IS_YETS"));
        AyUser.setIS_JTBH(XmlUtil.getElementText(root, "IS_JTBH"));
        AyUser.setIS_XXTS(XmlUtil.getElementText(root, "IS_XXTS"));
        AyUser.setIS_DXDY(XmlUtil.getElementText(root, "IS_DXDY"));
        // Runs only after all AyUser fields above have been set.
        new ConsLogoModel(activity).SaveAyUserToDB();
        // 登录后主界面重新获取户号
        activity.getSharedPreferences("aysgphoneupdatecons", 0).edit().putString("consupdate", "1").commit();
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        if (activity instanceof ConsLogoKaiTongActivity) {
            ((ConsLogoKaiTongActivity) activity).showBindPrompt();
        } else {
            // Reached only after a successful login, so result code 2 is set only in that case.
            activity.setResult(2, new Intent());
            activity.finish();
        }
    }
}
