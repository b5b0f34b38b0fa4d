/*
 * Lists the selected account's unpaid and paid bills. onCreate builds two adapter-backed lists and
 * a ConsSpinner. refreshOrders clears both lists, shows a progress indicator and asks ConsOrderDAO
 * to query by the current account and org numbers, with this activity as the listener. The
 * response arrives in onTaskFinished, which parses it into "owe" and "pay" lists, refills the
 * adapters and dismisses the progress indicator. Picking another account in the spinner runs the
 * same refresh through onConsChanged.
 */
package com.sc.SGPhone.AYActivicy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.ConsOrderDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ConsOrderAdapter;
import unnamed.ConsOrderParser;
import unnamed.ConsSpinner;
import unnamed.ConsTaskListener;
import unnamed.CurrentConsNo;
import unnamed.DialogHelper;
import unnamed.ProgressHelper;

public class ConsOrderActivity extends ZscdBaseActivity implements ConsTaskListener {

	/**
	 * The adapters hold these same list objects, so the lists are cleared and refilled in place
	 * rather than replaced.
	 */
	List<Map<String, String>> oweList;
	List<Map<String, String>> payList;

	ListView oweListView;
	ListView payListView;
	TextView oweTextView;

	ConsOrderAdapter oweAdapter;
	ConsOrderAdapter payAdapter;

	View contentView = null;

	/**
	 * Both lists are emptied and their adapters notified before the query starts, so rows from the
	 * previous account do not stay visible while the new result loads. The lists and adapters must
	 * already exist, so this can only run after onCreate has built them.
	 */
	private void refreshOrders() {
		ProgressHelper.show(ConsOrderActivity.this);
		oweList.clear();
		oweAdapter.notifyDataSetChanged();

		payList.clear();
		payAdapter.notifyDataSetChanged();

		ConsOrderDAO dao = new ConsOrderDAO();
		dao.GetSelectConsOrder(CurrentConsNo.getConsNo(), CurrentConsNo.getOrgNo(),
				ConsOrderActivity.this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see unnamed.ConsTaskListener#onConsChanged()
	 */
	@Override
	public void onConsChanged() {
		refreshOrders();
	}

	private ConsSpinner consSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.title = "账单信息";
		super.onCreate(savedInstanceState);

		View contentView = View.inflate(this, R.layout.cons_order_list_view, null);

		oweListView = (ListView) contentView
				.findViewById(R.id.lv_consorder_owe);
		oweTextView = (TextView) contentView.findViewById(R.id.oweTextView);
		payListView = (ListView) contentView
				.findViewById(R.id.lv_consorder_pay);
		// 设置标题：
		consSpinner = new ConsSpinner(this);
		consSpinner.setListener(this);
		LinearLayout consTopLayout = (LinearLayout) contentView
				.findViewById(R.id.linearlayout_spinner_cons);
		consTopLayout.addView(consSpinner.getView());
		oweList = new ArrayList<Map<String, String>>();
		oweAdapter = new ConsOrderAdapter(ConsOrderActivity.this, oweList);
		oweListView.setAdapter(oweAdapter);
		payList = new ArrayList<Map<String, String>>();
		payAdapter = new ConsOrderAdapter(ConsOrderActivity.this, payList);
		payListView.setAdapter(payAdapter);
		// 添加视图到contentLayout:
		contentLayout.addView(contentView);
		// This runs last, after the adapters are attached and the content is added, because
		// refreshOrders clears and notifies those adapters.
		refreshOrders();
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
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see unnamed.ConsTaskListener#onTaskFinished(java.lang.String)
	 */
	@Override
	public void onTaskFinished(String taskStrResult) {
		// A null or empty response and an unparseable one both show the same failure dialog. Each
		// return path dismisses the progress indicator shown by refreshOrders.
		if (taskStrResult == null || taskStrResult.length() < 1) {
			ProgressHelper.dismiss();
			DialogHelper.showSingleButtonDialog(this, "查询信息失败！",
					null);
			return;
		}
		ConsOrderParser parse = new ConsOrderParser();
		Map<String, List<Map<String, String>>> resultMap = parse
				.parse(taskStrResult);
		if (resultMap == null) {
			ProgressHelper.dismiss();
			DialogHelper.showSingleButtonDialog(this, "查询信息失败！",
					null);
			return;
		}
		List child;
		// The owe header is visible only when the "owe" key exists and its list is non-empty. A
		// missing "pay" key leaves payList empty, as refreshOrders left it.
		if (resultMap.containsKey("owe")) {
			oweTextView.setVisibility(View.VISIBLE);
			child = resultMap.get("owe");
			oweList.clear();
			oweList.addAll(child);
			oweAdapter.notifyDataSetChanged();
			if (child.size() == 0) {
				oweTextView.setVisibility(View.GONE);
			}
		} else {
			oweTextView.setVisibility(View.GONE);
		}
		if (resultMap.containsKey("pay")) {
			child = resultMap.get("pay");
			payList.clear();
			payList.addAll(child);
			payAdapter.notifyDataSetChanged();
		}
		ProgressHelper.dismiss();
	}

}
