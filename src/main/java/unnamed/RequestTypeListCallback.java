/*
 * Receives one combined code list for the electricity application form. Each entry is sorted by
 * prop type into the activity's customer-type, business-type or certificate-type list. The three
 * spinners are then refilled with a default preselected, and the loading indicator is hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.Bean.CodeBean;

import java.util.List;

// 用电申请：用户类型、申请业务、证件类型代码加载完成
public class RequestTypeListCallback implements ApiRequester.ResultCallback<List<CodeBean>> {
    final MyApplyBusiActivity activity;

    public RequestTypeListCallback(MyApplyBusiActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<CodeBean> aList, RequestTask2.TaskResult aResult) {
        List<CodeBean> consSorts = MyApplyBusiActivity.getConsSorts(activity);
        List<CodeBean> requestTypes = MyApplyBusiActivity.getRequestTypes(activity);
        List<CodeBean> certTypes = MyApplyBusiActivity.getCertTypes(activity);
        // The lists are cleared first, so a repeated load replaces earlier codes instead of
        // appending to them. A null list leaves all three lists empty.
        consSorts.clear();
        requestTypes.clear();
        certTypes.clear();
        if (aList != null) {
            for (CodeBean bean : aList) {
                // Entries whose type matches none of the three constants are skipped.
                if (TextUtils.equals(bean.getProp_type(), CodeBean.TYPE_CUST))
                    consSorts.add(bean);
                else if (TextUtils.equals(bean.getProp_type(), CodeBean.TYPE_BUSI))
                    requestTypes.add(bean);
                else if (TextUtils.equals(bean.getProp_type(), CodeBean.TYPE_CERT))
                    certTypes.add(bean);
            }
        }
        fill(MyApplyBusiActivity.getConsSortAdapter(activity), MyApplyBusiActivity.getConsSortSpinner(activity),
                consSorts, CodeBean.CODE_CUST_RESIDENT);
        fill(MyApplyBusiActivity.getRequestTypeAdapter(activity), MyApplyBusiActivity.getRequestTypeSpinner(activity),
                requestTypes, CodeBean.CODE_BUSI_NEWMETER);
        fill(MyApplyBusiActivity.getCertTypeAdapter(activity), MyApplyBusiActivity.getCertTypeSpinner(activity),
                certTypes, CodeBean.CODE_CERT_IDENTITY);
        activity.hideLoading();
    }

    // 填充下拉框，并选中默认代码
    private void fill(ArrayAdapter adapter, Spinner spinner, List<CodeBean> codes, String defCode) {
        // Position 0 holds the placeholder prompt, and the selection stays there unless some code
        // matches the default.
        int defIdx = 0;
        adapter.clear();
        adapter.add("请选择");
        for (int i = 0; i < codes.size(); i++) {
            adapter.add(codes.get(i).getProp_list_name());
            // Positions are shifted by one for the placeholder: a match at codes index 2 selects
            // spinner position 3. If several codes match, the last one wins.
            if (TextUtils.equals(codes.get(i).getProp_type_list(), defCode))
                defIdx = i + 1;
        }
        adapter.notifyDataSetChanged();
        spinner.setSelection(defIdx);
    }
}
