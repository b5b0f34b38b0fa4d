/*
 * Forwards the web view's page events to WebActivity: a page start calls onPageLoadStarted, and
 * each link navigation is reported through onUrlOverridden and then loaded in the same WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sc.SGPhone.AYActivicy.WebActivity;

public class WebPageClient extends WebViewClient {
    final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageFinished(webView, s);
        activity.onPageLoadStarted();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.onUrlOverridden();
        view.loadUrl(url);
        // Returning true tells WebView the app has handled the URL; the loadUrl call just above
        // keeps the navigation inside this view.
        return true;
    }
}
