/*
 * Handles the fault submit reply. A null bean, a result other than "succeed" or an empty faultid
 * gives a failure toast; otherwise the activity's photo bitmaps are passed to uploadPhotosFor with
 * the returned faultid.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class FaultSubmitCallback implements ApiRequester.ResultCallback<AyResultBean> {
    final MyApplyFaultActivity activity;

    public FaultSubmitCallback(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(AyResultBean aBean, RequestTask2.TaskResult aResult) {
        if (aBean == null || !TextUtils.equals(aBean.result, "succeed") || TextUtils.isEmpty(aBean.faultid)) {
            activity.showToast("提交失败");

            return;
        }

        MyApplyFaultActivity.uploadPhotosFor(activity, aBean.faultid, MyApplyFaultActivity.getPhotoBitmaps(activity));
    }
}
