/*
 * Back button that closes whichever activity it was given.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** 返回：关闭用电详情页 */
public class ReadDataBackListener implements View.OnClickListener {
	private final Activity activity;

	public ReadDataBackListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
