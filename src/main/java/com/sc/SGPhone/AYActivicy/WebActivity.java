/*
 * Shows the page from the "url" intent extra in a WebView under a header set from the "title"
 * extra, with JavaScript on and zoom off. A WebPageClient holding this activity is attached after
 * loading starts. onPageLoadStarted and onUrlOverridden switch the progress indicator.
 */
package com.sc.SGPhone.AYActivicy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.WebPageClient;

public class WebActivity extends BaseActivity {
    WebView webView;
    String url;
    String title;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        url = this.getIntent().getStringExtra("url");
        title = this.getIntent().getStringExtra("title");
        setHeaderTitle(title);
        webView = (WebView) findViewById(R.id.webView_main);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        // The progress indicator is shown as soon as the load is requested; onPageLoadStarted
        // hides it and onUrlOverridden shows it again.
        showProgress();
        webView.setWebViewClient(new WebPageClient(WebActivity.this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's own history first, and the activity only closes when
        // there is nothing left to go back to. In both cases the event is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack(); //goBack()表示返回WebView的上一页面
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onPageLoadStarted() {
        hideProgress();
    }

    public void onUrlOverridden() {
        showProgress();
    }


}
