/*
 * Steps back through the purchase web view's history and closes the screen only when no earlier
 * page remains to go back to.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.sc.SGPhone.AYActivicy.GouDianActivicy;

// 底部返回：网页后退，已是第一页时关闭页面
public class GouDianBackClickListener implements View.OnClickListener {
	final GouDianActivicy activity;

	public GouDianBackClickListener(GouDianActivicy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WebView webView = GouDianActivicy.getWebView(activity);
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			activity.finish();
		}
	}
}
