/*
 * Text display screen whose layout, title and body depend on the "type" and "content" Intent
 * extras. "aboutapp" picks its own layout and shows fixed about text. "guide", "sense" and
 * "elecpriceinfo" each pick a title string, and "zndbinfo" gets a fixed title. Every case except
 * "aboutapp" ends by showing the "content" extra as the body, after the title bar, back button and
 * text sizes are set from ScreenUtil.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ContentReturnListener;
import unnamed.ScreenUtil;

public class ContentShowActivity extends Activity {

	private RelativeLayout indexLayout;
	private RelativeLayout topLayout;
	private RelativeLayout textBgLayout;

	private void initLayout() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent thisIntent = this.getIntent();
		// getStringExtra returns null when the extra is absent, so content can end up null even
		// though it starts as "".
		String content = "";
		try {
			content = thisIntent.getStringExtra("content");
		} catch (Exception ex) {

		}
		String type = thisIntent.getStringExtra("type");

		// The lookups below run against whichever layout is set here, so each id they use is
		// expected to exist in both layouts.
		if ("aboutapp".equals(type)) {
			setContentView(R.layout.aboutapp_content_view);
		} else {
			setContentView(R.layout.content_view);
		}
		contentText = (TextView) this
				.findViewById(R.id.tv_content_view_text);

		titleText = (TextView) this.findViewById(R.id.txt_content_t);
		backButton = (Button) this.findViewById(R.id.btn_cons_return);

		backButton.setOnClickListener(new ContentReturnListener(
				ContentShowActivity.this, null));
		// 设置布局：
		topLayout = (RelativeLayout) this.findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) this.findViewById(R.id.indexLayout);
		textBgLayout = (RelativeLayout) this
				.findViewById(R.id.relative_text_bg);
		initLayout();

		topLayout.setBackgroundResource(R.drawable.top_bg);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTitleHeight());
		topLayout.setLayoutParams(params);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());

		backButton.setText(null);
		backButton.setBackgroundResource(R.drawable.back1_bg);
		RelativeLayout.LayoutParams pam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4.0F / 3.0F));
		pam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		pam.addRule(RelativeLayout.CENTER_VERTICAL);
		pam.setMargins((int) (ScreenUtil.getTitleTextSize() / 2f), 0, 0, 0);
		// The button width is twice the truncated title text size and its height is four thirds of
		// the size. For example, a size of 30.6 gives 60 by 40 pixels and a left margin of 15.
		backButton.setLayoutParams(pam);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getContentTextSize());
		// The type != null checks guard the equals calls, while "zndbinfo".equals(type) handles
		// null by itself. A null or unknown type keeps the layout's own title.
		if (type != null && type.equals("guide")) {
			titleText.setText(this.getString(R.string.guide_list_title));
		} else if (type != null && type.equals("sense")) {
			titleText.setText(this.getString(R.string.com_sense_title));
		} else if (type != null && type.equals("elecpriceinfo")) {
			titleText.setText(this.getString(R.string.box_txt_elecpriceinfo));
		} else if (type != null && type.equals("aboutapp")) {
			titleText.setText(this.getString(R.string.txt_title_guanyu));
			contentText.setText(this.getString(R.string.txt_guanyu_txt));
			// Returning here keeps the about text from being replaced by the content extra at the
			// end.
			return;
		} else if ("zndbinfo".equals(type)) {
			titleText.setText("智能电表应急功能介绍");
			contentText.setText(this.getString(R.string.txt_guanyu_txt));
		}
		// Reached for every type except "aboutapp".
		contentText.setText(content);
	}

	private Button backButton;

	TextView contentText = null;
	
	private TextView titleText;

}
