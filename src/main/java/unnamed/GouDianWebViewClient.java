/*
 * Keeps links clicked inside the purchase page in the same WebView instead of handing them to
 * another app.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sc.SGPhone.AYActivicy.GouDianActivicy;

// 网上购电页面：页面内的链接继续在本页面打开
public class GouDianWebViewClient extends WebViewClient {
	final GouDianActivicy activity;

	public GouDianWebViewClient(GouDianActivicy activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView the load was handled here, because loadUrl was already
		// called.
		return true;
	}
}
