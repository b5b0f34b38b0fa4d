/*
 * Reloads the county list whenever a city is picked in the application form's city spinner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.powercut.info.CutAddrInfo;

// 完善申请信息：选择城市后加载其区县
public class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ConsApplyEditActivity activity;

	public CityItemSelectedListener(ConsApplyEditActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the placeholder entry, so real cities sit one lower in the activity's city
		// list; for the placeholder, its own text is passed on as the city code.
		String cityCode = position == 0 ? "请选择"
				: ((CutAddrInfo) ConsApplyEditActivity.getCityList(activity).get(position - 1)).getDistrict_no();
		ConsApplyEditActivity.loadCountyList(activity, ConsApplyEditActivity.getConsApplyBean(activity), cityCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
