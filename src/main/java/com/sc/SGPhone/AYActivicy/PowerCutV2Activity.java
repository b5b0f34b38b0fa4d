/*
 * Shows power-cut notices under tab buttons; each tab lazily creates one CutNoticeFragment in
 * R.id.frame_cut, typed by its "type" argument. Clicks and selectTabById both go through
 * selectTab, which updates the tab colours and then swaps fragments. The title bar and home button
 * are sized from ScreenUtil, and PowerCutLoader is started with a callback that holds the
 * activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentHelper;
import unnamed.FragmentTransactionBase;
import unnamed.GoHomeClickListener;
import unnamed.PowerCutCallback;
import unnamed.PowerCutLoader;
import unnamed.ScreenUtil;

public class PowerCutV2Activity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Raw list holding the four tab buttons, cast to List<Button> wherever it is looped over.
	 */
	public List tabButtons = new ArrayList();

	CutNoticeFragment planFragment,focusFragment,searchFragment;



	/**
	 * View ids of the last two selected buttons; previousTab lets showFragment detect a tap on the
	 * tab that is already selected.
	 */
	int previousTab, currentTab;
	Context contextField;
	/**
	 * Created at field initialisation using this activity's support fragment manager.
	 */
	FragmentHelper fragmentHelper = new FragmentHelper(getSupportFragmentManager());
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_main);
		try {
			// getParent returns null when the activity is not embedded, so the activity itself is
			// used as the fallback.
			contextField = getParent();
		} catch (Exception e) {
		}

		if (contextField == null) {
			contextField = this;
		}

        this.tabButtons.add((Button) findViewById(R.id.btn_cut_plan));
        this.tabButtons.add((Button) findViewById(R.id.btn_cut_near));
        this.tabButtons.add((Button) findViewById(R.id.btn_cut_search));
        this.tabButtons.add((Button) findViewById(R.id.btn_cut_attention));

        for (Button btn : (List<Button>)
            this.tabButtons) {
          btn.setOnClickListener(this);
        }

		RelativeLayout topLayout = (RelativeLayout)findViewById(R.id.relative_title_top);
		
		topLayout.setBackgroundResource(R.drawable.top_bg);
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ScreenUtil.getTitleBarHeight());
		topLayout.setLayoutParams(topParams);

		
		//首页
		Button homeBtn = (Button)findViewById(R.id.box_main_gohome);
		homeBtn.setText("");
		homeBtn.setBackgroundResource(R.drawable.home1_bg);
		// The width is truncated before doubling: a unit of 33.6 gives 33 * 2 = 66, while the
		// height gives (int)(44.8) = 44.
		RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams((int)ScreenUtil.getUnitWidth()*2,(int)(ScreenUtil.getUnitWidth()*4/3));
		homeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		homeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The left margin is a fixed 20 pixels and the right margin is half a unit.
		homeParams.setMargins(20, 0, (int)(ScreenUtil.getUnitWidth()/2), 0);
		homeBtn.setLayoutParams(homeParams);
		homeBtn.setVisibility(android.view.View.VISIBLE);
		homeBtn.setOnClickListener(new GoHomeClickListener(this));
		
		PowerCutLoader loader  = new PowerCutLoader();
		loader.load(new PowerCutCallback(this));
	}

	@Override
	public void onClick(View v) {
		selectTab(v.getId());
	}
	
	private void selectTab(int idId){
		// The previous tab is saved before currentTab is overwritten so that showFragment can
		// compare them.
		previousTab = currentTab;
		currentTab = idId;
		updateTabStyles(idId);
		showFragment(idId);
	}
	
	private void updateTabStyles(int idId){
      // The selected button is shown in teal on the green background, and all others in black on
      // the plain background.
      for (Button button : (List<Button>) tabButtons) {
          if (idId == button.getId()) {
              button.setTextColor(Color.rgb(0x33, 0xcc, 0xcc));
              button.setBackgroundResource(R.drawable.menu_bg_green);
          } else {
              button.setTextColor(Color.BLACK);
              button.setBackgroundResource(R.drawable.menu_bg_bg);
          }
      }
	}

	/**
	 * Every known fragment is hidden first, then the chosen one is shown, or added on first use
	 * and given contextField. Plan and search reload only when tapped again while already
	 * selected; the attention tab reloads on every show after its first.
	 */
	private void showFragment(int idId){
		FragmentHelper fm = fragmentHelper;
		FragmentTransactionBase transaction = fm.beginTransaction();
		
		// 先把所有fragment都关掉
		List<Fragment> fragmentList = fm.getFragments();
		if(fragmentList != null){
			for(Fragment f:fragmentList){
				transaction.hide(f);
			}
		}
		
		Bundle bundle = null;
		//显示当前
		switch (idId) {
		case R.id.btn_cut_plan:
			if (planFragment == null) {
				planFragment = new CutNoticeFragment();
				bundle = new Bundle();
				bundle.putInt("type", CutNoticeFragment.TYPE_ALL);
				planFragment.setArguments(bundle);
				transaction.add(R.id.frame_cut, planFragment).commit();
				planFragment.setContext(contextField);
			}else{
				transaction.show(planFragment).commit();
				if (previousTab == R.id.btn_cut_plan) {
					planFragment.reloadByType();
				}
				
			}
			break;
		case R.id.btn_cut_search:
			if (searchFragment == null) {
				searchFragment = new CutNoticeFragment();
				bundle = new Bundle();
				bundle.putInt("type", CutNoticeFragment.TYPE_KEYWORD);
				searchFragment.setArguments(bundle);
				transaction.add(R.id.frame_cut, searchFragment).commit();
				searchFragment.setContext(contextField);
			}else{
				transaction.show(searchFragment).commit();
				if (previousTab == R.id.btn_cut_search) {
					searchFragment.reloadByType();
				}
			}
			break;
		case R.id.btn_cut_attention:
			if (focusFragment == null) {
				focusFragment = new CutNoticeFragment();
				bundle = new Bundle();
				bundle.putInt("type", CutNoticeFragment.TYPE_CITY);
				focusFragment.setArguments(bundle);
				transaction.add(R.id.frame_cut, focusFragment).commit();
				focusFragment.setContext(contextField);
			}else{
				transaction.show(focusFragment).commit();
				focusFragment.reloadByType();
			}
			break;
		}
	}

	public static void selectTabById(PowerCutV2Activity activity, int id){
		activity.selectTab(id);
	}

		
}
