/*
 * Keeps every link navigation inside the same WebView: it loads the URL itself and returns true,
 * so the system does not hand the URL to another app.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {
    final ProgressWebView webView;
    
    ProgressWebViewClient(ProgressWebView progressWebView) {
        super();
        this.webView = progressWebView;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
