/*
 * Home screen fragment that shows the selected account's name, number, meter and billing data, and
 * five shortcut tiles. When the view is created it reads the cached account list from LocalCache.
 * It then selects the last chosen account, or the first one, and an empty list starts a server
 * fetch through ConsApi. Selecting an account resets the meter view and saves its number. It then
 * either shows a message or loads meter data, reusing a cached reading less than 30 minutes old.
 * The static methods expose private state and methods to code outside the class that is given the
 * fragment.
 */
package com.sc.SGPhone.AYFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyAMainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultListActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ServeCutNoticeActivity;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;
import com.sc.SGPhone.Bean.RemandBean;
import com.sc.SGPhone.Old.ReadCarActivity;
import com.sc.SGPhone.View.DianfeiDinaliangView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ConsApi;
import unnamed.ConsListCallback;
import unnamed.ConsSelectAdapter;
import unnamed.ConsSelectClickListener;
import unnamed.LocalCache;
import unnamed.AlertTextDialog;
import unnamed.MenuMainClickListener;
import unnamed.MeterRemandCallback2;
import unnamed.RemandResultCallback;

/**
 * 首页
 */
public class MenuMainFragment extends Fragment implements View.OnClickListener {
	private View consLayout;// 用户选择器
	private TextView consNameView;// 用户名视图
	private TextView consNoView;// 户号视图
	private DianfeiDinaliangView meterView;
	private TextView updateTimeView;// 更新时间视图
	private View menuView1;// 菜单1
	private View menuView2;// 菜单2
	private View menuView3;// 菜单3
	private View menuView4;// 菜单4
	private View menuView5;// 菜单5
	private ConsApi remandService;
	private LocalCache consStore;
	private ArrayList<ConsBean> consList;// 用户列表
	/**
	 * Account whose data is on screen; set only by selectCons and read by showConsChooser to mark
	 * the current row.
	 */
	private ConsBean currentCons;

	/**
	 * Static bridges like this one take the fragment as an explicit argument and reach its private
	 * fields and methods.
	 */
	public static ConsBean getCurrentCons(MenuMainFragment fragment) {
		return fragment.currentCons;
	}

	public static void loadCons(MenuMainFragment fragment, ConsBean cons) {
		fragment.loadCons(cons);
	}

	public static void showMeterData(MenuMainFragment fragment, ConsBean cons, MeterRemandBean meterRemand) {
		fragment.showMeterData(cons, meterRemand);
	}

	/**
	 * Replaces the list reference without redrawing anything; initConsList is what refreshes the
	 * display.
	 */
	public static void setConsList(MenuMainFragment fragment, ArrayList<ConsBean> consList) {
		fragment.consList = consList;
	}

	public static void initConsList(MenuMainFragment fragment, List<ConsBean> list) {
		fragment.initConsList(list);
	}

	public static LocalCache getConsStore(MenuMainFragment fragment) {
		return fragment.consStore;
	}

	public static void selectCons(MenuMainFragment fragment, ConsBean cons) {
		fragment.selectCons(cons);
	}

