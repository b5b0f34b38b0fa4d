/*
 * Drives a ProgressWebView's progress bar from page-load progress: shown and updated below 100,
 * hidden at 100. For example, 40 shows the bar at 40, and a later load starting below 100 makes a
 * hidden bar visible again.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView webView;
	
	public ProgressChromeClient(ProgressWebView progressWebView) { super(); this.webView = progressWebView; }

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			if (webView.progressBar.getVisibility() == View.GONE) {
				webView.progressBar.setVisibility(View.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}
}
