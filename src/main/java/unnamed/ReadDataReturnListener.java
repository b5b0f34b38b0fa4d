/*
 * Click handler that closes the given activity, so whatever view it is attached to acts as a back
 * button.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** 返回：关闭用电详情页 */
public class ReadDataReturnListener implements View.OnClickListener {
	private final Activity activity;

	public ReadDataReturnListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
