/*
 * Adapts a list of UsageItem to a list widget. The count and the items come straight from the
 * list, and ReadListAdapter.itemView builds each row from the item's icon, title and description.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** 分时用电量列表 */
public class UsageListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept by reference: later changes to the caller's list change what the adapter reports.
	 */
	private final List<UsageItem> items;

	public UsageListAdapter(Activity activity, Context context, List<UsageItem> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The row id is the position, so an id follows its slot rather than its item when the list
		// changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		UsageItem item = items.get(position);
		// convertView is passed on, and the shared row builder decides what to do with it.
		return ReadListAdapter.itemView(context, convertView, item.icon, item.title, item.description);
	}
}
