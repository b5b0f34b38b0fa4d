/*
 * WebView client for CPWebViewActivity. Its one override cancels on any SSL error, so a page with
 * a certificate problem is not loaded.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient {
	final CPWebViewActivity activity;	
    UrlOverrideClient(CPWebViewActivity webViewActivity) {
        super();
        activity = webViewActivity;
    }
    
    
    @Override
	public final void onReceivedSslError(WebView webView,
			SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
