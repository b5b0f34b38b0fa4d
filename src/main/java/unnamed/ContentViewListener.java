/*
 * When clicked, asks the consumption activity to load monthly readings for the account that is
 * current at that moment.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;

/** 用电详情：读取当前户号的月度抄表数据 */
public class ContentViewListener implements View.OnClickListener {
	final ConsMainActivity activity;

	public ContentViewListener(ConsMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ConsMainActivity.loadMonthData(activity, CurrentConsNo.get());
	}
}
