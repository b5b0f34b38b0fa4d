/*
 * Shows a web page for one power-off record, with a share button and a back button in the top bar.
 * The address is a server base URL with the intent's "poweroffid" extra appended. Both buttons
 * hand this activity to their click listeners.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import unnamed.CutRepairBackClickListener;
import unnamed.CutRepairShareClickListener;
import unnamed.ScreenUtil;
import unnamed.ServerUrls;

public class CutRepairWebActivity  extends Activity {
	WebView webView;
	String poweroffId;
	Button shareButton;
	/**
	 * Per instance, so appending the id changes only this activity's copy; a missing extra makes
	 * the concatenation append the text "null".
	 */
	public String url = ServerUrls.cutRepairUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_repair_web);
		poweroffId = this.getIntent().getStringExtra("poweroffid");
		url +=poweroffId;
		webView = (WebView) findViewById(R.id.webView_main);
		shareButton= (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new CutRepairShareClickListener(this, null));
		webView.loadUrl(url);
		// The later calls below override some of these, so JavaScript and zoom end up enabled
		// while saved passwords and form data stay off.
		WebSettings ws = webView.getSettings();  
        ws.setSavePassword(false);  
        ws.setSaveFormData(false);  
        ws.setJavaScriptEnabled(false);  
        ws.setSupportZoom(false);  
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条靠右
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setBuiltInZoomControls(true);//显示缩放控件
        
        RelativeLayout relative = (RelativeLayout)findViewById(R.id.relative_title_top);  
        relative.setBackgroundResource(R.drawable.top_bg);
        // The top bar spans the full width, and its height comes from
        // ScreenUtil.getTopBarHeight(), cut to whole pixels.
        relative.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,(int) ScreenUtil.getTopBarHeight()));
        
        
        Button button_back = (Button) findViewById(R.id.box_main_gohome);
        button_back.setText("");
    	button_back.setBackgroundResource(R.drawable.back1);
        // Takes its size from title text size T, with the cast binding before the multiply: T =
        // 45.5 gives width 45*2 = 90 and height (int)(60.67) = 60.
        RelativeLayout.LayoutParams params_box_gohome = new RelativeLayout.LayoutParams((int) ScreenUtil.getTitleTextSize()*2 ,(int) (ScreenUtil.getTitleTextSize()*4/3));
		params_box_gohome.addRule(RelativeLayout.ALIGN_LEFT);
		params_box_gohome.addRule(RelativeLayout.CENTER_VERTICAL);
		// Fixed 30 px on the left and T/2 on the right, unlike the T/2 left margin used by the
		// other screens here.
		params_box_gohome.setMargins(30, 0, (int) (ScreenUtil.getTitleTextSize() / 2), 0);
		button_back.setLayoutParams(params_box_gohome);
		
		button_back.setVisibility(View.VISIBLE);
		button_back.setOnClickListener(new CutRepairBackClickListener(this));
		
	}
}
