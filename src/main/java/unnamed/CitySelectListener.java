/*
 * Stores the chosen city code in the old application form; when the code is non-empty, it moves
 * the form to stage 03 and loads that city's addresses.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;

// 用电申请（旧版）：选择城市后加载其区县
public class CitySelectListener implements TaskCallback {
	final BusinessAcceptActivity activity;

	public CitySelectListener(BusinessAcceptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStarted(Object[] args) {
		String code = (String) args[0];
		activity.formData.put("city", code);
		if (!TextUtils.isEmpty(code)) {
			activity.stage = "03";
			activity.loadAddresses("03", code);
		}
	}
}
