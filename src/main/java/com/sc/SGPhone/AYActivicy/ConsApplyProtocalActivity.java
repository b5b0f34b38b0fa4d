/*
 * Shows the apply protocol page in a WebView under a custom title bar that has a back button and a
 * share button. onCreate loads the page, then adjusts the WebView settings and sizes the title bar
 * and back button from ScreenUtil.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sc.SGPhone.R;

import unnamed.ProtocolBackListener;
import unnamed.ScreenUtil;
import unnamed.ShareClickListener;

public class ConsApplyProtocalActivity extends Activity {
	WebView webView;
	Button shareButton;
	String powerOffId;
	public String protocolUrl = "http://portal.example/protocol/xy.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cons_apply_protocal);

		powerOffId = this.getIntent().getStringExtra("poweroffid");
		webView = (WebView) findViewById(R.id.webView_main);
		shareButton = (Button) findViewById(R.id.btn_share);
		// The share listener receives this activity and null as its second argument.
		shareButton.setOnClickListener(new ShareClickListener(this, null));
		// 载入
		String url = protocolUrl;
		// The settings below are applied after loading starts. The later calls override the
		// earlier ones, so the final state is JavaScript on and zoom on with built-in controls,
		// while saved passwords and form data stay off.
		webView.loadUrl(url);

		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(false);
		webSettings.setSupportZoom(false);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.relative_title_top);
		actionBar.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams actionBarParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getTitleBarHeight());
		actionBar.setLayoutParams(actionBarParam);

		final Button backBtn = (Button) findViewById(R.id.box_main_gohome);
		backBtn.setText("");
		backBtn.setBackgroundResource(R.drawable.back1);

		// The width is twice the truncated title text size and the height four thirds of it, with
		// a fixed 30 px left margin.
		RelativeLayout.LayoutParams backBtnParam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3.0f));
		backBtnParam.addRule(RelativeLayout.ALIGN_LEFT);
		backBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParam.setMargins(30, 0, (int) (ScreenUtil.getTitleTextSize() / 2.0f), 0);
		backBtn.setLayoutParams(backBtnParam);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new ProtocolBackListener(this));
	}

}
