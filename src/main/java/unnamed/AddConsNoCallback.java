/*
 * Handles the reply to adding an account number, which it parses as XML. When the result element
 * reads "succeed", it clears the input and requests the account list again, without dismissing
 * progress. Otherwise it dismisses progress and shows the server's resultinfo in a toast.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;

import org.dom4j.Document;

/** 旧版添加户号结果：成功后重新查询户号，失败时提示服务器的原因 */
public class AddConsNoCallback implements StringCallback {
    final ConsLogoAddConsNOActivity activity;

    public AddConsNoCallback(ConsLogoAddConsNOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Document doc = result == null ? null : XmlUtil.parseDocument(result);
        if (doc != null && "succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result"))) {
            ConsLogoAddConsNOActivity.getConsNoInput(activity).setText("");
            ConsLogoAddConsNOActivity.getModel(activity).RequestSelectConsNo(new SelectConsNoCallback(activity, true));
            return;
        }
        ProgressHelper.dismiss();
        // A null or unparsable reply uses the network-error text.
        String info = doc == null ? DialogHelper.networkErrorMessage : XmlUtil.getElementText(doc.getRootElement(), "resultinfo");
        // An empty resultinfo falls back to the generic failure message.
        Toast.makeText(activity, info.length() > 0 ? info : "添加户号失败", Toast.LENGTH_SHORT).show();
    }
}