	public static ArrayList<ConsBean> getConsList(MenuMainFragment fragment) {
		return fragment.consList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_main_new, null);
		consLayout = view.findViewById(R.id.layout_cons);
		consNameView = (TextView) view.findViewById(R.id.txt_cons_name);
		consNoView = (TextView) view.findViewById(R.id.txt_cons_no);
		meterView = (DianfeiDinaliangView) view.findViewById(R.id.dianfeiDinaliangView);
		updateTimeView = (TextView) view.findViewById(R.id.txt_update_time);
		menuView1 = view.findViewById(R.id.view_menu1);
		menuView2 = view.findViewById(R.id.view_menu2);
		menuView3 = view.findViewById(R.id.view_menu3);
		menuView4 = view.findViewById(R.id.view_menu4);
		menuView5 = view.findViewById(R.id.view_menu5);
		// The service and the store must exist before initConsList runs below, because selecting
		// an account reads the cache and may start a query.
		remandService = new ConsApi(getActivity());
		consStore = new LocalCache(getActivity());
		consList = consStore.getConsList();
		// 初始化控件事件
		consLayout.setOnClickListener(this);
		menuView1.setOnClickListener(this);
		menuView2.setOnClickListener(this);
		menuView3.setOnClickListener(this);
		menuView4.setOnClickListener(this);
		menuView5.setOnClickListener(this);
		// Refresh requests from the meter view go to a MenuMainClickListener that is given this
		// fragment.
		meterView.setRefreshListener(new MenuMainClickListener(this));
		// Runs last so every view field is bound before the display is cleared and an account is
		// selected.
		initConsList(consList);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_cons:
			// Taps on the account area are ignored while the meter view is animating.
			if (!meterView.isAnimating()) {
				// 选择用户
				showConsChooser();
			}
			break;
		case R.id.view_menu1:
			// 停电公告
			startActivity(new Intent(getActivity(), ServeCutNoticeActivity.class));
			break;
		case R.id.view_menu2:
			// 我的申请
			startActivity(new Intent(getActivity(), MyApplyAMainActivity.class));
			break;
		case R.id.view_menu3:
			startActivity(new Intent(getActivity(), ReadCarActivity.class));
			break;
		case R.id.view_menu4:
			// 我的报修
			startActivity(new Intent(getActivity(), MyApplyFaultListActivity.class));
			break;
		case R.id.view_menu5:
			// 用户绑定
			Intent intent = new Intent(getActivity(), MyConsBindActivity.class);
			// Started through the host activity with MainActivity.loginRequestCode, so the result
			// goes to the activity rather than to this fragment.
			getActivity().startActivityForResult(intent, MainActivity.loginRequestCode);
			break;
		}
	}
	
	/** 清除显示 */
	private void clearDisplay(){
		// Placeholder text shown before an account is chosen; the meter view and update time are
		// reset too.
		consNameView.setText("-");
		consNoView.setText(" -");
		resetMeterView();
	}
	/** 重设表视图 */
	private void resetMeterView(){
		updateTimeView.setText("--年--日");
		meterView.reset();
	}

	private void showConsChooser() {
		// With no cached accounts there is nothing to choose from, so the list is fetched from the
		// server instead.
		if (consList != null && consList.size() > 0) {
			String[] consViewList = new String[consList.size()];
			int tempLocation = 0;
			for (int i = 0; i < consList.size(); i++) {
				consViewList[i] = consList.get(i).consname;
				// Finds the row of the current account by number, and row 0 is marked if none
				// matches. For example, with numbers A, B, C and current B, tempLocation becomes
				// 1.
				if (TextUtils.equals(currentCons.consno, consList.get(i).consno)) {
					tempLocation = i;
				}
			}
			AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(
					getActivity());
			AlertDialog dlg = dlgBuilder
					.setAdapter(new ConsSelectAdapter(consList,tempLocation), new ConsSelectClickListener(MenuMainFragment.this))
					.create();
			dlg.show();

		}else{
			loadConsFromServer(); // 重新加载用户
		}
	}

	private void initConsList(List<ConsBean> list) {
		// Clears first so an earlier account's data does not stay on screen while the new one
		// loads.
		clearDisplay();
		if (list != null && list.size() > 0) { // 有用户
			// 获取最后一次选择的用户
			 ConsBean selectCons = consStore.getSelectedCons();
			 ConsBean foundCons = null;
			 if(selectCons != null){
				 for(int i=0; i<list.size(); i++){
					 if(list.get(i).consno.equals(selectCons.consno)){
						 foundCons = list.get(i);
						 break;
					 }
				 }
			 }
			 selectCons(foundCons == null? list.get(0):foundCons);
		} else {
			loadConsFromServer(); // 登录后尚无本地用户缓存
		}
	}

	/** 选择用户 */
	private void selectCons(ConsBean currentCons) {
		resetMeterView();
		this.currentCons = currentCons;
		consNameView.setText(currentCons.consname);
		consNoView.setText(currentCons.consno);
		// Saving the number lets initConsList restore this account on the next load.
		consStore.setSelectedConsNo(currentCons.consno);
		// 尚未安装采集的用户不获取电量电费数据
		if (currentCons.prepaymode.equals(ConsBean.PREPAYMODE_NOTCAIJI) || currentCons.prepaymode.equals(ConsBean.PREPAYMODE_CAIJI_TG)) {
			AlertTextDialog.showMessage(getActivity(), "该智能电表用户目前尚未安装采集，无法查询相关的电量电费信息，详情请咨询95598！");
		} else {
			// 获取抄表数据
			fetchMeterRemand(currentCons);
		}
	}

	/** 获取抄表数据 */
	private void fetchMeterRemand(ConsBean currentCons) {
		// Defaults to refreshing, so a missing cache entry or a missing saveTime always leads to a
		// server query.
		boolean isRefresh = true;
		MeterRemandBean meterRemandLast = consStore.getMeterRemand(currentCons.consno); // 查询本地电量电费缓存：判断是否有缓存数据
		if (meterRemandLast != null && meterRemandLast.saveTime != null) { // 有缓存
			Date saveTime = meterRemandLast.saveTime;
			long timeDiff = System.currentTimeMillis() - saveTime.getTime(); // 缓存时间和当前时间差，超过半小时则更新
			// 30 minutes is 1,800,000 ms. A reading saved 10 minutes ago (600,000 ms) is shown
			// from cache, while one saved exactly 30 minutes ago is refreshed.
			isRefresh = timeDiff >= 1000*60*30;
		}
		if(!isRefresh){ // 不需要更新电量电费信息
			showMeterData(currentCons, meterRemandLast);
		}else{
			// The callback also gets the cached reading, which may be null here.
			remandService.queryMeterRemand(currentCons.consno, new MeterRemandCallback2(MenuMainFragment.this, currentCons, meterRemandLast));
		}
	}

	/** 显示用户电量电费数据信息 */
	private void showMeterData(ConsBean currentCons, MeterRemandBean meterRemandLast){
		meterView.bind(currentCons, meterRemandLast);
		showUpdateTime(meterRemandLast);
	}
	
	
	/**
	 * 设置更新时间
	 */
	private void showUpdateTime(MeterRemandBean meterRemand) {
		// meterRemand itself must be non-null. A null remand or date throws inside the try,
		// leaving "-" on screen.
		RemandBean remand = meterRemand.remand;
		String updateTime = "-";
		try {
			// Formats as month, day, hour and minute, for example 3月5日09时07分.
			updateTime = new SimpleDateFormat("M月d日HH时mm分").format(remand.getThedate()); // 按照提供的时间
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			updateTimeView.setText(updateTime);
		}
	}

	private void loadConsFromServer() {
		// Builds a new ConsApi rather than using remandService; the account list is handed to a
		// ConsListCallback given this fragment.
		ConsApi service = new ConsApi(getActivity());
		service.listCons(new ConsListCallback(MenuMainFragment.this));
	}

	/** 加载用户 */
	private void loadCons(ConsBean currentCons) {
		// The remand check runs only when cached meter data exists and the mode equals
		// PREPAYMODE_CATV; every other case selects the account directly.
		MeterRemandBean meterRemandLast = consStore.getMeterRemand(currentCons.consno); // 查询本地电量电费缓存：判断是否有缓存数据
		if (meterRemandLast != null && TextUtils.equals(currentCons.prepaymode, ConsBean.PREPAYMODE_CATV)) { // 电量电费的用户才有异步获取电表用量
			showOrFetchRemand(currentCons, meterRemandLast);
		}else{
			selectCons(currentCons);
		}
	}
	/** 根据情况，使用缓存电量电费 或者 异步获取用户电量电费数 */
	private void showOrFetchRemand(ConsBean currentCons, MeterRemandBean meterRemandLast){
		boolean isNewRemand = false;
		// 判断缓存是否是在半个小时之内的
		if(meterRemandLast.remand != null && meterRemandLast.remand.getThedate() != null){
			long downTime = System.currentTimeMillis() - meterRemandLast.remand.getThedate().getTime();
			// Strictly under 30 minutes: a date 29 minutes old counts as new, but one 30 minutes
			// old does not.
			if(downTime < 1000*30*60){ // 半个小时之内
				isNewRemand = true;
			}
		}
		if(isNewRemand){
			// A recent reading needs no remand query, so the account is selected at once.
			selectCons(currentCons);
		}else{
			// Otherwise a remand query is sent for the cached entry's number, and
			// RemandResultCallback carries the cached data and the account.
			remandService.queryRemand(meterRemandLast.consno, new RemandResultCallback(MenuMainFragment.this, meterRemandLast, currentCons));
		}
	}
}
