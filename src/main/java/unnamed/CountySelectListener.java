/*
 * Handles the choice of a county in the older application form.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;

// 用电申请（旧版）：选择区县后加载其乡镇（街道）
public class CountySelectListener implements TaskCallback {
	final BusinessAcceptActivity activity;

	public CountySelectListener(BusinessAcceptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStarted(Object[] args) {
		// The code is always recorded in the form data, even when empty. Only a non-empty code
		// sets the stage to level 04 and loads that county's addresses.
		String code = (String) args[0];
		activity.formData.put("county", code);
		if (!TextUtils.isEmpty(code)) {
			activity.stage = "04";
			activity.loadAddresses("04", code);
		}
	}
}
