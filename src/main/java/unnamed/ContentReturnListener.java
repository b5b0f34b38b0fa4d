/*
 * When clicked, finishes the content page activity, which returns the user to the previous screen.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ContentShowActivity;

// 内容页返回按钮
public class ContentReturnListener implements View.OnClickListener {
	final ContentShowActivity activity;

	public ContentReturnListener(ContentShowActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
