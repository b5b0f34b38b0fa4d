/*
 * Shows a list of power-cut notices in one of three modes picked by the "type" argument: all
 * planned notices with a date strip and city/district spinners, a search mode with a keyword
 * button, or only the notices the user follows. In plan and search modes, freshSearchData fills
 * the city spinner and selects the city matching the current account's org code. The selection
 * listeners then load districts and notices through loadDataAll. loadDataAll fetches a city's
 * notices, marks the followed ones, sorts them by overtime and filters them into noticeListReal,
 * which the list adapter and date strip both read. setViewData must run before onCreateView,
 * because inflation and activity launches use the context field.
 */
package com.sc.SGPhone.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.CutRepairWebActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.adapter.CutNoticeAdapter;
import com.sc.SGPhone.adapter.CutSpinnerAdapter;
import com.sc.SGPhone.powercut.info.CutAddrInfo;
import com.sc.SGPhone.powercut.info.CutNoticeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.CurrentConsNo;
import unnamed.CutAddrRequest;
import unnamed.CutFocusRequest;
import unnamed.CutNoticeRequest;
import unnamed.OnAddrListLoaded;
import unnamed.OnFocusListLoaded;
import unnamed.OnFocusToggled;
import unnamed.OnNoticesLoaded;

public class CutNoticeFragment extends Fragment {

	/**
	 * Set only by setViewData; onCreateView inflates with it and OnItemBtnClickListener starts
	 * activities with it, so it must be non-null before the view is created.
	 */
	public Context context;

	/**
	 * City and district codes of the last loadDataAll call; a matching city lets loadDataAll
	 * refilter the cached noticeListAll instead of fetching, and freshSearchData resets both to
	 * null so the next selection fetches again.
	 */
	public String mLastCityNo;
	public String mLastDistrictNo;

	View include_cut_search;

	TextView txt_cut_load;

	ListView lv;

	/**
	 * Compared against the "type" read from the fragment arguments in onCreateView.
	 */
	public static int TYPE_PLAN = 0;// 全部停电通知列表
	public static int TYPE_FOCUS = 1;// 关注的停电通知列表
	public static int TYPE_SEARCH = 2;

	int type;

	CutDateHorizonView dateHorizonView;

	Spinner spn_cut_city;
	Spinner spn_cut_district;
	TextView edt_cut_key;
	Button btn_cut_select_edt;

	LinearLayout layout_cut_key;

	/**
	 * noticeListAll holds everything fetched; noticeListReal is the filtered subset that the
	 * adapter and date strip hold by reference, so both lists are only ever cleared and refilled
	 * in place.
	 */
	List noticeListAll;
	List noticeListReal;
	List cityList;
	List districtList;

	CutNoticeAdapter noticeAdapter;
	ArrayAdapter cityAdapter;
	CutSpinnerAdapter districtAdapter;
	
	public void setViewData(Context context){
		this.context = context;
	}

