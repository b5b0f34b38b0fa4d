/*
 * Holds the icon, title and description of one row in the time-of-use list. UsageListAdapter reads
 * these package-private fields directly, so code outside the package can only set them through the
 * setters.
 */
package unnamed;

import android.content.Context;

/** 分时用电量列表项 */
public class UsageItem {
	Context context;
	int index;
	String title;
	String description;
	Integer icon;

	public UsageItem(Context context) {
		this.context = context;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(Integer icon) {
		this.icon = icon;
	}
}
