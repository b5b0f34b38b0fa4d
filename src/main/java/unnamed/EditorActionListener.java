/*
 * Turns the keyboard search action or an Enter key into a click on the search control. It acts on
 * the network screen when network is set and on the map screen otherwise.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class EditorActionListener implements  TextView.OnEditorActionListener {
	final ServeMapActivity activity;
	NetWorkMainActivity_New network;

	public EditorActionListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
		// The event is null for plain IME actions, hence the check. Returning false leaves the
		// editor's own handling in place.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			(network == null ? ServeMapActivity.getSearchView(activity) : NetWorkMainActivity_New.getSearchButton(network))
					.performClick();
		}
		return false;
	}

}
