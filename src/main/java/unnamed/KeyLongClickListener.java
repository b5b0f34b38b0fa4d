/*
 * Long-pressing a keyword removes it from the activity's notice list by position, then refreshes
 * the adapter so the list redraws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.ConsConfigDyActivity;

/** 长按删除一条停电关注关键字 */
public class KeyLongClickListener implements AdapterView.OnItemLongClickListener {
	final ConsConfigDyActivity activity;

	public KeyLongClickListener(ConsConfigDyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ConsConfigDyActivity.getNoticeList(activity).remove(position);
		ConsConfigDyActivity.getKeyAdapter(activity).notifyDataSetChanged();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
