/*
 * Message home screen that runs as a child of CustMessageMainActivityGroup. Its root view is
 * inflated with the parent activity, a CustMessageController built on that parent binds the
 * message list, and a home button sits at the right of the title bar. findViewById is overridden
 * to search only that root view, so onCreate must set rootView before initViews and bindList run.
 * The back key is forwarded to the group's goBack.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CustMessageClickListener;
import unnamed.CustMessageController;
import unnamed.CustMessageHomeListener;
import unnamed.ScreenUtil;

public class CustMessageMainActivity extends Activity implements
		View.OnClickListener {

	ListView mainListView = null;

	Activity parentActivity = null;

	private TextView logoText;

	private RelativeLayout titleLayout;

	@Override
	protected void onResume() {

		super.onResume();

	}

	private CustMessageController messageController=null;

	View rootView = null;

	Button homeButton = null;

	View.OnClickListener homeClickListener = new CustMessageClickListener(
			CustMessageMainActivity.this);

	/**
	 * Depends on rootView already being set, since every lookup goes through the overridden
	 * findViewById.
	 */
	private void initViews() {

		mainListView = (ListView) findViewById(R.id.new_lv_main);

		homeButton = (Button) findViewById(R.id.box_main_gohome);
		logoText = (TextView) findViewById(R.id.txt_cons_logo);
		logoText.setText(this.getString(R.string.title_myphone));

		titleLayout = (RelativeLayout) findViewById(R.id.relative_title_top);
		titleLayout.setBackgroundResource(R.drawable.top_bg);
		// The title bar is full width, with its height taken from ScreenUtil.getTitleHeight().
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTitleHeight());
		titleLayout.setLayoutParams(lp);
		logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());

		homeButton.setOnClickListener(new CustMessageHomeListener(
				CustMessageMainActivity.this));
        homeButton.setText("");
		homeButton.setBackgroundResource(R.drawable.home1_bg);
		RelativeLayout.LayoutParams pam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4.0F / 3.0F));
		// The home button is right-aligned with a right margin of half the title text size. For
		// example, a size of 30.6 gives a 60 by 40 button with a margin of 15.
		pam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		pam.addRule(RelativeLayout.CENTER_VERTICAL);
		pam.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize() / 2f), 0);
		homeButton.setLayoutParams(pam);
		homeButton.setVisibility(View.VISIBLE);

	}

	/**
	 * mainListView must already have been found by initViews.
	 */
	private void bindList() {
		messageController.bindListView(mainListView);
	}

	@Override
	public View findViewById(int id) {
		// Searches only rootView, not the whole window, so before onCreate assigns rootView every
		// lookup returns null.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public void onClick(View v) {

		v.getId();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The view is inflated with the parent activity's context and passed to setContentView as
		// a single view, so it becomes the root that the override searches.
		rootView = View.inflate(this.getParent(),
				R.layout.new_skin_cust_message_main_view,
				null);
		setContentView(rootView);
		parentActivity = this.getParent();
		// The controller is built on the parent activity, not on this one.
		messageController = new CustMessageController(parentActivity);
		initViews();

		bindList();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is handled by the group's view stack, which relies on the group's static
			// instance having been set in its onCreate.
			CustMessageMainActivityGroup.instance.goBack();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
