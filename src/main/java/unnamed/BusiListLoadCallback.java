/*
 * Rebuilds MyApplyBusiListActivity's applyBusinesses from a loaded list, keeping only beans with a
 * non-empty appno. It then switches between the list view and the hint view and refreshes the
 * adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyApplyBusiListActivity;
import com.sc.SGPhone.Bean.ApplyBusinessBean;

import java.util.ArrayList;

public class BusiListLoadCallback implements ApiRequester.ResultCallback<ArrayList<ApplyBusinessBean>> {
    final MyApplyBusiListActivity activity;

    public BusiListLoadCallback(MyApplyBusiListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(ArrayList<ApplyBusinessBean> aList, RequestTask2.TaskResult aResult) {
        activity.applyBusinesses.clear();
        // Visibility follows the raw list, not the kept count. Two beans that both have an empty
        // appno still show the list view with no rows, while a null or empty list shows the hint.
        if (aList != null && aList.size() > 0) {
            for (ApplyBusinessBean bean : aList) {
                if (!TextUtils.isEmpty(bean.appno))
                    activity.applyBusinesses.add(bean);
            }

            activity.listView.setVisibility(View.VISIBLE);
            activity.hintView.setVisibility(View.GONE);
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.hintView.setVisibility(View.VISIBLE);
        }

        activity.adapter.notifyDataSetChanged();
    }
}
