/*
 * Binds a numbered list of notice titles to a ListView and, on a tap, opens ContentShowActivity
 * with that item's title and body. The public constructor loads the general notices from NoticeDao
 * and tags them sense; subclasses can pass another list and type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sc.SGPhone.AYActivicy.ContentShowActivity;
import com.sc.SGPhone.Bean.BoxBean;

import java.util.ArrayList;
import java.util.List;

// 用电常识列表（同步到本地的 GENERAL 表），点击一条显示其内容
public class ComSenseListHelper implements AdapterView.OnItemClickListener {
	final Activity activity;
	final List<BoxBean> items;
	final String type;

	public ComSenseListHelper(Activity activity) {
		this(activity, new NoticeDao(activity).getGeneralNotices(), "sense");
	}

	protected ComSenseListHelper(Activity activity, List<BoxBean> items, String type) {
		this.activity = activity;
		this.items = items;
		this.type = type;
	}

	public void bindList(ListView listView) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			// Numbering starts at 1, so the first row reads 1. followed by its title.
			titles.add((i + 1) + ". " + items.get(i).getTITLE());
		}
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ContentShowActivity.class);
		intent.putExtra("type", type);
		// Title and body are joined with a blank line between them into a single content extra.
		intent.putExtra("content", items.get(position).getTITLE() + "\n\n" + items.get(position).getCONTENT());
		activity.startActivity(intent);
	}
}
