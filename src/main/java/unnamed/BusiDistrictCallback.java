/*
 * Fills the county spinner of MyApplyBusiActivity from a loaded district list, then preselects the
 * entry whose name matches the activity's current location and hides the loading indicator. The
 * list is stored on the activity before the adapter is rebuilt, with a placeholder at position 0.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.Bean.AddrBean;

import java.util.List;

public class BusiDistrictCallback implements ApiRequester.ResultCallback<List<AddrBean>> {
    final MyApplyBusiActivity activity;

    public BusiDistrictCallback(MyApplyBusiActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<AddrBean> aList, RequestTask2.TaskResult aResult) {
        // Read before the adapter is rebuilt, so it holds the position that was selected before
        // this reply.
        int lastSeletedCityIdx = MyApplyBusiActivity.getCountySpinner(activity).getSelectedItemPosition();
        MyApplyBusiActivity.setCounties(activity, aList);
        MyApplyBusiActivity.getCountyAdapter(activity).clear();
        MyApplyBusiActivity.getCountyAdapter(activity).add("请选择");
        int defIdx = 0, i;

        if (aList != null && aList.size() > 0) {
            for (i = 0; i < aList.size(); i++) {
                AddrBean addrBean = aList.get(i);

                MyApplyBusiActivity.getCountyAdapter(activity).add(addrBean.getDistrict_name());

                try {
                    // The index is i + 1 because the placeholder holds position 0, and the last
                    // match wins. Any exception while reading the location, such as a null
                    // location, leaves defIdx unchanged. Example: districts [A, B] with location
                    // district B give adapter [placeholder, A, B] and defIdx 2.
                    if (TextUtils.equals(addrBean.getDistrict_name(), MyApplyBusiActivity.getLocation(activity).getDistrict()))
                        defIdx = i + 1;
                } catch (Exception e) {
                }
            }
        }

        MyApplyBusiActivity.getCountyAdapter(activity).notifyDataSetChanged();

        // setSelection to the position already selected does not fire onItemSelected, so when both
        // indexes are equal the listener is called directly and runs in either case.
        if (lastSeletedCityIdx != defIdx)
            MyApplyBusiActivity.getCountySpinner(activity).setSelection(defIdx);
        else
            MyApplyBusiActivity.getCountyListener(activity).onItemSelected(MyApplyBusiActivity.getCountySpinner(activity), null, defIdx, defIdx);

        activity.hideLoading();
    }
}
