/*
 * Submit button for the older application form. Once the activity's validation passes, it copies
 * the selected spinner codes and the text fields into formData and marks the stage as submit. It
 * then shows progress and sends the request XML built by the activity.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;
import com.sc.SGPhone.AYModel.BusinessAcceptDAO;

// 用电申请（旧版）：校验后把表单加密提交
public class SubmitClickListener implements View.OnClickListener {
	final BusinessAcceptActivity activity;

	public SubmitClickListener(BusinessAcceptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!BusinessAcceptActivity.isInputValid(activity))
			return;
		// Index 0 of each selection is the code, not the display name.
		activity.formData.put("cons_sort_code", activity.sortAdapter.getSelection()[0]);
		activity.formData.put("cert_type_code", activity.certAdapter.getSelection()[0]);
		activity.formData.put("reason", activity.requestAdapter.getSelection()[0]);
		// When there is no street spinner, township is sent empty.
		activity.formData.put("township", activity.streetAdapter == null ? "" : activity.streetAdapter.getSelection()[0]);
		activity.formData.put("addr", activity.addrEdit.getText().toString());
		activity.formData.put("cons_name", activity.contactNameEdit.getText().toString());
		activity.formData.put("mobile", activity.mobileEdit.getText().toString());
		activity.formData.put("homephone", activity.homePhoneEdit.getText().toString());
		activity.formData.put("cert_no", activity.certNoEdit.getText().toString());
		activity.stage = "submit";
		BusinessAcceptActivity.showProgress(activity);
		new BusinessAcceptDAO().SubmitRequest(null, BusinessAcceptActivity.buildRequestXml(activity),
				activity.httpMethod, null, activity);
	}
}
