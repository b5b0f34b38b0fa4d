/*
 * Shows the same common-sense list as a standalone activity rather than a group child. onCreate
 * sets the layout and scales the top bar and text from the screen width against a 640 px design
 * width. It sizes the back button from ScreenUtil's title text size, then bindListeners hooks up
 * the list helper and the back listener. Back finishes this activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.R;

import unnamed.ComSenseListHelper;
import unnamed.EleMenuComSenseHomeClickListener;
import unnamed.ScreenUtil;

public class EleMenuComSenseActivity extends Activity {
	ComSenseListHelper senseAdapter = null;
	Activity parentActivity = null;
	ListView listView = null;
	Button homeButton = null;
	private Display display;
	/**
	 * Reference width for scaling: a size of n design pixels becomes n / 640 of the real screen
	 * width.
	 */
	private float designWidth = 640;
	private RelativeLayout topLayout;
	private RelativeLayout textBgLayout;
	View.OnClickListener homeClickListener = new EleMenuComSenseHomeClickListener(this);

	public void bindListeners() {
		senseAdapter.bindList(listView);
		homeButton.setOnClickListener(homeClickListener);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 强制成竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The activity itself is the context here, unlike the group-hosted variant, which uses
		// getParent().
		parentActivity = this;
		
		display = this.getWindowManager().getDefaultDisplay();

		setContentView(R.layout.ele_menu_common_sense_view);

		topLayout = (RelativeLayout) this.findViewById(R.id.relative_top);
		// The top bar is 100 design px high; on a 720 px wide screen that is 100/640*720 = 112.5,
		// cut to 112.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)((100 / designWidth) * display.getWidth()));
		topLayout.setLayoutParams(p);
		
		textBgLayout = (RelativeLayout) this.findViewById(R.id.relative_text_bg);
		textBgLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		
		senseAdapter = new ComSenseListHelper(parentActivity);
		
		listView = (ListView) findViewById(R.id.lv_com_sense_list);
		homeButton = (Button) findViewById(R.id.ele_common_sense_gohome);
		
		// 40 design px, for example 45 px on a 720 px screen; used for both the back button text
		// and the title text.
		float px = (40 / designWidth) * display.getWidth();
		homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
		homeButton.setText(null);
		homeButton.setBackgroundResource(R.drawable.back1_bg);

		// Sized from title text size T rather than the width scale: 2T by 4T/3, so T = 60 gives
		// 120 by 80 px.
		RelativeLayout.LayoutParams params_box_gohome = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		params_box_gohome.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_box_gohome.addRule(RelativeLayout.CENTER_VERTICAL);
		params_box_gohome.setMargins(
				(int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		homeButton.setLayoutParams(params_box_gohome);
		
		TextView logoTextView = (TextView)findViewById(R.id.txt_cons_logo);
		logoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);

		// Runs last because it needs senseAdapter, listView and homeButton, all of which are set
		// above.
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back finishes only this activity; Menu is swallowed and other keys get default
			// handling.
			this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
