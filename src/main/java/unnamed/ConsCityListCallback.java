/*
 * Stores the city list on ConsApplyEditActivity and shows it in the city spinner, preselecting the
 * bean's city code. show is a reusable filler. It clears the adapter, adds a placeholder and then
 * each district name, selects the entry whose district number equals the code, and dismisses the
 * progress dialog. A result that is not a list becomes an empty list, leaving only the
 * placeholder.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.powercut.info.CutAddrInfo;

import java.util.ArrayList;
import java.util.List;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

// 完善申请信息：城市列表加载完成，选中户号所在城市（选中后加载区县）
public class ConsCityListCallback implements AyBaseRequest.OnRequestListener {
	final ConsApplyEditActivity activity;
	private final ConsApplyBean consBean;

	public ConsCityListCallback(ConsApplyEditActivity activity, ConsApplyBean consBean) {
		this.activity = activity;
		this.consBean = consBean;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		List list = result instanceof List ? (List) result : new ArrayList();
		ConsApplyEditActivity.setCityList(activity, list);
		show(ConsApplyEditActivity.getCityAdapter(activity), ConsApplyEditActivity.getCitySpinner(activity), list, consBean.getCityCode());
	}

	// 地区列表填入下拉框，选中编码相同的一项
	static void show(ArrayAdapter adapter, Spinner spinner, List list, String code) {
		adapter.clear();
		adapter.add("请选择");
		int selection = 0;
		for (int i = 0; i < list.size(); i++) {
			CutAddrInfo addr = (CutAddrInfo) list.get(i);
			adapter.add(addr.getDistrict_name());
			// Uses i + 1 because the placeholder is item 0; an unmatched code keeps item 0, and
			// with repeated codes the last match wins.
			if (TextUtils.equals(addr.getDistrict_no(), code))
				selection = i + 1;
		}
		adapter.notifyDataSetChanged();
		spinner.setSelection(selection);
		// Dismissing here means every list shown through this method ends the loading indicator,
		// including an empty one.
		ProgressHelper.dismiss();
	}
}
