/*
 * When the back button is clicked, finishes the on-site repair web activity and returns to the
 * previous screen.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.CutRepairWebActivity;

// 直击现场的返回按钮
public class CutRepairBackClickListener implements View.OnClickListener {
	final CutRepairWebActivity activity;

	public CutRepairBackClickListener(CutRepairWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
