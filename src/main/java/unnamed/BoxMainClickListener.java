/*
 * Forwards every click straight to BoxMainActivity.onClick, so that activity decides what each
 * view does.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.BoxMainActivity;

public class BoxMainClickListener implements View.OnClickListener {
	final BoxMainActivity activity;

	public BoxMainClickListener(BoxMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(v);
	}
}
