/*
 * Parses the server's XML reply to a verification-code request. When the result element reads
 * succeed, the checkcode value goes into the activity's input; otherwise the resend countdown is
 * reset and a toast shows the server's message or a fallback.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;

import org.dom4j.Document;

/** 注册验证码：显示服务器下发的验证码 */
public class CheckcodeCallback implements StringCallback {
    final ConsLogoKaiTongActivity activity;

    public CheckcodeCallback(ConsLogoKaiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A null reply is handled like unparsable XML and reported with the network error message.
        Document doc = result == null ? null : XmlUtil.parseDocument(result);
        if (doc != null && "succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result"))) {
            ConsLogoKaiTongActivity.getNewKeyInput(activity)
                    .setText(XmlUtil.getElementText(doc.getRootElement(), "checkcode"));
        } else {
            // 失败时可重新获取
            ConsLogoKaiTongActivity.setLastTime(activity, 0);
            String info = doc == null ? DialogHelper.networkErrorMessage
                    : XmlUtil.getElementText(doc.getRootElement(), "resultinfo");
            Toast.makeText(activity, info.length() > 0 ? info : "获取验证码失败", Toast.LENGTH_SHORT).show();
        }
    }
}
