/*
 * When clicked, marks the consumption activity as needing a refresh, then requests daily charge
 * and reading data for the current account from the server.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;

/** 刷新：向服务器请求当前户号的电费与读数 */
public class ContentViewRefreshListener implements View.OnClickListener {
	final ConsMainActivity activity;

	public ContentViewRefreshListener(ConsMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ConsMainActivity.setNeedsRefresh(activity, true);
		ConsMainActivity.loadDailyData(activity, CurrentConsNo.get());
	}
}
