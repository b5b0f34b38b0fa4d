/*
 * Handles the reply to a verification-code request on MyConsBindAddActivity. It always closes the
 * loading dialog and clears the code input. On failure it marks the code as failed and makes the
 * OK button unclickable. On success it shows the decrypted code and makes the button usable. A
 * max-accounts reply offers a dialog that closes the screen.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class CheckCodeCallback implements ResultCallback<AyResultBean> {
    final MyConsBindAddActivity activity;

    public CheckCodeCallback(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AyResultBean ayResultBean, RequestTask requestTask) {
        LoadingDialogs.closeDialog();
        MyConsBindAddActivity.getCheckCodeEdit(activity).setText("");
        // A null reply is handled the same way as a parameter error. The failure label written
        // here is what SubmitBindClickListener later compares with the user's input.
        if (ayResultBean == null || TextUtils.equals(ayResultBean.result, "parametererror")) {
            MyConsBindAddActivity.getCheckCodeText(activity).setText("失败");
            MyConsBindAddActivity.getCheckCodeEdit(activity).setHint("请重新获取验证码");
            MyConsBindAddActivity.getOkButton(activity).setClickable(false);
        } else {
            if (TextUtils.equals(ayResultBean.result, "succeed")) {
                String checkcode = ayResultBean.checkcode;
                try {
                    checkcode = CipherUtil.decryptDes(checkcode, "YOUR_DES_KEY");
                } catch (Exception e0) {
                    // keep the raw value if it cannot be decrypted
                }
                // This displayed text becomes the expected code that SubmitBindClickListener
                // matches against what the user typed.
                MyConsBindAddActivity.getCheckCodeText(activity).setText(checkcode);
                MyConsBindAddActivity.getCheckCodeEdit(activity).setHint("请输入验证码");
                MyConsBindAddActivity.getOkButton(activity).setEnabled(true);
                MyConsBindAddActivity.getOkButton(activity).setClickable(true);
            } else {
                // Any other result code leaves the form as it was, apart from the closed loading
                // dialog and the cleared input above.
                if (TextUtils.equals(ayResultBean.result, "hasmaxcons")) {
                    AlertUtils.showSingleButtonDialog(activity, "已达到最大绑定数用户数量", new CloseActivityListener(this));
                }
            }
        }
    }

    @Override
    public void onProgress(Integer... args) {}
}
