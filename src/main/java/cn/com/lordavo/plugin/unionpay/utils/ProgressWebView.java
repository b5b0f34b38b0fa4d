/*
 * A WebView that overlays a 5-pixel-high horizontal ProgressBar at its top edge and installs its
 * own WebViewClient and WebChromeClient, which keep links in this view and feed the bar.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	/**
	 * Package-private so ProgressChromeClient can show, hide and update it directly.
	 */
	ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar
				.setLayoutParams(new AbsoluteLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 5, 0, 0));
		addView(progressBar);

		setWebViewClient(new ProgressWebViewClient(this));
		setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The bar is positioned with AbsoluteLayout params in scrolled content coordinates. Moving
		// it to the scroll offset keeps it on the visible top edge; scrolling to y=300 places it
		// at y=300.
		AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		layoutParams.x = l;
		layoutParams.y = t;
		progressBar.setLayoutParams(layoutParams);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
