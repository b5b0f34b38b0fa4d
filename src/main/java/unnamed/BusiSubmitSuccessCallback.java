/*
 * Shows a success message dialog whenever a reply arrives, without checking the bean or the task
 * result. The dialog's button listener holds this callback to reach the activity.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class BusiSubmitSuccessCallback implements ApiRequester.ResultCallback<AyResultBean> {
    final MyApplyBusiActivity activity;

    public BusiSubmitSuccessCallback(MyApplyBusiActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(AyResultBean aBean, RequestTask2.TaskResult aResult) {
        activity.showMessageDialog("申请提交成功", new BusiSubmitSuccessClickListener(this));
    }
}
