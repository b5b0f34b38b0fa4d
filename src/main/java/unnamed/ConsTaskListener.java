/*
 * Default spinner handling for account-number pickers: only picking a number other than the
 * current one saves it and calls onConsChanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYModel.TaskCallBacks;

/** 户号下拉框的监听：选了另一个户号时切换当前户号并通知界面重新查询 */
public interface ConsTaskListener extends TaskCallBacks, AdapterView.OnItemSelectedListener {
	void onConsChanged();

	@Override
	default void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner items must be in the same order as CurrentConsNo.nos(), because the position
		// indexes that list directly.
		String no = CurrentConsNo.nos().get(position);
		if (no.equals(CurrentConsNo.get()))
			return;
		CurrentConsNo.setConsNo(no);
		onConsChanged();
	}

	@Override
	default void onNothingSelected(AdapterView<?> parent) {
	}
}
