/*
 * Shares the address of the live repair page as text through the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.CutRepairWebActivity;

// 直击现场的分享按钮：以 ACTION_SEND 分享页面地址
public class CutRepairShareClickListener implements View.OnClickListener {
	final CutRepairWebActivity activity;

	public CutRepairShareClickListener(CutRepairWebActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sharedContent = "直击停电现场抢修→" + activity.url;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The same text goes in sms_body for messaging apps and in EXTRA_TEXT for other apps, so
		// either kind of target gets it.
		intent.putExtra("sms_body", sharedContent);
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, sharedContent);
		// The chooser lets the user pick the target app each time.
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
