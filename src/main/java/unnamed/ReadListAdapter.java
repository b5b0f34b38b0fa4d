/*
 * List adapter that turns each ReadItem into a row built in code: an icon, then a vertical column
 * with a title and a content text view. getView hands the work to the static itemView, which
 * builds a row only when no recycled view is passed in; otherwise it rebinds the recycled row in
 * place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** 分时、阶梯用电量列表 */
public class ReadListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ReadItem> items;

	public ReadListAdapter(Activity activity, Context context, List<ReadItem> items) {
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
		// The position itself serves as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReadItem item = items.get(position);
		return itemView(context, convertView, item.icon, item.title, item.content);
	}

	// 图标 + 标题 + 说明
	static View itemView(Context context, View convertView, Integer icon, String title, String text) {
		// A non-null convertView must be a row made by this method, because the casts below expect
		// the image at child 0 and the text column at child 1.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.addView(new ImageView(context));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.addView(new TextView(context));
			texts.addView(new TextView(context));
			row.addView(texts);
		}
		// A null icon leaves whatever image a recycled row already showed.
		if (icon != null)
			((ImageView) row.getChildAt(0)).setImageResource(icon);
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		((TextView) texts.getChildAt(0)).setText(title);
		((TextView) texts.getChildAt(1)).setText(text);
		return row;
	}
}
