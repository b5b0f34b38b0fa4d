/*
 * Handles the user-info reply for MyApplyPayActivity. A null bean or an empty cons_no shows an
 * error dialog whose button closes the activity; otherwise the bean is stored on the activity and
 * passed to showBean through getApplyPayBean.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Bean.ApplyPayBean;

public class PayUserInfoCallback implements ApiRequester.ResultCallback<ApplyPayBean> {
    final MyApplyPayActivity activity;

    public PayUserInfoCallback(MyApplyPayActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(ApplyPayBean aBean, RequestTask2.TaskResult aResult) {
        if (aBean == null || TextUtils.isEmpty(aBean.cons_no)) {
            activity.showMessageDialog("获取用户信息失败！", new PayUserInfoClickListener(this));

            return;
        }

        MyApplyPayActivity.setApplyPayBean(activity, aBean);
        MyApplyPayActivity.showBean(activity, MyApplyPayActivity.getApplyPayBean(activity));
    }
}
