/*
 * Builds a list helper, tagged "guide", over the service guides that NoticeDao reads at
 * construction, and binds it to a given ListView.
 */
package unnamed;

import android.app.Activity;
import android.widget.ListView;

// 服务指南列表（同步到本地的 USERGUIDE 表），点击一条显示其内容
public class GuideAdapter extends ComSenseListHelper {

	public GuideAdapter(Activity activity) {
		super(activity, new NoticeDao(activity).getUserGuides(), "guide");
	}

	public void bindTo(ListView listView) {
		bindList(listView);
	}
}
