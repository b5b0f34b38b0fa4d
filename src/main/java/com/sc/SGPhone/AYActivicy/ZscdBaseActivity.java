/*
 * Builds the common screen frame for the activities that extend this one. onCreate hides the
 * system title, locks the screen to portrait and installs the view returned by createTopBar. That
 * view is a vertical root layout holding a top bar with a back button and a centered title. The
 * root stays in contentLayout so subclasses can add their views under the bar. The bar stays in
 * topBar, which addTopButton needs, so that method works only after onCreate has run.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.TaskCallBacks;

import unnamed.BaseBackClickListener;
import unnamed.ColorRes;
import unnamed.ScreenUtil;

/**
 * Activity 基类
 */
public class ZscdBaseActivity extends Activity implements TaskCallBacks {
	/**
	 * createTopBar reads this during onCreate, so a subclass must change it in a field initializer
	 * or constructor; assigning it after super.onCreate leaves the shown title unchanged.
	 */
	protected String title = "示例应用";

	protected LinearLayout contentLayout;
	RelativeLayout topBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		contentLayout = createTopBar();
		setContentView(contentLayout);
	}

	/**
	 * 添加顶部条
	 */
	public LinearLayout createTopBar() {
		LinearLayout RootLayout = new LinearLayout(this);
		LinearLayout.LayoutParams RootLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		RootLayout.setOrientation(LinearLayout.VERTICAL);
		RootLayout.setLayoutParams(RootLayoutParam);
		RootLayout.setBackgroundColor(ColorRes.background);

		// Kept in a field so addTopButton can add buttons to this bar later.
		topBar = new RelativeLayout(this);
		topBar.setId(65772820);
		RelativeLayout.LayoutParams topBarParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, ScreenUtil.getTopBarHeight());
		topBarParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topBar.setBackgroundResource(R.drawable.top_bg);
		topBar.setLayoutParams(topBarParam);

		Button button_back = new Button(this);
		button_back.setText(null);
		button_back.setOnClickListener(new BaseBackClickListener(this));
		button_back.setBackgroundResource(R.drawable.back1_bg);
		// The int cast binds before the multiply, so a title size of 30.6px gives a 60x40px button
		// with a 15px left margin.
		RelativeLayout.LayoutParams toolButtonParam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4F / 3F));
		toolButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		toolButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		toolButtonParam.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		button_back.setLayoutParams(toolButtonParam);
		topBar.addView(button_back);

		TextView titleTextView = new TextView(this);
		titleTextView.setText(title);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		titleTextView.setTextColor(ColorRes.titleText);
		titleTextView.setShadowLayer(1, 0, 1, ColorRes.titleShadow);
		titleTextView.getPaint().setFakeBoldText(true);
		RelativeLayout.LayoutParams titleTextViewParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleTextViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
		titleTextView.setLayoutParams(titleTextViewParam);
		topBar.addView(titleTextView);
		RootLayout.addView(topBar);
		return RootLayout;
	}

	/**
	 * 添加顶部按钮
	 */
	public void addTopButton(String name, View.OnClickListener l) {
		// Uses the back button's height and margin sizing, mirrored to the right edge of topBar;
		// topBar is null until onCreate has run.
		Button button = new Button(this);
		button.setText(name);
		button.setOnClickListener(l);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.btn_new_skin_topbtn);
		RelativeLayout.LayoutParams toolButtonParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (ScreenUtil.getTitleTextSize() * 4F / 3F));
		toolButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		toolButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		toolButtonParam.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize() / 2), 0);
		button.setLayoutParams(toolButtonParam);
		topBar.addView(button);
	}

	/**
	 * Does nothing here; a subclass that starts a task overrides it to handle the result string.
	 */
	@Override
	public void onTaskFinished(String result) {
	}

}
