/*
 * Web view client that loads every requested link in the same web view and reports it as handled,
 * so no other app is asked to open it.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开通页面在本 WebView 内打开链接.
 */
final class PaymentWebViewClient extends WebViewClient {
	final CPWebViewActivity activity;

	PaymentWebViewClient(CPWebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
