/*
 * Shows a list of common-sense items as a child screen inside an activity group. onCreate inflates
 * the layout with the parent activity as context. initViews then sizes the top bar, title and back
 * button, and bindListeners fills the list through ComSenseListHelper and wires the button. The
 * findViewById override makes every lookup search that inflated root, and Back is handed to the
 * box group's back().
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

import unnamed.ComSenseListHelper;
import unnamed.EleComSenseHomeClickListener;
import unnamed.ScreenUtil;

public class EleComSenseActivity extends Activity { 

	
	ComSenseListHelper senseAdapter = null;
	
	Activity parentActivity = null;
	
	ListView listView = null;

	private RelativeLayout topLayout;

	private RelativeLayout textBgLayout;
	
	View rootView = null;
	
	Button homeButton = null;
	
	
	
	/**
	 * Created during field initialisation with this activity, so the listener exists before
	 * onCreate runs.
	 */
	View.OnClickListener homeClickListener = new EleComSenseHomeClickListener(this);
	/**
	 * 根据id返回组件
	 */
	@Override
	public View findViewById(int id) {
		// Before onCreate sets rootView, every lookup returns null, so initViews must run after
		// the inflate.
		if(rootView == null) return null;
		return rootView.findViewById(id);
	}
	
	
	public void initViews(){ 
		listView = (ListView)findViewById(R.id.lv_com_sense_list);
		homeButton = (Button)findViewById(R.id.ele_common_sense_gohome);
		
        topLayout.setBackgroundResource(R.drawable.top_bg);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(ScreenUtil.getTopBarHeight() ));
		topLayout.setLayoutParams(p);
		
		
		TextView logoTextView = (TextView)findViewById(R.id.txt_cons_logo);
		logoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
       
        homeButton.setText(null);
        homeButton.setBackgroundResource(R.drawable.back1_bg);		
        
    	// Width is 2T with T cast first, and height is 4T/3; T = 60 gives 120 by 80 px with a left
    	// margin of T/2 = 30 px.
    	RelativeLayout.LayoutParams params_box_gohome = new RelativeLayout.LayoutParams((int) ScreenUtil.getTitleTextSize()*2 ,(int) (ScreenUtil.getTitleTextSize()*4/3));
		params_box_gohome.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_box_gohome.addRule(RelativeLayout.CENTER_VERTICAL);
		params_box_gohome.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		homeButton.setLayoutParams(params_box_gohome);
		
	}
	
	public void bindListeners(){
		
		senseAdapter.bindList(listView);
		homeButton.setOnClickListener(homeClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//强制成竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The parent group serves as the context both for inflating the layout and for the list
		// helper.
		parentActivity =this.getParent(); 
		
		rootView = View.inflate(parentActivity, R.layout.ele_common_sense_view, null);
		
		topLayout = (RelativeLayout)rootView.findViewById(R.id.relative_top);
		textBgLayout = (RelativeLayout)rootView.findViewById(R.id.relative_text_bg);
		
		// Order matters: rootView, topLayout and senseAdapter must all be set before initViews and
		// bindListeners, which use them without checks.
		setContentView(rootView);
		
		senseAdapter = new ComSenseListHelper(parentActivity);
		
		initViews();
		bindListeners();
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
			// Menu is consumed with no action; Back goes to the hosting group instead of finishing
			// this activity, and both keys return true.
			case KeyEvent.KEYCODE_MENU: 
			break;
			case KeyEvent.KEYCODE_BACK:
				BoxMainActivityGroup.instance.back();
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
