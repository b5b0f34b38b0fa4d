/*
 * Fills the city spinner of MyApplyFaultActivity from a loaded list and stores that list on the
 * activity. It preselects the entry whose district_name equals the location's city.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.Bean.AddrBean;

import java.util.List;

public class FaultDistrictCallback implements ApiRequester.ResultCallback<List<AddrBean>> {
    final MyApplyFaultActivity activity;

    public FaultDistrictCallback(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<AddrBean> aList, RequestTask2.TaskResult aResult) {
        MyApplyFaultActivity.setCityList(activity, aList);
        MyApplyFaultActivity.getCityAdapter(activity).clear();
        MyApplyFaultActivity.getCityAdapter(activity).add("请选择");
        int defIdx = 0, i;

        if (aList != null && aList.size() > 0) {
            for (i = 0; i < aList.size(); i++) {
                AddrBean addrBean = aList.get(i);

                MyApplyFaultActivity.getCityAdapter(activity).add(addrBean.getDistrict_name());

                try {
                    // A match gives i + 1 to skip the placeholder at 0, and the last match wins. A
                    // failure while reading the location leaves the placeholder selected.
                    if (TextUtils.equals(addrBean.getDistrict_name(), MyApplyFaultActivity.getLocation(activity).getCity()))
                        defIdx = i + 1;
                } catch (Exception e) {
                }
            }
        }

        MyApplyFaultActivity.getCityAdapter(activity).notifyDataSetChanged();
        // Unlike the county path, the selection is set unconditionally and the loading indicator
        // is not hidden here.
        MyApplyFaultActivity.getCitySpinner(activity).setSelection(defIdx);
    }
}
