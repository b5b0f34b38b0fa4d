/*
 * Handles the reply to unbinding an account.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;

import org.dom4j.Document;

/** 旧版删除户号结果：成功后重新查询户号 */
public class DeleteConsNoCallback implements StringCallback {
    final ConsLogoAddConsNOActivity activity;

    public DeleteConsNoCallback(ConsLogoAddConsNOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Document doc = result == null ? null : XmlUtil.parseDocument(result);
        // On success the progress dialog stays open while the account list is queried again with
        // SelectConsNoCallback.
        if (doc != null && "succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result"))) {
            Toast.makeText(activity, "解除绑定成功", Toast.LENGTH_SHORT).show();
            ConsLogoAddConsNOActivity.getModel(activity).RequestSelectConsNo(new SelectConsNoCallback(activity, false));
            return;
        }
        ProgressHelper.dismiss();
        // A null or unparsable reply shows the network error text; otherwise the server's
        // resultinfo text is shown.
        String info = doc == null ? DialogHelper.networkErrorMessage : XmlUtil.getElementText(doc.getRootElement(), "resultinfo");
        // An empty message falls back to a generic failure text.
        Toast.makeText(activity, info.length() > 0 ? info : "解除绑定失败", Toast.LENGTH_SHORT).show();
    }
}
