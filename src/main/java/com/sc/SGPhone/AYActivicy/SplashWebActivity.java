/*
 * Opens the page named by the "url" intent extra in a full-screen WebView, with JavaScript, zoom
 * support and the built-in zoom controls turned on.
 */
package com.sc.SGPhone.AYActivicy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class SplashWebActivity extends BaseActivity {
    WebView webView;
    String url;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_web);
        url=getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webView_main);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }
}
