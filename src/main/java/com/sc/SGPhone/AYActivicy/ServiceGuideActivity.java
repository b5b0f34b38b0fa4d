/*
 * Shows the service guide list inside a parent activity. onCreate inflates the guide layout with
 * the parent as context, then styles the title bar and back button from ScreenUtil sizes. It then
 * hands the list view to a GuideAdapter. The back key calls BoxMainActivityGroup.instance.back()
 * rather than finishing this activity.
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

import unnamed.GuideClickListener;
import unnamed.ScreenUtil;
import unnamed.GuideAdapter;

public class ServiceGuideActivity extends Activity {
	
	GuideAdapter guideAdapter = null;

	Activity parentActivity = null;
	
	ListView listView = null;
	
	View rootView = null;
	
	Button homeButton = null;
	
	View.OnClickListener homeClickListener = new GuideClickListener(this);
	
	private RelativeLayout topLayout;
	private RelativeLayout textBgLayout;
	
	/**
	 * Looks up views in rootView only, so it returns null for every id until onCreate has inflated
	 * the layout.
	 */
	@Override
	public View findViewById(int id) {
		if(rootView == null) return null;
		return rootView.findViewById(id);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// getParent() is the hosting activity when this screen runs embedded in an activity group;
		// it supplies the context for inflation and for the adapter.
		parentActivity = this.getParent();
		
		rootView = View.inflate(parentActivity, R.layout.service_guide_view, null);
		topLayout = (RelativeLayout)rootView.findViewById(R.id.relative_top);
		textBgLayout = (RelativeLayout)rootView.findViewById(R.id.relative_text_bg);
		// Sets the width only if none has been set yet, and does so before setupViews reads
		// ScreenUtil sizes.
		if(!ScreenUtil.isInitialized())
		{
			int width = this.getWindowManager().getDefaultDisplay().getWidth();
			ScreenUtil.setScreenWidth(width);
		}
		this.setContentView(rootView);
		
		guideAdapter = new GuideAdapter(parentActivity);
		
		// setupViews must run before bindListeners, which uses the homeButton and listView that
		// setupViews finds.
		setupViews();
		bindListeners();
		
	}
	
	public void setupViews()
	{
		listView = (ListView)findViewById(R.id.lv_service_guide_list);
		homeButton = (Button)findViewById(R.id.service_guide_gohome);
		
		//生成标题条
		topLayout.setBackgroundResource(R.drawable.top_bg);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTopBarHeight());
		topLayout.setLayoutParams(params);
		((TextView)findViewById(R.id.txt_cons_logo)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		homeButton.setText(null);
		homeButton.setBackgroundResource(R.drawable.back1_bg);
		// Button size follows the title text size. With 24.5 px, the width is (int)24.5*2 = 48
		// because the cast applies before the multiply. The height is (int)(24.5*4/3) = 32 and the
		// left margin is (int)12.25 = 12.
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int) ScreenUtil.getTitleTextSize()*2, (int) (ScreenUtil.getTitleTextSize()*4/3));
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams.setMargins((int) (ScreenUtil.getTitleTextSize()/2), 0, 0, 0);
		homeButton.setLayoutParams(btnParams);
		
	}
	
	public void bindListeners() {
		homeButton.setOnClickListener(homeClickListener);
		guideAdapter.bindTo(listView);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BoxMainActivityGroup.instance.back();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks the back key as handled, so the default back handling does not run.
		return true;
	}
	
}
