/*
 * Fills the city spinner of MyApplyPayActivity and preselects the entry whose district_no equals
 * payBean.getCityCode(). It then starts loading cert types for the same bean, so cities are
 * handled before cert types.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyPayBean;

import java.util.List;

public class PayDistrictCallback implements ApiRequester.ResultCallback<List<AddrBean>> {
    final MyApplyPayActivity activity;
    private final ApplyPayBean payBean;

    public PayDistrictCallback(MyApplyPayActivity aActivity, ApplyPayBean aPayBean) {
        activity = aActivity;
        payBean = aPayBean;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<AddrBean> aList, RequestTask2.TaskResult aResult) {
        int cityIdx = 0, i = 0;

        MyApplyPayActivity.setCityList(activity, aList);
        MyApplyPayActivity.getCityAdapter(activity).clear();
        MyApplyPayActivity.getCityAdapter(activity).add("请选择");
        if (aList != null && aList.size() > 0)
            for (i = 0; i < aList.size(); i++) {
                AddrBean addrBean = aList.get(i);

                MyApplyPayActivity.getCityAdapter(activity).add(addrBean.getDistrict_name());
                // Matching uses district_no, not the displayed name. With no match, or with a null
                // or empty list, the placeholder at position 0 is selected.
                if (TextUtils.equals(addrBean.getDistrict_no(), payBean.getCityCode()))
                    cityIdx = i + 1;
            }

        MyApplyPayActivity.getCityAdapter(activity).notifyDataSetChanged();
        MyApplyPayActivity.getCitySpinner(activity).setSelection(cityIdx);

        MyApplyPayActivity.loadCertTypes(activity, payBean);
    }
}
