/*
 * Back button of the old online purchase application screen; it finishes the activity without
 * setting a result.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsApplyMainActivity;

// 网上购电申请（旧版）：返回
public class MainBackListener implements View.OnClickListener {
	final ConsApplyMainActivity activity;

	public MainBackListener(ConsApplyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
