/*
 * Shows the paid and owed bills of one electricity account in two lists, and lets the user switch
 * account. The account comes from ConsCache, with the first cached account as fallback.
 * refreshCons shows the account and asks ConsApi for its orders, handing this activity to
 * ConsOrderCallback. The two record lists and their adapters are created once in onCreate. Static
 * accessors expose them, together with the amount text views and list views, so outside code can
 * fill the same list instances and refresh the adapters.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.R;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.ConsOrderBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConsApi;
import unnamed.ConsCache;
import unnamed.ConsOrderCallback;
import unnamed.ConsSelectAdapter;
import unnamed.PayRecordConsSelectListener;

/**
 * 缴费记录
 * 
 *
 */
public class MyPayRecordActivity extends BaseActivity
	implements View.OnClickListener{
	
	/**户号布局*/
	private View rootLayout;
	/**展示选择的户号名*/
	private TextView consNameView;
	/**展示选择的户号*/
	private TextView consNoView;
	/**缴费金额Text*/
	private TextView chargeView;
	/**欠费金额Text*/
	private TextView oweView;
	/**缴费列表*/
	private ListView chargeList;
	/**欠费列表*/
	private ListView oweList;
	
	/**缴费数据集合*/
	private List<ConsOrderBean> chargeRecords;
	/**欠费数据集合*/
	private List<ConsOrderBean> oweRecords;
	/**缴费记录适配器*/
	private BaseAdapter chargeAdapter;
	/**欠费记录适配器*/
	private BaseAdapter oweAdapter;
	
	private ConsBean currentCons;
	private List<ConsBean> consList;
	
	/**电力服务网络接口*/
	private ConsApi queryService;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_payrecord);
		setTitleText("缴费记录");
		
		rootLayout = findViewById(R.id.layout_cons);
		consNameView = (TextView)findViewById(R.id.txt_cons_name);
		consNoView = (TextView)findViewById(R.id.txt_cons_no);
		
		chargeView = (TextView)findViewById(R.id.txt_charge);
		oweView = (TextView)findViewById(R.id.txt_owe);
		
		chargeList = (ListView)findViewById(R.id.listView_charge);
		oweList = (ListView)findViewById(R.id.listView_owe);
		
		ConsCache cacheManager = new ConsCache(this);
		queryService = new ConsApi(this);
		
		consList = cacheManager.getConsList();
		currentCons = cacheManager.getSelectedCons();
		
		// currentCons is set whenever the cached list is non-empty, which onClick depends on when
		// it reads currentCons.consno.
		if(currentCons == null && consList != null 
				&& consList.size() > 0)
		{
			currentCons = consList.get(0);
		}
		
		// The adapters hold these exact list instances, so records must be added to them in place
		// rather than by replacing the fields.
		chargeRecords = new ArrayList<ConsOrderBean>();
		oweRecords = new ArrayList<ConsOrderBean>();
		
		chargeAdapter = new OrderAdapter(chargeRecords);
		oweAdapter = new OrderAdapter(oweRecords);
		chargeList.setAdapter(chargeAdapter);
		oweList.setAdapter(oweAdapter);
		
		rootLayout.setOnClickListener(this);
		
		// With no account at all nothing is requested and both lists stay empty.
		if(currentCons != null)
			refreshCons(currentCons);
	}
	
	/**
	 * 展示户号信息以及户号账单
	 * @param bean
	 */
	private void refreshCons(ConsBean bean)
	{
		currentCons = bean;
		consNameView.setText(currentCons.consname);
		consNoView.setText(currentCons.consno);
		// The prepay mode is sent along with the account number.
		loadOrders(bean.consno, bean.prepaymode);
	}
	
	/**
	 * 调用缴费记录接口加载缴费记录
	 * @param consno
	 */
	private void loadOrders(String consno, String prepaymode)
	{
		queryService.queryConsOrders(consno, prepaymode,
				new ConsOrderCallback(this));
	}

	@Override
    public void onClick(View v)
    {
		if(consList == null || consList.size() <=0)
		{
			return;
		}
		
		String[] items = new String[consList.size()];
		///当前选中的项
		int sel = 0;
		// sel becomes the last index whose consno matches, or 0.
		for(int x = 0; x < consList.size(); x++)
		{
			items[x] = consList.get(x).consname;
			if(currentCons.consno.equals(consList.get(x).consno))
				sel = x;
		}
		
		//弹出一个列表项选择的对话框
		AlertDialog alert =new AlertDialog.Builder(getContext())
		.setAdapter(new ConsSelectAdapter(consList, sel)
			, new PayRecordConsSelectListener(this))
		.create();
		alert.show();
			
    }
	
	public static List getConsList(MyPayRecordActivity inst) {
		
		return inst.consList;
	}
	
	public static void forwardShowCons(MyPayRecordActivity inst, ConsBean bean)
	{
		inst.refreshCons(bean);
	}
	
	public static List getChargeRecords(MyPayRecordActivity inst)
	{
		return inst.chargeRecords;
	}
	
	public static List getOweRecords(MyPayRecordActivity inst)
	{
		return inst.oweRecords;
	}
	
	public static TextView getChargeView(MyPayRecordActivity inst)
	{
		return inst.chargeView;
	}
	
	public static ListView getChargeList(MyPayRecordActivity inst)
	{
		return inst.chargeList;
	}
	
	public static TextView getOweView(MyPayRecordActivity inst)
	{
		return inst.oweView;
	}
	
	public static ListView getOweList(MyPayRecordActivity inst)
	{
		return inst.oweList;
	}
	
	public static BaseAdapter getChargeAdapter(MyPayRecordActivity inst)
	{
		return inst.chargeAdapter;
	}
	
	public static BaseAdapter getOweAdapter(MyPayRecordActivity inst)
	{
		return inst.oweAdapter;
	}
	
	
	/**
	 * Renders ConsOrderBean rows; a null list counts as empty.
	 */
	class OrderAdapter extends BaseAdapter
	{
		public OrderAdapter(List<ConsOrderBean> orders)
		{
			this.orders = orders;
		}
		
		List<ConsOrderBean> orders;
		
		@Override
		public int getCount() {
			return orders == null? 0 : orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Context cxt = parent.getContext();
			// A new row is inflated on every call; convertView is not reused.
			View row = LayoutInflater.from(cxt).inflate(R.layout.listview_consorder, null);
			
			TextView dateText = (TextView)row.findViewById(R.id.txt_charge_date);
			TextView chargeText = (TextView)row.findViewById(R.id.txt_rcv_amt);
			
			ConsOrderBean bean = orders.get(position);
			
			// Owed rows show the owed amount with a minus sign in red and only year and month;
			// paid rows show the received amount with a plus sign in green and a full timestamp.
			if(bean.isOwe()) //欠费
			{
				chargeText.setText("-"+bean.owe_amt);
				chargeText.setTextColor(Color.parseColor("#CC3333"));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				try
				{
					// If the date cannot be formatted, the row keeps the date text from its
					// layout.
					dateText.setText(sdf.format(bean.getOweMonth()));
				}
				catch (Exception e) {}
				
			}
			else  //已缴 
			{
				chargeText.setText("+"+bean.rcv_amt);
				chargeText.setTextColor(Color.parseColor("#33d11e"));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try 
				{
					dateText.setText(sdf.format(bean.getCharge_date()));
				} catch (Exception e) {}
			}
			
			return row;
		}
	}
}
