/*
 * Fills the county spinner of MyApplyPayActivity from a loaded district list. It stores the list
 * on the activity and rebuilds the adapter as a prompt entry followed by the district names. It
 * then selects the county whose code matches the ApplyPayBean, or the prompt if none does. The
 * county listener runs whether or not the position changes, and the loading indicator is dismissed
 * last.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyPayBean;

import java.util.List;

public class DistrictLoadCallback implements ResultCallback<List<AddrBean>> {
    final MyApplyPayActivity activity;
    private final ApplyPayBean applyPayBean;

    public DistrictLoadCallback(MyApplyPayActivity activity, ApplyPayBean applyPayBean) {
        this.activity = activity;
        this.applyPayBean = applyPayBean;
    }

    @Override
    public void onResult(final List<AddrBean> countys, RequestTask requestTask) {
        // Read before the adapter is rebuilt, so it can later decide whether setSelection would
        // really change the position.
        int oldSelection = MyApplyPayActivity.getCountySpinner(activity).getSelectedItemPosition();
        MyApplyPayActivity.setCountyList(activity, countys);
        MyApplyPayActivity.getCountyAdapter(activity).clear();
        MyApplyPayActivity.getCountyAdapter(activity).add("请选择");
        // entry 0 is the prompt, so county positions start at 1
        int defaultSelection = 0;
        // A null or empty list leaves only the prompt, and the selection stays at 0.
        if (countys != null && countys.size() > 0) {
            for (int i = 0; i < countys.size(); i++) {
                AddrBean county = countys.get(i);
                MyApplyPayActivity.getCountyAdapter(activity).add(county.getDistrict_name());
                // If several entries share the code, the last match wins. Example: a match at list
                // index 2 selects position 3, because the prompt takes position 0.
                if (TextUtils.equals(county.getDistrict_no(), applyPayBean.getCountyCode())) {
                    defaultSelection = i + 1;
                }
            }
        }
        MyApplyPayActivity.getCountyAdapter(activity).notifyDataSetChanged();
        // A Spinner does not fire onItemSelected when set to its current position, so in that case
        // the county listener is called by hand and runs once either way.
        if (oldSelection != defaultSelection) {
            MyApplyPayActivity.getCountySpinner(activity).setSelection(defaultSelection);
        } else {
            MyApplyPayActivity.getCountyListener(activity).onItemSelected(
                MyApplyPayActivity.getCountySpinner(activity), null, defaultSelection, defaultSelection);
        }
        activity.dismissLoading();
    }

    @Override
    public void onProgress(Integer... args) {}
}
