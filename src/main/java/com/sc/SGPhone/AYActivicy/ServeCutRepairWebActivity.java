/*
 * Loads a notice page in a WebView for the notice id passed in the intent and lets the user share
 * that page's link as plain text through the system chooser. The id is appended to the url field
 * once in onCreate, so the share listener later reads the completed url.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.sc.SGPhone.R;

import unnamed.ServerUrls;

/**
 * 直击现场
 */
public class ServeCutRepairWebActivity extends Activity {

	WebView webView;
	Button shareButton;
	String poweroffId;
	String url = "http://203.0.113.10/appv2/services/rest//appv2/notice_ann.jsp?noticeid=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serve_cut_repair_web);
		poweroffId = getIntent().getStringExtra("poweroffid");
		// If the extra is absent, string concatenation appends the text null to the url.
		url += poweroffId;
		webView = (WebView) findViewById(R.id.webView_main);
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new ShareClickListener());
		// Both loading here and sharing in the listener pass the url through ServerUrls.resolve.
		webView.loadUrl(ServerUrls.resolve(url));
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(false);
		webSettings.setSupportZoom(false);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
	}

	class ShareClickListener implements View.OnClickListener {

		private ShareClickListener() {
		}

		@Override
		public void onClick(View v) {
			// 需要分享的内容
			String sharedContent = "直击停电现场抢修→" + ServerUrls.resolve(url);
			// 创建Intent，使用ACTION_SEND action字符串
			Intent intent = new Intent(Intent.ACTION_SEND);
			// 设置分享的类型为文本
			intent.setType("text/plain");
			// The same text goes under both sms_body and EXTRA_TEXT, so messaging apps and general
			// share targets each find it.
			intent.putExtra("sms_body", sharedContent);
			// 添加分享内容
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(Intent.EXTRA_TEXT, sharedContent);
			// 启动系统Activity
			startActivity(Intent.createChooser(intent, "分享到"));
		}

	}
}
