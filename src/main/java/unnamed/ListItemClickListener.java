/*
 * Forwards AdapterView item clicks to a ListFragment's onListItemClick, casting the adapter view
 * to ListView; it must be set on a ListView, or the cast throws ClassCastException.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

//列表项回掉监听器
public class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ListFragment listFragment;
	
	public ListItemClickListener(ListFragment listKhssFragment){
		listFragment = listKhssFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long index) {
		listFragment.onListItemClick((ListView)list, view, position, index);
	}
	
}
