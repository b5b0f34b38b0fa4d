/*
 * Sets the purchase screen's result to RESULT_OK and closes it, so the activity that started it
 * learns that payment finished.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.sc.SGPhone.AYActivicy.GouDianActivicy;

// 支付成功：告知调用方已完成网页支付并关闭页面
public class GouDianOkClickListener implements View.OnClickListener {
	final GouDianActivicy activity;

	public GouDianOkClickListener(GouDianActivicy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The result must be set before finish, or the caller gets the default cancelled result.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
