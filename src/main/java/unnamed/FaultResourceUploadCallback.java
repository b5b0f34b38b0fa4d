/*
 * One step of a sequential resource upload for a fault. Each success moves on to index + 1 of
 * resources under the same faultId. The first failure shows a dialog whose button finishes the
 * activity, ending the chain.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.Bean.AyResultBean;

import java.util.List;

public class FaultResourceUploadCallback implements ApiRequester.ResultCallback<AyResultBean> {
    final MyApplyFaultActivity activity;
    private final String faultId;
    private final List resources;
    private final int index;

    public FaultResourceUploadCallback(MyApplyFaultActivity aActivity, String aFaultId, List aResources, int anIndex) {
        activity = aActivity;
        faultId = aFaultId;
        resources = aResources;
        index = anIndex;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(AyResultBean aBean, RequestTask2.TaskResult aResult) {
        activity.hideLoading();
        // A reply counts as success only with result "succeed" and a non-empty resid. Loading is
        // hidden before either branch.
        if (aBean == null || !TextUtils.equals(aBean.result, "succeed") || TextUtils.isEmpty(aBean.resid)) {
            activity.showMessageDialog("提交失败", new FaultResourceUploadClickListener(this));

            return;
        }

        MyApplyFaultActivity.uploadPhotoFor(activity, faultId, resources, index + 1);
    }
}
