/*
 * Adapter over a raw list of UserConsRelaOrg items that leaves row building to ConsNoItemHelper;
 * convertView is not reused, so each row is built fresh, and positions serve as ids.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sc.SGPhone.AYModel.UserConsRelaOrg;

import java.util.List;

/** 旧版户号列表 */
public class ConsNoListAdapter extends BaseAdapter {
	private final ConsNoItemHelper helper;
	private final List list;

	public ConsNoListAdapter(ConsNoItemHelper helper, List list) {
		this.helper = helper;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return helper.getView((UserConsRelaOrg) list.get(position));
	}
}
