/*
 * Handles the application submit reply. A null bean, a result other than "succeed" or an empty
 * appno shows a failure toast; otherwise the returned appno is passed to uploadCertPhotoOf.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class BusiSubmitCallback implements ApiRequester.ResultCallback<AyResultBean> {
    final MyApplyBusiActivity activity;

    public BusiSubmitCallback(MyApplyBusiActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(AyResultBean aBean, RequestTask2.TaskResult aResult) {
        if (aBean == null || !TextUtils.equals(aBean.result, "succeed") || TextUtils.isEmpty(aBean.appno)) {
            activity.showToast("申请提交失败");
            return;
        }

        MyApplyBusiActivity.uploadCertPhotoOf(activity, aBean.appno);
    }
}
