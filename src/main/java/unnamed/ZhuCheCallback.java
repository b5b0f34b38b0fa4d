/*
 * Handles the registration reply. On success it stores the new phone number and password in AyUser
 * and starts a login with LoginCallback; otherwise it shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsLogoZhuChe;

import org.dom4j.Document;

/** 注册结果：成功后用新账号登录 */
public class ZhuCheCallback implements StringCallback {
    final ConsLogoKaiTongActivity activity;
    private final ConsLogoZhuChe zhuChe;

    public ZhuCheCallback(ConsLogoKaiTongActivity activity, ConsLogoZhuChe zhuChe) {
        this.activity = activity;
        this.zhuChe = zhuChe;
    }

    @Override
    public void onResult(String result) {
        Document doc = result == null ? null : XmlUtil.parseDocument(result);
        if (doc != null && "succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result"))) {
            // The credentials are written to AyUser before RequestDenglu is called with an empty
            // second argument.
            AyUser.setUSER_NO(zhuChe.phone);
            AyUser.setUSER_PASSWORD(zhuChe.password);
            ConsLogoKaiTongActivity.getModel(activity).RequestDenglu(new LoginCallback(activity), "");
        } else {
            // A null or unparsable reply shows the network error text, and a rejected one shows
            // resultinfo. An empty resultinfo falls back to "注册失败".
            String info = doc == null ? DialogHelper.networkErrorMessage
                    : XmlUtil.getElementText(doc.getRootElement(), "resultinfo");
            Toast.makeText(activity, info.length() > 0 ? info : "注册失败", Toast.LENGTH_SHORT).show();
        }
    }
}
