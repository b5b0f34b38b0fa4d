/*
 * Creates the info block the first time the main layout completes, then refreshes the activity so
 * the current account number loads.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;

/** 主界面布局完成后放入信息块并加载当前户号 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NewSkinMenuMainActivity activity;

	public LayoutListener(NewSkinMenuMainActivity activity) {
		this.activity = activity;
	}

	public void onGlobalLayout() {
		// Global layout fires on every layout pass, so this guard keeps the block from being added
		// more than once.
		if (NewSkinMenuMainActivity.getInfoView(activity) != null)
			return;
		InfoView view = new InfoView(NewSkinMenuMainActivity.getContext(activity));
		NewSkinMenuMainActivity.getMainLayout(activity).addView(view);
		// Stored before refresh, so any later layout pass returns at the guard.
		NewSkinMenuMainActivity.setInfoView(activity, view);
		NewSkinMenuMainActivity.refresh(activity);
	}
}
