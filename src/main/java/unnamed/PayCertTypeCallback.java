/*
 * Fills the cert-type spinner of MyApplyPayActivity from a code list and stores that list on the
 * activity. It preselects the entry whose prop_type_list equals payBean.cert_type_code.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Bean.ApplyPayBean;
import com.sc.SGPhone.Bean.CodeBean;

import java.util.List;

public class PayCertTypeCallback implements ApiRequester.ResultCallback<List<CodeBean>> {
    final MyApplyPayActivity activity;
    private final ApplyPayBean payBean;

    public PayCertTypeCallback(MyApplyPayActivity aActivity, ApplyPayBean aPayBean) {
        activity = aActivity;
        payBean = aPayBean;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<CodeBean> aList, RequestTask2.TaskResult aResult) {
        int cityIdx = 0, i = 0;

        MyApplyPayActivity.setCertTypeList(activity, aList);
        MyApplyPayActivity.getCertTypeAdapter(activity).clear();
        MyApplyPayActivity.getCertTypeAdapter(activity).add("请选择");
        if (aList != null && aList.size() > 0)
            for (i = 0; i < aList.size(); i++) {
                CodeBean codeBean = aList.get(i);

                MyApplyPayActivity.getCertTypeAdapter(activity).add(codeBean.getProp_list_name());
                // The placeholder sits at 0, so a match at i gives i + 1, and the last match wins.
                // No match leaves 0. Example: codes [X, Y] with cert_type_code equal to Y's
                // prop_type_list select position 2.
                if (TextUtils.equals(codeBean.getProp_type_list(), payBean.cert_type_code))
                    cityIdx = i + 1;
            }

        MyApplyPayActivity.getCertTypeAdapter(activity).notifyDataSetChanged();
        MyApplyPayActivity.getCertTypeSpinner(activity).setSelection(cityIdx);
    }
}
