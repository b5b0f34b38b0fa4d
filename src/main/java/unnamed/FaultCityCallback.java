/*
 * Fills the county spinner of MyApplyFaultActivity from a loaded district list, then preselects
 * the entry whose name matches the current location's district and hides the loading indicator.
 * The list is stored on the activity before the adapter is rebuilt, with a placeholder at position
 * 0.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.Bean.AddrBean;

import java.util.List;

public class FaultCityCallback implements ApiRequester.ResultCallback<List<AddrBean>> {
    final MyApplyFaultActivity activity;

    public FaultCityCallback(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<AddrBean> aList, RequestTask2.TaskResult aResult) {
        // currCityIdx is read before the adapter is cleared, so it holds the selection made before
        // this reply.
        int defIdx = 0, currCityIdx = MyApplyFaultActivity.getCountySpinner(activity).getSelectedItemPosition();
        MyApplyFaultActivity.setCountyList(activity, aList);
        MyApplyFaultActivity.getCountyAdapter(activity).clear();
        MyApplyFaultActivity.getCountyAdapter(activity).add("请选择");
        int i;

        if (aList != null && aList.size() > 0) {
            for (i = 0; i < aList.size(); i++) {
                AddrBean addrBean = aList.get(i);

                MyApplyFaultActivity.getCountyAdapter(activity).add(addrBean.getDistrict_name());

                try {
                    // A match gives i + 1 because of the placeholder, and the last match wins. Any
                    // exception while reading the location, such as a null location, leaves defIdx
                    // at 0. Example: [A, B, C] with district C gives defIdx 3.
                    if (TextUtils.equals(addrBean.getDistrict_name(), MyApplyFaultActivity.getLocation(activity).getDistrict()))
                        defIdx = i + 1;
                } catch (Exception e) {
                }
            }
        }

        MyApplyFaultActivity.getCountyAdapter(activity).notifyDataSetChanged();

        // Selecting the position that is already selected does not fire onItemSelected, so for
        // equal indexes the listener is invoked directly and runs in both cases.
        if (currCityIdx != defIdx)
            MyApplyFaultActivity.getCountySpinner(activity).setSelection(defIdx);
        else
            MyApplyFaultActivity.getCountyListener(activity).onItemSelected(MyApplyFaultActivity.getCountySpinner(activity), null, defIdx, defIdx);

        activity.hideLoading();
    }
}
