/*
 * Back button of the protocol page.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsApplyProtocalActivity;

// 开通协议页：返回
public class ProtocolBackListener implements View.OnClickListener {
	final ConsApplyProtocalActivity activity;

	public ProtocolBackListener(ConsApplyProtocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes only this page and returns to the previous screen.
		activity.finish();
	}
}