	/**
	 * Plan and search modes both rebuild the spinners, which leads to loadDataAll through the city
	 * selection listener; focus mode loads the followed list directly.
	 */
	public void freshView() {
		if (type == TYPE_FOCUS) {

			loadDataFocus();

		} else if (type == TYPE_PLAN) {
			freshSearchData();

		} else if (type == TYPE_SEARCH) {
			freshSearchData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the context field rather than the supplied inflater, which is why
		// setViewData has to come first.
		View v = LayoutInflater.from(context).inflate(
				R.layout.fragment_plancut, container, false);

		Bundle b = getArguments();
		if (b != null) {
			// Without arguments, or without the key, type stays 0, which is TYPE_PLAN.
			type = b.getInt("type", TYPE_PLAN);// 0代表全部，1代表关注状态的
		}

		txt_cut_load = (TextView) v.findViewById(R.id.txt_cut_load);

		include_cut_search = v.findViewById(R.id.include_cut_search);

		spn_cut_city = (Spinner) v.findViewById(R.id.spn_cut_city);
		spn_cut_district = (Spinner) v.findViewById(R.id.spn_cut_district);
		edt_cut_key = (TextView) v.findViewById(R.id.edt_cut_key);
		btn_cut_select_edt = (Button) v.findViewById(R.id.btn_cut_select_edt);

		layout_cut_key = (LinearLayout) v.findViewById(R.id.layout_cut_key);

		lv = (ListView) v.findViewById(R.id.lv_powcut);
		dateHorizonView = (CutDateHorizonView) v
				.findViewById(R.id.cutDateHorizonView);

		noticeListAll = new ArrayList();
		noticeListReal = new ArrayList();
		cityList = new ArrayList();
		districtList = new ArrayList();

		// The adapter keeps this exact list, so later clear/addAll calls plus notifyDataSetChanged
		// refresh the rows.
		noticeAdapter = new CutNoticeAdapter(noticeListReal,
				new OnItemBtnClickListener());

		cityAdapter = new CutSpinnerAdapter(getActivity());

		districtAdapter = new CutSpinnerAdapter(getActivity());

		lv.setAdapter(noticeAdapter);

		lv.setOnItemClickListener(new OnNoticeItemClick(this));

		// Plan mode hides the keyword row, so the key read from edt_cut_key is the empty string
		// freshSearchData left there and filtering is by place only.
		if (type == TYPE_PLAN) {

			lv.setOnScrollListener(new OnNoticeListViewScroll());

			dateHorizonView.setVisibility(View.VISIBLE);
			dateHorizonView.setVisibility(View.VISIBLE);
			dateHorizonView.setList(noticeListReal);
			dateHorizonView.setItemClickListener(new OnDateItemClick());

			include_cut_search.setVisibility(View.VISIBLE);
			layout_cut_key.setVisibility(View.GONE);

			spn_cut_city.setAdapter(cityAdapter);
			spn_cut_district.setAdapter(districtAdapter);

			spn_cut_city
					.setOnItemSelectedListener(new CitySelectListener(this));
			spn_cut_district
					.setOnItemSelectedListener(new DistrictSelectListener(this));
		} else {
			// Search mode wires the spinners and search button but not the date strip or scroll
			// listener.
			if (type == TYPE_SEARCH) {

				include_cut_search.setVisibility(View.VISIBLE);

				spn_cut_city.setAdapter(cityAdapter);
				spn_cut_district.setAdapter(districtAdapter);

				spn_cut_city
						.setOnItemSelectedListener(new CitySelectListener(this));
				spn_cut_district
						.setOnItemSelectedListener(new DistrictSelectListener(this));

				btn_cut_select_edt.setOnClickListener(new SearchButtonClickListener(this));

			}
		}

		// Called last so every view, list and adapter exists before the load callbacks touch them.
		freshView();

		return v;
	}

	static class CitySelectListener implements AdapterView.OnItemSelectedListener {
		final CutNoticeFragment fragment;
		CitySelectListener(CutNoticeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			// 市切换时，县集合需要更新
			if(fragment.cityList!=null){
				if(position<fragment.cityList.size()){
					fragment.freshDistricData(((CutAddrInfo)fragment.cityList.get(position)).getDistrict_no());
				}
			}
			// The != below compares String references; loadDataAll separately uses equals to
			// decide whether a new fetch is needed.
			String cityno = ((CutAddrInfo) fragment.cityList.get(fragment.spn_cut_city
					.getSelectedItemPosition())).getOrg_no();
			String key = fragment.edt_cut_key.getText().toString();
			if (cityno != fragment.mLastCityNo) {
				// A null district makes getFiltedList filter by keyword only.
				fragment.loadDataAll(cityno, null, key);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}

	}

	static class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
		final CutNoticeFragment fragment;
		DistrictSelectListener(CutNoticeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			String cityno = ((CutAddrInfo) fragment.cityList.get(fragment.spn_cut_city
					.getSelectedItemPosition())).getOrg_no();
			// Index 0 here is the "所有区县" entry that freshDistricData always puts first.
			String districtno = ((CutAddrInfo) fragment.districtList.get(fragment.spn_cut_district
								.getSelectedItemPosition())).getDistrict_no();
			String key = fragment.edt_cut_key.getText()
					.toString();
			if (districtno != fragment.mLastDistrictNo) {
				fragment.loadDataAll(cityno, districtno, key);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}

	}

	class SearchButtonClickListener implements View.OnClickListener {
		final CutNoticeFragment fragment;
		SearchButtonClickListener(CutNoticeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Unlike the spinner listeners, this always calls loadDataAll, so pressing it with an
			// unchanged city refilters the cached notices by the new keyword.
			String cityno = ((CutAddrInfo) fragment.cityList.get(fragment.spn_cut_city
					.getSelectedItemPosition())).getOrg_no();
			String districtno = ((CutAddrInfo) fragment.districtList.get(fragment.spn_cut_district
								.getSelectedItemPosition())).getDistrict_no();
			String key = edt_cut_key.getText()
					.toString();
			loadDataAll(cityno, districtno, key);
		}

	}

	/**
	 * Rebuilds districtList as the "所有区县" placeholder followed by the loaded results (or only the
	 * placeholder when the result is null), mirrors the names into the adapter, then selects the
	 * first entry.
	 */
	final void freshDistricData(final String cityno) {
		CutAddrRequest cutAddrRequest = new CutAddrRequest();
		cutAddrRequest.load(cityno, new OnAddrListLoaded() {
			public void onExecuted(List result) {
				CutAddrInfo all = new CutAddrInfo();
				all.setDistrict_name("所有区县");
				districtList.clear();
				districtList.add(all);
				if (result != null) {
					districtList.addAll(result);
				}
				districtAdapter.clear();
				if (districtList != null)
					for (int i = 0; i < districtList.size(); i++) {
						districtAdapter
								.add(((CutAddrInfo) districtList.get(i))
										.getDistrict_name());
					}
				districtAdapter.notifyDataSetChanged();
				if (spn_cut_district.getCount()>0){
					spn_cut_district.setSelection(0);
				}
			}
		});
	}

	/**
	 * The callback in freshSearchData uses the same literal directly rather than this field.
	 */
	public static String DEFAULT_CITY_NO = "51401";

	/**
	 * Resets the keyword and last-loaded codes, then loads the city list and selects a city
	 * derived from the current account's org code.
	 */
	private void freshSearchData() {
		cityAdapter.clear();
		districtAdapter.clear();
		edt_cut_key.setText("");
		this.mLastCityNo = null;
		this.mLastDistrictNo = null;

		CutAddrRequest cutAddrRequest = new CutAddrRequest();
		cutAddrRequest.load(new OnAddrListLoaded() {
			public void onExecuted(List result) {

				cityList.clear();
				if (result != null) {
					cityList.addAll(result);
				}
				cityAdapter.clear();
				if (cityList != null)
					for (int i = 0; i < cityList.size(); i++) {
						cityAdapter.add(((CutAddrInfo) cityList.get(i))
								.getDistrict_name());
					}
				cityAdapter.notifyDataSetChanged();
				if (spn_cut_city.getCount()>0){
					
					String orgno = null;
					try{
					// Any exception in this lookup leaves orgno null, and the loop below then
					// falls back to index 0.
					HashMap consMap = (HashMap) CurrentConsNo.getConsMap().get(CurrentConsNo.getCurrentConsNo());
					if(consMap==null){
						orgno = "51401";
					}else{
						orgno = (String)consMap.get("org");
					}
					}catch(Exception e){
						
					}
					
					// Trims the org code: when its first five digits are above 51421 it keeps five
					// characters, otherwise seven. "5140112345" gives 51401 ≤ 51421, so "5140112".
					// A six-character code makes substring(0, 7) throw; the catch leaves orgno
					// unchanged.
					if(orgno!=null&&orgno.length()>5){
						String s_501 = orgno.substring(0, 5);
						try{
						int i_501 = Integer.valueOf(s_501);
						// 大于51421时取前5位，否则取前7位
						if (i_501>51421){
							orgno = s_501;
						}else{
							orgno = orgno.substring(0, 7);
						}
						}catch(Exception e){
							
						}
					}
					boolean isMy = false;

					// Picks the first city whose org_no is a prefix of orgno; changing the
					// selection triggers CitySelectListener.
					for(int i=0;i<cityList.size();i++){
						if(orgno!=null&&orgno.startsWith(((CutAddrInfo) cityList.get(i))
								.getOrg_no())){
							spn_cut_city.setSelection(i);
							isMy = true;
							break;
						}
					}
					if(!isMy){
						spn_cut_city.setSelection(0);
					}
				}
			}
		});
	}

	/**
	 * Returns a new list and leaves destList untouched. An item is kept when citycode is null or
	 * empty, or equals the item's citycode or orgno, and also when key is null or empty, or
	 * appears in the line name, substation name or scope.
	 */
	final List getFiltedList(List destList, String citycode, String key) {

		List filted = new ArrayList();
		if (destList != null)
			for (int i = 0; i < destList.size(); i++) {
				CutNoticeInfo cutitem = (CutNoticeInfo) destList.get(i);
				boolean rightItem = false;
				if (citycode != null && !citycode.equals("")) {
					if ((citycode.equals(cutitem.getCitycode())
							|| citycode.equals(cutitem.getOrgno()))
							&& (key == null
							|| key.equals("")
							|| cutitem.getLine_name().contains(key)
							|| cutitem.getSubs_name().contains(key)
							|| cutitem.getScope().contains(key)))
						rightItem = true;
				} else if (key == null
						|| key.equals("")
						|| cutitem.getLine_name().contains(key)
						|| cutitem.getSubs_name().contains(key)
						|| cutitem.getScope().contains(key)) {
					rightItem = true;
				}
				if (rightItem) {
					filted.add(cutitem);
				}
			}
		return filted;
	}

	final void loadDataAll(final String citycode, final String districtno,
			final String key) {
		// Same city as last time: only refilter what is already cached, with no request.
		if (citycode.equals(mLastCityNo)) {
			noticeListReal.clear();
			noticeListReal.addAll(getFiltedList(noticeListAll, districtno, key));

			noticeAdapter.notifyDataSetChanged();
			dateHorizonView.notifyChange();
		} else {

			txt_cut_load.setVisibility(View.VISIBLE);
			// Fetches the city's notices, then the followed list, and marks each notice whose
			// poweroff_id appears in it (a nested loop, notices × followed).
			new CutNoticeRequest().load(citycode, new OnNoticesLoaded() {

				@Override
				public void onExecuted(final List nitices) {

					new CutFocusRequest().load(new OnFocusListLoaded() {
						public void onExecuted(List focusList) {
							if (nitices != null && focusList != null) {
								for (int i = 0; i < nitices.size(); i++) {
									CutNoticeInfo notice = (CutNoticeInfo) nitices
											.get(i);
									for (int j = 0; j < focusList.size(); j++) {
										CutNoticeInfo focus = (CutNoticeInfo) focusList
												.get(j);
										if (notice.getPoweroff_id().equals(
												focus.getPoweroff_id())) {
											notice.setFocused(true);
											break;
										}
									}
								}
							}
							noticeListAll.clear();
							if (nitices != null) {
								noticeListAll.addAll(nitices);
							}
							// Sorted before filtering, so noticeListReal keeps ascending overtime
							// order, which the date click search relies on.
							sort(noticeListAll);
							noticeListReal.clear();
							noticeListReal.addAll(getFiltedList(noticeListAll,
									districtno, key));

							noticeAdapter.notifyDataSetChanged();
							dateHorizonView.notifyChange();

							txt_cut_load.setVisibility(View.GONE);
						}
					});

				}
			});
		}

		// 将状态保存到最新
		this.mLastCityNo = citycode;
		// Recorded as soon as the request is issued, not when it finishes, so a repeat call for
		// the same city while loading refilters the older cached list.
		this.mLastDistrictNo = districtno;

	}

	/**
	 * Focus mode shows the whole followed list sorted, with no filtering and no date strip update,
	 * and scrolls back to the top.
	 */
	private void loadDataFocus() {

		txt_cut_load.setVisibility(View.VISIBLE);

		new CutFocusRequest().load(new OnFocusListLoaded() {

			@Override
			public void onExecuted(List result) {

				noticeListAll.clear();
				if (result != null) {
					noticeListAll.addAll(result);
				}
				noticeListReal.clear();
				noticeListReal.addAll(noticeListAll);

				sort(noticeListReal);

				noticeAdapter.notifyDataSetChanged();
				txt_cut_load.setVisibility(View.GONE);
				lv.smoothScrollToPosition(0);
			}
		});
	}

	/**
	 * Sorts in place by ascending overtime with an O(n²) exchange pass over every i and j.
	 * [3,1,2]: at i=1, 1<3 swaps to [1,3,2]; at i=2, 2<3 swaps to [1,2,3].
	 */
	public void sort(List noticeListReal) {
		for (int i = 0; i < noticeListReal.size(); i++) {
			for (int j = 0; j < noticeListReal.size(); j++) {
				if (((CutNoticeInfo) noticeListReal.get(i)).getOvertime()
						.getTime() < ((CutNoticeInfo) noticeListReal.get(j))
						.getOvertime().getTime()) {
					CutNoticeInfo c = ((CutNoticeInfo) noticeListReal.get(i));
					noticeListReal.set(i, (CutNoticeInfo) noticeListReal.get(j));
					noticeListReal.set(j, c);
				}
			}
		}
	}

	/**
	 * The row index comes from the clicked view's tag, read as a string, so the adapter must tag
	 * each button with its position in noticeListReal.
	 */
	class OnItemBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			final CutNoticeInfo info = (CutNoticeInfo) noticeListReal
					.get(Integer.valueOf(v.getTag().toString()));

			switch (v.getId()) {

			case R.id.img_cut_attentiotn_focus:

				CutFocusRequest request = new CutFocusRequest();

				// Requests the opposite of the current state and flips the local flag only when
				// the server reports success.
				request.setFocus(info.getPoweroff_id(), !info.isFocused(), new OnFocusToggled() {

					@Override
					public void onExecuted(boolean result) {

						if (result) {
							// 关注状态切换成功
							info.setFocused(!info.isFocused());
							noticeAdapter.notifyDataSetChanged();
						}

					}
				});

				break;
			case R.id.btn_repair_go:

				Intent it = new Intent(context, CutRepairWebActivity.class);
				it.putExtra("poweroffid", info.getPoweroff_id());
				context.startActivity(it);

				break;
			}
		}

	}

