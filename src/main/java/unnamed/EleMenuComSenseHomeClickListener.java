/*
 * When clicked, finishes the electricity tips activity opened from the menu, returning to the
 * screen that opened it.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.EleMenuComSenseActivity;

// 用电常识（菜单进入）返回按钮
public class EleMenuComSenseHomeClickListener implements View.OnClickListener {
	final EleMenuComSenseActivity activity;

	public EleMenuComSenseHomeClickListener(EleMenuComSenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
