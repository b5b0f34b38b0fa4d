/*
 * Shows a message dialog with the tapped application's number, reason, address and submit time,
 * taken from the activity's items list by position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.BusiAcceptListActivity;

import java.util.Map;

// 用电申请记录（旧版）：显示所选申请的详情
public class AcceptListItemClickListener implements AdapterView.OnItemClickListener {
	final BusiAcceptListActivity activity;

	public AcceptListItemClickListener(BusiAcceptListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A key missing from the map prints as "null" in the message.
		Map item = (Map) activity.items.get(position);
		DialogHelper.showMessage(activity, "申请编号：" + item.get("appno") + "\n申请理由：" + item.get("reason")
				+ "\n地址：" + item.get("addr") + "\n提交时间：" + item.get("submittime"), null);
	}
}
