/*
 * Back button of the service guide opened from the menu; unlike GuideClickListener, it simply
 * finishes its own activity.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ServiceMenuGuideActivity;

// 服务指南（菜单进入）返回按钮
public class MenuGuideClickListener implements View.OnClickListener {
	final ServiceMenuGuideActivity activity;

	public MenuGuideClickListener(ServiceMenuGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
