/*
 * Shows one of four help sections chosen by the integer intent extra "type": 1 and 2 show a text
 * resource, while 3 and 4 fill a list of BoxBean titles from NoticeDao. The adapter and getBoxes
 * share one backing list, so a list position maps straight to its BoxBean for the item click
 * listener. Any other type, including the default 0, changes no view and sets no title.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.R;
import com.sc.SGPhone.Bean.BoxBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.NoticeDao;
import unnamed.ServeBoxItemClickListener;

public class ServeBoxActivity extends BaseActivity {
	private ListView boxList;
	private BaseAdapter boxAdapter;
	private List<BoxBean> boxes;
	
	/**文本内容的显示控件*/
	private TextView contentText;
	private View contentLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serve_box);
		
		contentLayout = findViewById(R.id.layout_text);
		contentText = (TextView)findViewById(R.id.txt_text);
		
		boxList = (ListView)findViewById(R.id.listView);
		boxes = new ArrayList<BoxBean>();
		boxAdapter = new BoxAdapter(boxes);
		boxList.setAdapter(boxAdapter);
		
		boxList.setOnItemClickListener(new ServeBoxItemClickListener(this));
		
		showPage(getIntent().getIntExtra("type", 0));
	}
	
	/**
	 * 加载指定类型帮助文档
	 * @param type
	 */
	private void showPage(int type)
	{
		switch (type) 
		{
		case 1: //电价政策
			showPriceInfo();
			break;
		case 2://智能电表
			showSmartMeterInfo();
			break;
		case 3: //用电常识
			showUsageTips();
			break;
		case 4: //服务指南
			showServiceGuide();
			break;
		}
	}
	
	/**电价政策*/
	private void showPriceInfo()
	{
		// Text sections hide the list and show the text layout; list sections do the opposite.
		boxList.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		setTitleText("电价政策");
		contentText.setText(getString(R.string.box_txt_elecpriceinfo_txt));
	}
	
	/**智能电表*/
	private void showSmartMeterInfo()
	{
		boxList.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		setTitleText("智能电表");
		contentText.setText(getString(R.string.box_zndb_dbyj));
	}
	
	/**服务指南*/
	private void showServiceGuide()
	{
		boxList.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		setTitleText("服务指南");
		//提取用户指南信息进行展示
		NoticeDao dao = new NoticeDao(this);
		// The list is cleared and refilled in place because BoxAdapter holds this same instance;
		// notifyDataSetChanged then redraws it.
		boxes.clear();
		boxes.addAll(dao.getUserGuides());
		boxAdapter.notifyDataSetChanged();
	}
	
	/**用电常识*/
	private void showUsageTips()
	{
		boxList.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		setTitleText("用电常识");
		
		//提取用电常识进行展示
		NoticeDao dao = new NoticeDao(this);
		boxes.clear();
		boxes.addAll(dao.getGeneralNotices());
		boxAdapter.notifyDataSetChanged();
	}
	
	class BoxAdapter extends BaseAdapter
	{
		List<BoxBean> boxes;
		
		public BoxAdapter(List<BoxBean> boxes)
		{
			this.boxes = boxes;
		}
		
		@Override
		public int getCount() {
			return boxes== null ? 0 : boxes.size();
		}

		@Override
		public Object getItem(int position) {
			return boxes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context cxt = parent.getContext();
			
			// A fresh row is inflated for each position.
			View row = LayoutInflater.from(cxt).inflate(R.layout.listview_box, null);
			TextView titleText = (TextView)row.findViewById(R.id.txt_title);
			
			BoxBean bean = boxes.get(position);
			// Titles are numbered from 1, so position 0 shows "1. " before its title.
			titleText.setText(String.format("%d. %s", position+1, bean.getTITLE()));
			
			return row;
		}
	}
	
	public static List getBoxes(ServeBoxActivity inst)
	{
		return inst.boxes;
	}
}
