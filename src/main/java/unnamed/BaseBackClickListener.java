/*
 * Finishes the wrapped activity on any click, whichever view sent it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** 旧界面顶部栏的返回按钮：关闭当前页面 */
public class BaseBackClickListener implements View.OnClickListener {
	final Activity activity;

	public BaseBackClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
