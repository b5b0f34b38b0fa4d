/*
 * Shows the panel for the logged-in user's current electricity account inside
 * ConsMainActivityGroup, and reloads that account's usage data on resume. onCreate builds three
 * data models and a ConsPanelView wired to listener objects that receive this activity, then
 * registers a session broadcast receiver. onResume first redraws the panel. It then either asks
 * once to reselect the account, when the "aysgphoneupdatecons" preferences hold "1", or picks a
 * loader from the account's CONS_ELEC_ADDR code when needsRefresh was set. The loaders start model
 * requests that report to callback objects, and the static methods give other code access to this
 * activity's private models, loaders and flags.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsElectric;
import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.ConsMeterDataModel;
import com.sc.SGPhone.AYModel.ConsPrcModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ConsNoSelectCallback;
import unnamed.ContentViewListener;
import unnamed.ContentViewRefreshListener;
import unnamed.ContentViewSwitchListener;
import unnamed.CurrentConsNo;
import unnamed.AppState;
import unnamed.ConsPanelView;
import unnamed.DailyReadCallback;
import unnamed.DialogHelper;
import unnamed.MeterReadCallback;
import unnamed.MeterReadCallback186;
import unnamed.ProgressHelper;
import unnamed.SessionReceiver;

public class ConsMainActivity extends Activity {

	/**
	 * 内容面板对象
	 */
	private ConsPanelView contentView;
	
	private ConsElectricModel electricModel = null;
	private ConsMeterDataModel meterDataModel = null;
	private ConsPrcModel prcModel = null;
	private boolean initialized = true;
	/**
	 * Guards the account reselection in onResume so it starts once; it stays true until
	 * setConsUpdateDone resets it.
	 */
	private Boolean consUpdateDone=false;
	
	/**
	 * 是否需要刷新数据
	 */
	private Boolean needsRefresh = false;
	
	/**
	 * 设备显示密度
	 */
	private DisplayMetrics metrics = new DisplayMetrics();
	
	
	/**
	 * 广播接收者
	 */
	private BroadcastReceiver sessionReceiver = new SessionReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView below, because Android
		// rejects feature requests once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 获取设备显示密度
		this.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
		
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
		// The models are given getParent(), which is the activity group that starts this activity
		// through its LocalActivityManager, not this embedded activity.
		electricModel = new ConsElectricModel(getParent());
		meterDataModel = new ConsMeterDataModel(getParent());
		prcModel = new ConsPrcModel(getParent());
		
		//注册广播接收者
		IntentFilter sessionFilter = new IntentFilter();
		sessionFilter.addAction("com.sc.SGPhone.AYActivicy");
		// Receives broadcasts with this one action until onDestroy unregisters it.
		this.registerReceiver(sessionReceiver, sessionFilter);
		
    	// 创建内容面板
    	contentView = new ConsPanelView(this.getParent());
    	contentView.setContentViewListener(new ContentViewListener(this));
    	contentView.setRefreshListener(new ContentViewRefreshListener(this));
    	contentView.setSwitchListener(new ContentViewSwitchListener(this, null));
    	
    	// 初始化内容面板
    	this.setContentView(contentView.getView());
    	
    	// 根据用户登录情况初始化内容面板
    	if (AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")) {
    		String consNo = CurrentConsNo.get();
    		contentView.showCons(consNo);
    	}
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException; any
		// such failure is ignored so super.onDestroy still runs.
		try {
		if (sessionReceiver != null)
			this.unregisterReceiver(sessionReceiver);
		} catch (Exception e) {
		}

		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back goes to the group so it pops its view stack rather than finishing this embedded
			// activity.
			ConsMainActivityGroup.instance.goBack();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	

	@Override
	protected void onResume() {
		// Every resume redraws the panel for the current account before deciding whether to reload
		// data.
		if (contentView != null) {
			contentView.refresh();
			contentView.showCons(CurrentConsNo.get());
		}
		
		if (AyUser.getSESSION_KEY() != null
				&& !AyUser.getSESSION_KEY().equals(""))
		{
			try
			{
			//户号需要更新时重新请求选择户号
				SharedPreferences preferences=this.getSharedPreferences("aysgphoneupdatecons",0);
				String consupdate=preferences.getString("consupdate", "");
				if(consupdate!=null && !consupdate.equals(""))
				{
					// Runs only when the stored flag is exactly "1" and no reselection has started
					// yet; setting consUpdateDone first blocks repeats on later resumes.
					if(consupdate.equals("1") && !this.consUpdateDone)
					{
						this.consUpdateDone=true;
						ProgressHelper.show(getParent());
						ConsLogoModel consLogoModel=new ConsLogoModel(this);
						consLogoModel.RequestSelectConsNo(new ConsNoSelectCallback(this));
						// Each early return still calls super.onResume, which Android requires of
						// every onResume.
						super.onResume();
						return;
					}
				}
			}
			catch(Exception e){}
		}
		
		
		// needsRefresh changes only through setNeedsRefresh; when it is false, the resume ends
		// after the panel redraw above.
		if(needsRefresh){
			
			if(!AppState.refreshEnabled){
				super.onResume();
				return;
			}
			
			if(AyUser.getSESSION_KEY() == null || AyUser.getSESSION_KEY().equals(""))
			{
			}
			else
			{
				
				// An empty current account number loads nothing.
				if(CurrentConsNo.get() == null || CurrentConsNo.get().equals("")){
					if(consUpdateDone)
					{
					}
				}
				else if(electricModel.getISConsNoUpdate(CurrentConsNo.get())){
					//本地用户信息已经更新，刷新电力数据信息
					if(CurrentConsNo.get() == null || CurrentConsNo.get().equals("")){
						
					}else{
						//加载当前用户数据
						ProgressHelper.show(getParent());
						List<ConsElectric> consList = electricModel
								.selectConsLeftJoinRelaElectric(CurrentConsNo.get());
						if (consList != null && consList.size() > 0) {
							try{
							// Only the first joined row decides. "E" shows a message instead of
							// data, "C" loads monthly readings, and any other code, null included,
							// loads the daily data.
							ConsElectric elec = consList.get(0);
							if("C".equals(elec.getCONS_ELEC_ADDR())||"E".equals(elec.getCONS_ELEC_ADDR())){
								if("E".equals(elec.getCONS_ELEC_ADDR())){
									if (this.contentView != null)
										this.contentView
												.showCons(CurrentConsNo.get());
									// No request starts for this code, so the progress shown above
									// is dismissed here.
									ProgressHelper.dismiss();
									DialogHelper
									.showMessage(
											getParent(),
											"该智能电表用户目前尚未安装采集，无法查询相关的电量电费信息，详情请咨询95598！",
											null);
									
									
								}else if("C".equals(elec.getCONS_ELEC_ADDR())){
									loadMonthData(CurrentConsNo.get()); 
								}
								
							}else{
								
								loadDailyData(CurrentConsNo.get());
							}
							
							}catch(Exception e){
								
							}
						}
						
					}
					}
				else
				{
					// When the account is not marked updated, only the "C" code triggers a reload;
					// TextUtils.equals tolerates a null code.
					List<ConsElectric> consList = electricModel
							.selectConsLeftJoinRelaElectric(CurrentConsNo.get());
					if (consList != null && consList.size() > 0) {
						if(TextUtils.equals(consList.get(0).getCONS_ELEC_ADDR(), "C")){
							loadMonthData(CurrentConsNo.get());
						}
					}
				}
			}
		}
		
		super.onResume();
	}
	
	/**
	 * 加载日数据
	 */
	private void loadDailyData(String consNo) {
		if (consNo == null || consNo.equals(""))
			return;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		// The start date is five calendar days back, formatted as year, month and day digits;
		// Calendar.add carries over month and year boundaries.
		c.add(Calendar.DATE, -5);
		Date beginDate = c.getTime();
		String beginDateStr = dateFormat.format(beginDate);
		
		try {
			electricModel.RequestAll(consNo, "0 1 2 4", beginDateStr, new DailyReadCallback(this, consNo, null));
		} catch (Exception e) {
			// If the request fails to start, the panel is cleared by showing no account.
			if (this.contentView != null)
				this.contentView.showCons(null);
		}
	}
	
	/**
	 * 加载抄表数据
	 */
	private void loadMeterReadData(String consNo) {
		if (consNo == null || consNo.equals(""))
			return;
		
		try {
			// The start date comes from the meter data already stored for this account.
			String date = meterDataModel
					.GetConsMeterDataMaxDateYYMMDD(consNo);
			meterDataModel.GetConsMeterReadDataModel(consNo,
					date, new MeterReadCallback(
							this, consNo));
		} catch (Exception e) {
			// This loader shows no progress itself; on failure it dismisses any progress indicator
			// and clears the panel.
			ProgressHelper.dismiss();
			if (this.contentView != null)
				this.contentView.showCons(null);
		}
	}
	
	/**
	 * 加载月数据
	 */
	private void loadMonthData(String consNo) {
		if (consNo == null || consNo.equals(""))
			return;
		
		try {
			// Unlike the daily loader, this one shows progress itself. The start month is seven
			// months back in year-and-month digits, so a run early in a year starts in the
			// previous year.
			ProgressHelper.show(getParent());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.MONTH, -7);
			Date d = c.getTime();
			String beginDateStr = dateFormat.format(d);
			meterDataModel.GetConsMeterReadDataModel186(consNo,beginDateStr,
					new MeterReadCallback186(this, consNo));
		} catch (Exception e) {
			if (this.contentView != null)
				this.contentView.showCons(null);
		}
	}
	
	// setter/getter
	public static ConsPanelView getContentView(ConsMainActivity act) {
		return act.contentView;
	}

	public static ConsElectricModel getElectricModel(ConsMainActivity act) {
		return act.electricModel;
	}
	
	public static ConsMeterDataModel getMeterDataModel(ConsMainActivity act) {
		return act.meterDataModel;
	}
	
	/**
	 * Static forwarders give code that holds a ConsMainActivity access to its private loaders.
	 */
	public static void loadMonthData(ConsMainActivity act, String consNo){
		act.loadMonthData(consNo);
	}
	
	public static void loadDailyData(ConsMainActivity act, String consNo) {
		act.loadDailyData(consNo);
	}
	
	public static void loadMeterReadData(ConsMainActivity act, String consNo) {
		act.loadMeterReadData(consNo);
	}
	
	public static void setConsUpdateDone(ConsMainActivity act, Boolean cons)
	{
		act.consUpdateDone=cons;
	}

	/**
	 * Read on the next onResume to decide whether account data is reloaded.
	 */
	public static void setNeedsRefresh(ConsMainActivity act, Boolean needsRefresh) {
		act.needsRefresh = needsRefresh;
	}

	public static ConsPrcModel getPrcModel(ConsMainActivity act) {
		return act.prcModel;
	}
}