	public static class OnNoticeItemClick implements
			AdapterView.OnItemClickListener {

		final CutNoticeFragment fragment;
		public OnNoticeItemClick(CutNoticeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			CutNoticeInfo info = (CutNoticeInfo) fragment.noticeListReal
					.get(position);
			TextUtils.isEmpty(info.getAnnid());
		}

	}

	/**
	 * Set by a date click so that the onScroll it causes skips one update instead of moving the
	 * date strip.
	 */
	boolean isDateSelectClick = false;

	class OnDateItemClick implements CutDateHorizonView.OnDateItemClickListener {

		@Override
		public void onItemClick(View view, int position, Date date) {

			if (date != null) {

				// Compares month*100+day, so 5 March is 2*100+5 = 205 whatever the year; because
				// the list is sorted, the first match is the earliest notice on that day.
				for (int i = 0; i < noticeListReal.size(); i++) {
					// 按月和日比较，不区分年份
					int m = ((CutNoticeInfo) noticeListReal.get(i))
							.getOvertime().getMonth();
					int n = ((CutNoticeInfo) noticeListReal.get(i))
							.getOvertime().getDate();
					if ((m * 100 + n) == (date.getMonth() * 100 + date.getDate())) {
						lv.smoothScrollToPosition(i);
						lv.setSelection(i);

						isDateSelectClick = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Picks the "current" notice from the visible range and moves the date strip to its date.
	 */
	class OnNoticeListViewScroll implements AbsListView.OnScrollListener {
		int mSelectedItem;
		int mLastVisibleItem;
		int mFirstVisibleItem;

		OnNoticeListViewScroll() {
			this.mSelectedItem = -1;
			this.mLastVisibleItem = -1;
			this.mFirstVisibleItem = -1;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// 向上滚动时以首个可见项为选中项，否则以最后一个可见项为选中项
			int lastVisible = firstVisibleItem + visibleItemCount - 1;
			int newSelect = lastVisible;
			if (isDateSelectClick) {// 点击日期滚动不会改变日期状态
				isDateSelectClick = false;
			} else {
				if (lastVisible <= mLastVisibleItem
						&& firstVisibleItem <= mFirstVisibleItem) {
					if (firstVisibleItem == mFirstVisibleItem
							&& lastVisible == mLastVisibleItem) {
						newSelect = mSelectedItem;
					} else {
						newSelect = firstVisibleItem;
					}
				}
				if (mSelectedItem != newSelect) {
					// lastVisible is -1 when nothing is visible, so the range check keeps an empty
					// or short list from being indexed.
					if (null != dateHorizonView.getSelectDate()
							&& newSelect >= 0 && newSelect < noticeListReal.size()) {
						Date date = ((CutNoticeInfo) noticeListReal.get(newSelect))
								.getOvertime();
						dateHorizonView.smoothByDate(date);

					}
					mSelectedItem = newSelect;
				}
			}
			// Updated on both branches so that the next call compares against the latest range.
			mFirstVisibleItem = firstVisibleItem;
			mLastVisibleItem = lastVisible;
		}
	}
}
