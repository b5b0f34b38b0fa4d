/*
 * Lists the user's submitted faults. onCreate binds an empty faults list to FaultAdapter and asks
 * FaultApi for the list, with a FaultListLoadCallback given this activity. The list fields are
 * public, so code holding the activity can reach the list, adapter and hint text. The title bar's
 * right button is wired to FaultListAddClickListener and list taps to FaultListItemClickListener.
 * onActivityResult reloads the list when the result code matches.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.Bean.ApplyFaultBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.FaultListAddClickListener;
import unnamed.FaultListItemClickListener;
import unnamed.FaultListLoadCallback;
import unnamed.FaultApi;

public class MyApplyFaultListActivity extends BaseActivity {
	/**
	 * 故障报修历史列表
	 * 
	 * */
	public class FaultAdapter extends BaseAdapter {

		List<ApplyFaultBean> beans;

		public FaultAdapter(List<ApplyFaultBean> beans) {
			this.beans = beans;
		}

		public int getCount() {
			return beans == null ? 0 : beans.size();
		}

		public Object getItem(int position) {
			// Returns the position itself, not the bean.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.listview_apply_fault, null);

			ApplyFaultBean bean = beans.get(position);

			TextView consNoText = (TextView) view.findViewById(R.id.txt_cons_no);
			TextView consNameText = (TextView) view
					.findViewById(R.id.txt_cons_name);
			TextView contactPersonText = (TextView) view
					.findViewById(R.id.txt_name);
			TextView accountIdText = (TextView) view.findViewById(R.id.txt_phone);
			TextView faultDateText = (TextView) view.findViewById(R.id.txt_submittime);
			TextView faultAddrText = (TextView) view.findViewById(R.id.txt_addr);

			consNoText.setText(bean.consno);
			consNameText.setText(bean.consname);
			contactPersonText.setText(bean.contact_person);
			accountIdText.setText(bean.accountid);
			faultAddrText.setText(bean.fault_addr);

			// Dates are reformatted from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss. If parsing fails,
			// the raw text is shown; a null date leaves the layout's default text in the fresh
			// row.
			if (bean.fault_date != null) {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				String dateString = bean.fault_date.toString();

				try {
					dateString = sdf2.format(sdf1.parse(bean.fault_date
							.toString()));
				} catch (ParseException e) {
				}

				faultDateText.setText(dateString);
			}

			return view;
		}

	}

	public ListView listView;
	public TextView hintText;
	public FaultAdapter faultAdapter;
	public List<ApplyFaultBean> faults;
	private Context context;

	private void loadFaults() {
		// A new FaultApi is built for each load, using the context saved in onCreate.
		FaultApi requester = new FaultApi(context);
		requester.queryFaultList(new FaultListLoadCallback(this));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the returned result code equals
		// MyApplyFaultActivity.galleryRequestCode; any other result leaves the list as it was.
		if (resultCode == MyApplyFaultActivity.galleryRequestCode)
			loadFaults();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_apply_fault_list);

		this.setTitle("故障报修");

		context = this;

		initTitleBar();

		setRightTitle("报障");
		setRightClickListener(new FaultListAddClickListener(this));

		listView = (ListView) findViewById(R.id.lv_main);
		faults = new ArrayList<ApplyFaultBean>();
		// faults is the same list object handed to faultAdapter, so changes to it are what the
		// list shows.
		faultAdapter = new FaultAdapter(faults);
		listView.setAdapter(faultAdapter);

		hintText = (TextView) findViewById(R.id.txt_hint);

		listView = (ListView) findViewById(R.id.lv_main);
		listView.setOnItemClickListener(new FaultListItemClickListener(this));

		// The first load runs after the adapter and listeners are in place.
		loadFaults();
	}
}
