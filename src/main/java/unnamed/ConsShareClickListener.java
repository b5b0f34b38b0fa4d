/*
 * Builds a plain-text share message for the current account number and opens the system share
 * chooser with it. When the main activity has an info view, that view's title and value text are
 * added to the message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;

/** 分享当前户号的电费信息 */
public class ConsShareClickListener implements View.OnClickListener {
	final NewSkinMenuMainActivity activity;

	public ConsShareClickListener(NewSkinMenuMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		InfoView info = NewSkinMenuMainActivity.getInfoView(activity);
		// Without an info view only the label and the account number are shared; otherwise a
		// space, the title text, the value text and a currency suffix follow.
		String text = "户号" + CurrentConsNo.get() + (info == null ? "" : " " + info.titleText.getText() + info.valueText.getText() + "元");
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		// When this activity is embedded in a parent activity, the chooser is started from the
		// parent.
		Activity host = activity.getParent() != null ? activity.getParent() : activity;
		host.startActivity(Intent.createChooser(intent, "分享"));
	}
}
