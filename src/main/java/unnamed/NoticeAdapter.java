/*
 * List adapter over the activity's notice keywords. Each row shows the item's text in a built-in
 * single-line layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.ConsConfigDyActivity;

import java.util.ArrayList;

/** 停电关注关键字列表，长按删除 */
public class NoticeAdapter extends BaseAdapter {
	final Context context;
	final ConsConfigDyActivity activity;

	/**
	 * The list argument is not kept. Rows are always read from the activity's list.
	 */
	public NoticeAdapter(Context context, ConsConfigDyActivity activity, ArrayList list) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The list is fetched from the activity on every call, so changes to it show up after
		// notifyDataSetChanged.
		return ConsConfigDyActivity.getNoticeList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return ConsConfigDyActivity.getNoticeList(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused. The root of simple_list_item_1 is a TextView, which makes the
		// cast below valid.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(((NoticeItem) getItem(position)).getText());
		return convertView;
	}
}
