/*
 * Plain data holder for one list row: an index, title, content text and icon resource id. It is
 * filled through setters and read directly by ReadListAdapter.
 */
package unnamed;

import android.content.Context;

/** 分时、阶梯用电量列表项 */
public class ReadItem {
	Context context;
	int index;
	String title;
	String content;
	int icon;

	public ReadItem(Context context) {
		this.context = context;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
