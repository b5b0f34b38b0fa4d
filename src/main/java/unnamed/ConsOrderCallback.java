/*
 * Fills the pay-record screen's two lists from a fetched order list by insertion sort. Owed orders
 * go into one list ordered by rcvbl_ym, and the rest go into the charge list ordered by
 * charge_date. Each section's header and list are hidden when that list is empty and shown
 * otherwise. Both adapters are then notified.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyPayRecordActivity;
import com.sc.SGPhone.Bean.ConsOrderBean;

import java.util.List;

public class ConsOrderCallback implements
		DataTask.ResultCallback<List<ConsOrderBean>> {
	final MyPayRecordActivity activity;

	public ConsOrderCallback(MyPayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(Integer... progress) {
	}

	@Override
	public void onSuccess(List<ConsOrderBean> resultData,
			DataResult.TaskResult taskResult) {
		// Both lists are cleared first, so a repeated callback replaces the lists rather than
		// appending to them. A null result leaves both lists empty and hides both sections.
		MyPayRecordActivity.getChargeRecords(activity).clear();
		MyPayRecordActivity.getOweRecords(activity).clear();
		if (resultData != null) {
			// Both lists are kept sorted newest first
			for (ConsOrderBean bean : resultData) {
				if (bean.isOwe()) {
					int index = MyPayRecordActivity.getOweRecords(activity).size();
					for (int i = 0; i < MyPayRecordActivity.getOweRecords(activity).size(); i++) {
						ConsOrderBean item = (ConsOrderBean) MyPayRecordActivity.getOweRecords(activity).get(i);
						// Each bean is inserted before the first item whose key is smaller, and an
						// equal key goes after the items already there. Example: with 202305 and
						// 202303 held, 202304 stops at index 1 and lands between them.
						if (bean.rcvbl_ym.compareTo(item.rcvbl_ym) > 0) {
							index = i;
							MyPayRecordActivity.getOweRecords(activity).add(index, bean);
							break;
						}
					}
					// After an insert the size has grown past index, so this appends only when no
					// smaller key was found, including when the list is empty.
					if (index == MyPayRecordActivity.getOweRecords(activity).size()) {
						MyPayRecordActivity.getOweRecords(activity).add(bean);
					}
				} else {
					int index = MyPayRecordActivity.getChargeRecords(activity).size();
					for (int i = 0; i < MyPayRecordActivity.getChargeRecords(activity).size(); i++) {
						ConsOrderBean item = (ConsOrderBean) MyPayRecordActivity.getChargeRecords(activity).get(i);
						// Uses the same insertion rule as the owed list, keyed on charge_date.
						if (bean.charge_date.compareTo(item.charge_date) > 0) {
							index = i;
							MyPayRecordActivity.getChargeRecords(activity).add(index, bean);
							break;
						}
					}
					if (index == MyPayRecordActivity.getChargeRecords(activity).size()) {
						MyPayRecordActivity.getChargeRecords(activity).add(bean);
					}
				}
			}
		}
		// Sections are shown or hidden only after both lists are complete.
		if (MyPayRecordActivity.getChargeRecords(activity).size() == 0) {
			MyPayRecordActivity.getChargeView(activity).setVisibility(View.GONE);
			MyPayRecordActivity.getChargeList(activity).setVisibility(View.GONE);
		} else {
			MyPayRecordActivity.getChargeView(activity).setVisibility(View.VISIBLE);
			MyPayRecordActivity.getChargeList(activity).setVisibility(View.VISIBLE);
		}
		if (MyPayRecordActivity.getOweRecords(activity).size() == 0) {
			MyPayRecordActivity.getOweView(activity).setVisibility(View.GONE);
			MyPayRecordActivity.getOweList(activity).setVisibility(View.GONE);
		} else {
			MyPayRecordActivity.getOweView(activity).setVisibility(View.VISIBLE);
			MyPayRecordActivity.getOweList(activity).setVisibility(View.VISIBLE);
		}
		MyPayRecordActivity.getChargeAdapter(activity).notifyDataSetChanged();
		MyPayRecordActivity.getOweAdapter(activity).notifyDataSetChanged();
	}
}
