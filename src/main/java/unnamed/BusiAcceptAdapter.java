/*
 * List adapter over a list of maps, one per application. Each new row inflates
 * listview_apply_busi, and every row fills five text fields from the map's appno, cons_name,
 * mobile, reason and submittime keys.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;

import java.util.List;
import java.util.Map;

// 用电申请记录（旧版）：申请编号、联系人、电话、申请理由、提交时间
public class BusiAcceptAdapter extends BaseAdapter {
	final Context context;
	/**
	 * The list is kept by reference, not copied, so the caller's later changes are what getCount
	 * and getView see.
	 */
	final List items;

	public BusiAcceptAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given. Passing parent with false gives the row proper
		// layout params without attaching it.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.listview_apply_busi, parent, false);
		// String.valueOf turns a missing key into the text "null".
		Map item = (Map) items.get(position);
		((TextView) view.findViewById(R.id.txt_appno)).setText(String.valueOf(item.get("appno")));
		((TextView) view.findViewById(R.id.txt_name)).setText(String.valueOf(item.get("cons_name")));
		((TextView) view.findViewById(R.id.txt_phone)).setText(String.valueOf(item.get("mobile")));
		((TextView) view.findViewById(R.id.txt_reason)).setText(String.valueOf(item.get("reason")));
		((TextView) view.findViewById(R.id.txt_submittime)).setText(String.valueOf(item.get("submittime")));
		return view;
	}
}
