/*
 * Rebuilds MyApplyFaultListActivity's faults from a loaded list, keeping only beans with a
 * non-empty faultid. It then switches between the list view and the hint text and refreshes
 * faultAdapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyApplyFaultListActivity;
import com.sc.SGPhone.Bean.ApplyFaultBean;

import java.util.ArrayList;

public class FaultListLoadCallback implements ApiRequester.ResultCallback<ArrayList<ApplyFaultBean>> {
    final MyApplyFaultListActivity activity;

    public FaultListLoadCallback(MyApplyFaultListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(ArrayList<ApplyFaultBean> aList, RequestTask2.TaskResult aResult) {
        activity.faults.clear();
        // Visibility follows the raw list, not the kept count. A list whose beans all lack a
        // faultid still shows the empty list view, while a null or empty list shows the hint.
        if (aList != null && aList.size() > 0) {
            for (ApplyFaultBean bean : aList) {
                if (!TextUtils.isEmpty(bean.faultid))
                    activity.faults.add(bean);
            }

            activity.listView.setVisibility(View.VISIBLE);
            activity.hintText.setVisibility(View.GONE);
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.hintText.setVisibility(View.VISIBLE);
        }

        activity.faultAdapter.notifyDataSetChanged();
    }
}
