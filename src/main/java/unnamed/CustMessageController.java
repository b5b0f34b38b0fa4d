/*
 * Fills a ListView with message text. bindListView installs the adapter and, when a user is logged
 * in, starts a request keyed by that device's ID. onResult parses the reply and adds each message
 * to the list.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sc.SGPhone.Bean.UserBean;

import java.util.ArrayList;
import java.util.List;

// 我的消息：按设备标识取服务器上的新消息（GET message/{key}）并显示在列表中
public class CustMessageController implements AlertTask.ResultListener {
	final Activity activity;
	/**
	 * The adapter wraps this list directly, so adding items here and then notifying the adapter
	 * updates the view.
	 */
	private final List<CharSequence> messages = new ArrayList<CharSequence>();
	private ArrayAdapter<CharSequence> adapter;

	public CustMessageController(Activity activity) {
		this.activity = activity;
	}

	public void bindListView(ListView listView) {
		adapter = new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1, messages);
		listView.setAdapter(adapter);
		UserBean user = new UserManager(activity).getUser();
		// Without a user, no request is sent and the list stays empty.
		if (user == null) {
			return;
		}
		AlertTask task = new AlertTask();
		task.setListener(this);
		task.sendAlert(user.getDeviceID(activity));
	}

	@Override
	public void onResult(String result) {
		MessageListParser parser = new MessageListParser();
		// If parsing fails, the list stays as it was. New messages are rendered from HTML and
		// added after earlier ones; they do not replace them.
		if (parser.parseMessages(result)) {
			for (String message : parser.getMessages()) {
				messages.add(Html.fromHtml(message));
			}
			adapter.notifyDataSetChanged();
		}
	}
}
