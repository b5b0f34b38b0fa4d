/*
 * Turns the password-change reply into a toast. On success it also closes the screen. A non-empty
 * resultinfo from the server is shown as is; otherwise, including a null bean, a generic failure
 * message is shown.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.sc.SGPhone.Bean.AyResultBean;

public class PasswordModifyCallback implements ApiRequester.ResultCallback<AyResultBean> {
    final Activity activity;

    public PasswordModifyCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AyResultBean bean, RequestTask2.TaskResult result) {
        if (bean != null && TextUtils.equals(bean.result, AyResultBean.RESULT_SUCCEED)) {
            Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (bean != null && !TextUtils.isEmpty(bean.resultinfo)) {
            Toast.makeText(activity, bean.resultinfo, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "密码修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
