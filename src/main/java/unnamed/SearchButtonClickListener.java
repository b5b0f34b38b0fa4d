/*
 * Keyword search handler for the older branch screen. It sets the inherited network field instead
 * of using the parent's constructor argument.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：按关键字搜索网点，同 PlaceSearchClickListener
public class SearchButtonClickListener extends PlaceSearchClickListener {

	public SearchButtonClickListener(NetWorkMainActivity_New activity) {
		super(null);
		network = activity;
	}
}
