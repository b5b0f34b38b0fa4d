/*
 * Shows the web page named by the intent's "URL" extra, framed by a top bar and a bottom bar. The
 * "ConsType" extra decides whether a "支付成功" button appears at the top right. The top back button,
 * that button and the bottom back button each hand this activity to their own click listener.
 * WebView callbacks go to GouDianWebViewClient, and helper classes reach the private web view
 * through the static getWebView.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.R;

import unnamed.GouDianWebViewClient;
import unnamed.GouDianHomeClickListener;
import unnamed.GouDianOkClickListener;
import unnamed.GouDianBackClickListener;
import unnamed.ColorRes;
import unnamed.ScreenUtil;

public class GouDianActivicy extends Activity {

	private WebView webView;

	/**
	 * Reads the private field of the instance passed in; the field is null until that instance's
	 * onCreate has run.
	 */
	public static WebView getWebView(GouDianActivicy instance) {

		GouDianActivicy activity = instance;
		return activity.webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The empty default stays only if reading the extra throws; a missing extra makes
		// getStringExtra return null.
		String urlStr = "";
		try {
			urlStr = this.getIntent().getStringExtra("URL");
		} catch (Exception e) {
		}

		int consType = 0;
		try {
			// Defaults to 0 when the extra is absent, which falls into the default branch below.
			consType = this.getIntent().getIntExtra("ConsType", 0);
		} catch (Exception e) {
		}

		boolean progstrdShowFlag = false;
		// A true flag hides the OK button: 11, 12 and 13 give true, while 10, 0 and every other
		// value give false and leave the button visible.
		switch (consType) {
		case 10:// 保留原来的界面
			progstrdShowFlag = false;
			break;
		case 11:
			progstrdShowFlag = true;
			break;
		case 12:
			progstrdShowFlag = true;
			break;
		case 13:
			progstrdShowFlag = true;
			break;
		default:
			progstrdShowFlag = false;
			break;
		}

		View rootView = View.inflate(this, R.layout.goudian_main_view, null);
		setContentView(rootView);
		
		webView = (WebView) rootView.findViewById(R.id.webview);
		// The later calls below override some of these, so JavaScript and zoom end up on while
		// saved passwords and form data stay off.
		WebSettings ws = webView.getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(false);
		ws.setSupportZoom(false);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条靠右
		webView.getSettings().setSupportZoom(true);// 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);// 显示缩放控件
		webView.loadUrl(urlStr);
		// WebView callbacks are handed to GouDianWebViewClient, which is constructed with this
		// activity.
		webView.setWebViewClient(new GouDianWebViewClient(this));

		RelativeLayout relative = (RelativeLayout) rootView.findViewById(R.id.relative_top);
		relative.setBackgroundResource(R.drawable.top_bg);
		relative.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
						(int) ScreenUtil.getTopBarHeight()));


		// Uses the activity's own findViewById, which searches the content view set above and so
		// reaches the same tree as rootView.
		TextView logoTextView = (TextView) findViewById(R.id.txt_cons_logo);
		logoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());

		Button button_back = (Button) rootView.findViewById(R.id.btn_goudian_gohome);
		button_back.setText(null);
		button_back.setBackgroundResource(R.drawable.back1_bg);

		RelativeLayout.LayoutParams params_box_gohome = new RelativeLayout.LayoutParams(
						(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		params_box_gohome.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_box_gohome.addRule(RelativeLayout.CENTER_VERTICAL);
		params_box_gohome.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		button_back.setLayoutParams(params_box_gohome);
		button_back.setOnClickListener(new GouDianHomeClickListener(this));
		
		// 顶部右边ok按钮显示条件
				
		Button button_ok = (Button) rootView.findViewById(R.id.btn_goudian_ok);
		// When the flag is false the button is shown; otherwise GONE removes it and the space it
		// would take.
		if (progstrdShowFlag == false) {
					
			
			button_ok.setVisibility(View.VISIBLE);
					
		} else { 
			button_ok.setVisibility(View.GONE);
		}

		// The listener and styling below are applied whether or not the button is visible.
		button_ok.setOnClickListener(new GouDianOkClickListener(this));
		
		button_ok.setShadowLayer(1, 1, 1, ColorRes.shadowColor); 
		button_ok.setTextColor(ColorRes.buttonTextColor);
		button_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scaleSize(28));
		button_ok.setText("支付成功");
		button_ok.setBackgroundResource(R.drawable.btn_new_skin_topbtn);
		// Width is five times scaleSize(28), so 150 px if that returns 30; height matches the back
		// button at 4T/3.
		RelativeLayout.LayoutParams params_box_gohome1 = new RelativeLayout.LayoutParams((int) (ScreenUtil.scaleSize(28) * 5),
						(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		params_box_gohome1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params_box_gohome1.addRule(RelativeLayout.CENTER_VERTICAL);
		params_box_gohome1.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize() / 2), 0);
		button_ok.setLayoutParams(params_box_gohome1);
		
		// The bottom bar is pinned to the parent's bottom edge and has the same height as the top
		// bar.
		RelativeLayout relativelayout_bottom = (RelativeLayout) rootView.findViewById(R.id.relativelayout_bottom);
		RelativeLayout.LayoutParams params_bottom_layout = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				(int) ScreenUtil.getTopBarHeight());
		params_bottom_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativelayout_bottom.setLayoutParams(params_bottom_layout);

		Button button_fanhui = (Button) rootView.findViewById(R.id.btn_goudian_fanhui);
		button_fanhui.setBackgroundResource(R.drawable.goudian_fanhui_bg);
		// A square button with side 4T/3, for example 80 px when T = 60.
		RelativeLayout.LayoutParams params_box_gohome2 = new RelativeLayout.LayoutParams(
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3), (int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		params_box_gohome2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_box_gohome2.addRule(RelativeLayout.CENTER_VERTICAL);
		params_box_gohome2.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		button_fanhui.setLayoutParams(params_box_gohome2);
		button_fanhui.setOnClickListener(new GouDianBackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Menu is swallowed and Back finishes this activity; other keys go to the default
		// handling.
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
