/*
 * When a user is logged in, the top-left user icon toggles MainActivity's sliding menu open or
 * closed.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MainActivity;

/** 已登录：左上角用户图标打开/关闭侧滑菜单 */
public class LoggedInListener implements View.OnClickListener {
	final MainActivity activity;

	public LoggedInListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.getSlidingMenu(activity).toggle();
	}
}
