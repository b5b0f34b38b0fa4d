/*
 * Fills the city spinner once the city list arrives and preselects the entry that matches the
 * activity's located city. It then reloads the request types, which happens after the spinner has
 * its selection.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.Bean.AddrBean;

import java.util.List;

// 用电申请：城市列表加载完成，按定位城市选中，然后加载申请类型
public class CityListCallback implements ApiRequester.ResultCallback<List<AddrBean>> {
    final MyApplyBusiActivity activity;

    public CityListCallback(MyApplyBusiActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<AddrBean> aList, RequestTask2.TaskResult aResult) {
        MyApplyBusiActivity.setCities(activity, aList);
        MyApplyBusiActivity.getCityAdapter(activity).clear();
        // The placeholder takes position 0, so each city lands at adapter index i + 1.
        MyApplyBusiActivity.getCityAdapter(activity).add("请选择");
        int defIdx = 0;

        if (aList != null) {
            for (int i = 0; i < aList.size(); i++) {
                AddrBean addrBean = aList.get(i);
                MyApplyBusiActivity.getCityAdapter(activity).add(addrBean.getDistrict_name());
                // If several names match, the last one wins; any exception from the location
                // lookup or the comparison is ignored for that city, leaving the index as it was.
                try {
                    if (TextUtils.equals(addrBean.getDistrict_name(), MyApplyBusiActivity.getLocation(activity).getCity()))
                        defIdx = i + 1;
                } catch (Exception e) {
                }
            }
        }

        MyApplyBusiActivity.getCityAdapter(activity).notifyDataSetChanged();
        MyApplyBusiActivity.getCitySpinner(activity).setSelection(defIdx);
        MyApplyBusiActivity.reloadRequestTypes(activity);
    }
}
