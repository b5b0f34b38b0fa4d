/*
 * When the user picks a row in the account spinner, this makes that account current and asks the
 * main activity to reload.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;

/** 选择户号：切换当前户号并刷新 */
public class ConsSpinnerListener implements AdapterView.OnItemSelectedListener {
	final NewSkinMenuMainActivity activity;

	public ConsSpinnerListener(NewSkinMenuMainActivity activity, Object extra) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes nos(), which has the same order ConsSpinner.refresh uses for the
		// row labels.
		String no = CurrentConsNo.nos().get(position);
		// Picking the account that is already current does nothing, so it never starts a second
		// reload.
		if (no.equals(CurrentConsNo.get()))
			return;
		CurrentConsNo.setConsNo(no);
		NewSkinMenuMainActivity.refresh(activity);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
