/*
 * Acts as both adapter and click listener for a five-cell grid, with each cell a centred TextView
 * title. A tap either opens ContentShowActivity with a content type and text, or swaps a child
 * screen into the shared BoxMainActivityGroup.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.BoxMainActivityGroup;
import com.sc.SGPhone.AYActivicy.ContentShowActivity;
import com.sc.SGPhone.AYActivicy.EleComSenseActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ServiceGuideActivity;

// 信息盒子九宫格：电价政策、服务指南、用电常识、智能电表、关于
public class BoxActivitiesAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final Activity activity;
	private final String[] titles = {"电价政策", "服务指南", "用电常识", "智能电表", "关于"};

	public BoxActivitiesAdapter(Activity activity) {
		this.activity = activity;
	}

	public void attachTo(GridView grid) {
		grid.setAdapter(this);
		grid.setOnItemClickListener(this);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are cast to TextView, so this grid must only receive views this adapter
		// created.
		TextView text = convertView == null ? new TextView(activity) : (TextView) convertView;
		text.setGravity(Gravity.CENTER);
		// The padding of 30 is in pixels, so the cell height varies with screen density.
		text.setPadding(0, 30, 0, 30);
		text.setText(titles[position]);
		return text;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			showContent("elecpriceinfo", activity.getString(R.string.box_txt_elecpriceinfo_txt));
			break;
		case 1:
			showInGroup("ServiceGuideActivity", ServiceGuideActivity.class);
			break;
		case 2:
			showInGroup("EleComSenseActivity", EleComSenseActivity.class);
			break;
		case 3:
			showContent("zndbinfo", activity.getString(R.string.box_zndb_dbyj));
			break;
		// Position 4, and any other position not listed above, opens the about page with null
		// content.
		default:
			showContent("aboutapp", null);
			break;
		}
	}

	private void showContent(String type, String content) {
		Intent intent = new Intent(activity, ContentShowActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("content", content);
		activity.startActivity(intent);
	}

	// 在信息盒子的 ActivityGroup 中打开下一级界面
	private void showInGroup(String id, Class<?> cls) {
		// Relies on the static instance already being set, so the group activity must exist before
		// a tap.
		BoxMainActivityGroup group = BoxMainActivityGroup.instance;
		// With CLEAR_TOP, a screen already running under this id is restarted with the new Intent
		// instead of being reused.
		Intent intent = new Intent(group, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		group.replaceView(group.getLocalActivityManager().startActivity(id, intent).getDecorView());
	}
}
