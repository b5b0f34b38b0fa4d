/*
 * Handles the loaded application list. It parses the response text and shows the network-error
 * dialog unless the result holds a "list" entry that is a List. Otherwise it stores that list in
 * the activity and binds a new BusiAcceptAdapter.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.BusiAcceptListActivity;
import com.sc.SGPhone.AYModel.TaskCallBacks;

import java.util.ArrayList;
import java.util.Map;

// 用电申请记录（旧版）：列表加载完成
public class AcceptListCallback implements TaskCallBacks {
	final BusiAcceptListActivity activity;

	public AcceptListCallback(BusiAcceptListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(String input) {
		Map data = new JsonParser().parse(input);
		if (data == null || !(data.get("list") instanceof java.util.List)) {
			DialogHelper.showMessage(activity, DialogHelper.networkErrorMessage, null);
			return;
		}
		// items is replaced, not merged, and the item click listener indexes this same list by
		// position.
		activity.items = (java.util.List) data.get("list");
		activity.adapter = new BusiAcceptAdapter(activity, activity.items);
		activity.listView.setAdapter(activity.adapter);
		// The hint is visible only when the list is empty.
		activity.hintView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
