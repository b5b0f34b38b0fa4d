/*
 * Shows one billing month of meter readings, received as a serialized CONS_METER_DATA_info in the
 * "DataValue" extra. onCreate fills boxes for the peak, flat and valley readings and amounts, two
 * ladder tiers and a total fee, and draws the three readings in a chart. It also builds a six-row
 * list: three time-of-use rows with share sentences and three ladder-tier rows. Small helpers turn
 * missing or unparseable values into "0", "--" or 0.0, so text can be built without checks. The
 * Back key finishes the activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYCustomWidget.CurveView.CanvasBorderTextView;
import com.sc.SGPhone.AYCustomWidget.CurveView.CanvasThreeSampleView;
import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.BackButtonClickListener;
import unnamed.ReadItem;
import unnamed.ReadListAdapter;
import unnamed.ReturnClickListener;
import unnamed.ScreenUtil;

public class ConsNewReadData186Activity extends Activity {

	/**
	 * Filled once in onCreate from the intent extra; every box, the chart and the list read from
	 * it.
	 */
	private CONS_METER_DATA_info meterData;
	
	private TextView dateText;

	private Button backButton;
	private CanvasThreeSampleView sampleView;
	
	private ListView readList;
	
	private CanvasBorderTextView fdlText,gdlText,pdlText,zdlText,fdfText,gdfText,pdfText,zdfText,
	jt2dlText,jt2dfText,jt3dlText,jt3dfText;
	
	private CanvasBorderTextView fdlTitle,gdlTitle,pdlTitle;

	/**
	 * 占比
	 */
	private String formatShare(String DL, String total, double maxpercent,
			double price, String money) {
		// If any step throws, only the placeholders not yet replaced become "--". A null DL throws
		// at the first replace, so all six do.
		DecimalFormat df1 = new DecimalFormat("0.0000");
		DecimalFormat df = new DecimalFormat("0.00");

		String msg = "用电量{0}度,电价{1}/度,电费{2}元,占比{3}%,{4}平均水平{5}%.";

		try {
			msg = msg.replace("{0}", DL);
			msg = msg.replace("{1}", df.format(price));
			msg = msg.replace("{2}", money);

			// The share is DL over total as a percentage, compared with maxpercent. For example,
			// DL "30", total "120" and maxpercent 20 give 25.00 and a gap of -5, so the text takes
			// the 高于 wording with 5.00.
			double per1 = Double.valueOf(DL)/Double.valueOf(total);
			
			double per = per1 * 100;
			double minus = maxpercent - per;

			if(minus>0){
				msg = msg.replace("{4}", "低于");
			}else {
				msg = msg.replace("{4}", "高于");
			}
			
			msg = msg.replace("{3}", df.format(per));

			minus = Math.abs(minus);
			msg = msg.replace("{5}", df.format(minus));

			

		} catch (Exception e) {
			try {
				for (int i = 0; i <= 5; i++) {
					msg = msg.replace("{" + i + "}", "--");
				}
			}catch (Exception ex) {
			}
		}

		return msg;
	}
	
	/**
	 * 用总电量-二档用电量-三档用电量=一档用电量
	 * @param total
	 * @param ldl2
	 * @param ldl3
	 * @return
	 */
	private String subtractToInt(String total,String ldl2,String ldl3){
		try {
			// For example, total "300", ldl2 "50" and ldl3 "20" give 230, formatted without
			// decimals as "230"; if any value fails to parse, total is returned unchanged.
			Double sum = Double.valueOf(total)-Double.valueOf(ldl2)-Double.valueOf(ldl3);
			
			DecimalFormat df = new DecimalFormat("0");
			
			total = df.format(sum);
		} catch (Exception e) {}
		
		return total;
	}
	
	/**
	 * 格式化为保留一位小数
	 * @param value
	 * @return
	 */
	private String formatOneDecimal(String value){
		// Null or empty becomes "0" without a decimal, "1" becomes "1.0", and text that fails to
		// parse is returned as given.
		if (value == null) {
			value = "0";
		}else if ("".equals(value)) {
			value = "0";
		}else {
			DecimalFormat df = new DecimalFormat("0.0");
			try {
				value = df.format(Double.valueOf(value));
			} catch (Exception e) {}
		}
		return value;
	}
	/**
	 * 如果是null的话赋值为0,否则原样附赋
	 * @param value
	 * @return
	 */
	private String orZero(String value){
		// Only null and "" become "0"; any other text, numeric or not, passes through unchanged.
		if (value == null) {
			value = "0";
		}else if ("".equals(value)) {
			value = "0";
		}
		return value;
	}
	
	public Double parseDouble(String value){
		// Null and unparseable text both fall back to 0.0, so the sum below gets a number for each
		// part.
		Double number = 0.0;
		try {
			number = Double.parseDouble(value);
		} catch (NumberFormatException | NullPointerException e) {}
		return number;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		try {
			// A missing or wrong-typed extra leaves meterData null, because the exception is
			// swallowed here.
			this.meterData = ((CONS_METER_DATA_info) getIntent().getSerializableExtra("DataValue"));
		} catch (Exception e) {
		}

		setContentView(R.layout.cons_new_read_view_h);
		
		sampleView = (CanvasThreeSampleView) this.findViewById(R.id.cons_new_sampleview);
		readList = (ListView) this.findViewById(R.id.cons_newread_lv);
		
		fdlText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_fdl);  //一档用电量(峰)
		fdlTitle = (CanvasBorderTextView) this.findViewById(R.id.ctxt_fdl_t);  //一档用电量(峰)
		
		gdlText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_gdl);  //二档用电量(平)
		gdlTitle = (CanvasBorderTextView) this.findViewById(R.id.ctxt_gdl_t);  //二档用电量(平)
		
		pdlText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_pdl);  //三档用电量(谷)
		pdlTitle = (CanvasBorderTextView) this.findViewById(R.id.ctxt_pdl_t);  //三档用电量(谷)
		
		fdfText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_fdf);  //一档电费
		gdfText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_gdf);  //二档电费
		pdfText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_pdf);  //三档电费
		zdfText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_zdf);  //总电费
		zdlText = (CanvasBorderTextView) this.findViewById(R.id.ctxt_zdl);  //总电量
		
		jt2dlText= (CanvasBorderTextView) this.findViewById(R.id.ctxt_jt2dl);  
		jt2dfText= (CanvasBorderTextView) this.findViewById(R.id.ctxt_jt2df);
		jt3dlText= (CanvasBorderTextView) this.findViewById(R.id.ctxt_jt3dl);
		jt3dfText= (CanvasBorderTextView) this.findViewById(R.id.ctxt_jt3df); 
		
		Resources r = getResources();
		Drawable dw = r.getDrawable(R.drawable.energy_trendpoint_last_3);
		// setCompoundDrawables uses the drawables' existing bounds, so each icon is given an 18 by
		// 18 box first.
		dw.setBounds(0, 0, 18, 18);
		Drawable dw2 = r.getDrawable(R.drawable.energy_trendpoint_last_2);
		dw2.setBounds(0, 0, 18, 18);
		
		Drawable dw3 = r.getDrawable(R.drawable.green_point);
		dw3.setBounds(0, 0, 18, 18);
		
		
		fdlTitle.setCompoundDrawables(dw, null, null, null);
		fdlTitle.setText("峰");  //一档用电量(峰)
		fdlText.setText(orZero(meterData.getREAD1()));
		
		gdlTitle.setCompoundDrawables(dw2, null, null, null);
		gdlTitle.setText("平");  //二档用电量(平)
		gdlText.setText(orZero(meterData.getREAD2()));
		
		pdlTitle.setCompoundDrawables(dw3, null, null, null);
		pdlTitle.setText("谷");  //三档用电量(谷)
		pdlText.setText(orZero(meterData.getREAD3()));
		
		fdfText.setText(orZero(meterData.getMONEY_READ1()));  //一档电费
		gdfText.setText(orZero(meterData.getMONEY_READ2()));  //二档电费
		pdfText.setText(orZero(meterData.getMONEY_READ3()));  //三档电费
		zdlText.setText(orZero(meterData.getTOTAL()));  //总电量
		// The total fee adds the three time-of-use amounts and both ladder amounts, with
		// unparseable parts counted as 0. For example, 10.5, 20, 5, 2.5 and a blank give "38.00".
		Double total = parseDouble(meterData.getMONEY_READ1())+parseDouble(meterData.getMONEY_READ2())+parseDouble(meterData.getMONEY_READ3())+parseDouble(meterData.getMONEYLADDER1())+parseDouble(meterData.getMONEYLADDER2());
		
		zdfText.setText(new DecimalFormat("0.00").format(total));  //总电费
		
		jt2dlText.setText(orZero(meterData.getREAD_LADDER1()));  
		jt2dfText.setText(orZero(meterData.getMONEYLADDER1()));
		jt3dlText.setText(orZero(meterData.getREAD_LADDER2()));
		jt3dfText.setText(orZero(meterData.getMONEYLADDER2())); 
		
		sampleView.setValues(orZero(meterData.getREAD1()),orZero(meterData.getREAD2()), orZero(meterData.getREAD3()));
		
		dateText = (TextView)this.findViewById(R.id.txt_thedate);
		// Takes the first four characters of THEDATE as the year and the next two as the month; a
		// shorter or null value leaves the layout's text.
		try {
			dateText.setText(meterData.getTHEDATE().substring(0, 4) + "年" +
					meterData.getTHEDATE().substring(4, 6)+"月");
		} catch (Exception e) {}
		try {
			Double.valueOf(meterData.getTOTAL()).doubleValue();
		} catch (Exception e) {}
		
		ArrayList<ReadItem> list = new ArrayList<ReadItem>();
		
		// Rows 0 to 2 give time-of-use shares and rows 3 to 5 give the three ladder tiers; each
		// ReadItem also gets its index.
		for (int i = 0 ; i<6 ; i++) {
			ReadItem readItem = new ReadItem(this);
			readItem.setIndex(i);
			
			
			switch (i) {
				case 0 : 
					readItem.setTitle("峰时段用电量");
					double price = 0;
					try{
						price = Double.valueOf(meterData.getPRICE_READ1());
					}catch(Exception e){}
					// The benchmark shares for peak, flat and valley are 20, 30 and 50 percent,
					// which sum to 100.
					readItem.setContent(formatShare(meterData.getREAD1(),meterData.getTOTAL(),20.0,price,meterData.getMONEY_READ1()));
					readItem.setIcon(R.drawable.l1);
					break;
					
				case 1 :
					// price is in scope from case 0 but unassigned when the switch jumps here, so
					// it must be set before the parse; 0 remains if parsing fails.
					price = 0;
					try{
						price = Double.valueOf(meterData.getPRICE_READ2());
					}catch(Exception e){}
					readItem.setTitle("平时段用电量");
					readItem.setContent(formatShare(meterData.getREAD2(),meterData.getTOTAL(),30.0,price,meterData.getMONEY_READ2()));
					readItem.setIcon(R.drawable.l2);
					break;
					
				case 2 : 
					price = 0;
					try{
						price = Double.valueOf(meterData.getPRICE_READ3());
					}catch(Exception e){}
					readItem.setTitle("谷时段用电量");
					readItem.setContent(formatShare(meterData.getREAD3(),meterData.getTOTAL(),50.0,price,meterData.getMONEY_READ3()));
					readItem.setIcon(R.drawable.l3);
					break;
					
				case 3 :
					readItem.setTitle("第一档");
					// First-tier usage is derived as total minus both ladder readings, with
					// missing ladder values counted as "0".
					readItem.setContent("用电量"+subtractToInt(meterData.getTOTAL(),orZero(meterData.getREAD_LADDER1()),orZero(meterData.getREAD_LADDER2()))+"度,按基础电价执行算费。");
					readItem.setIcon(R.drawable.l4);
					break;
					
				case 4 : 
					readItem.setTitle("第二档");
					readItem.setContent("用电量"+orZero(meterData.getREAD_LADDER1())+"度,电价增加"+formatOneDecimal(meterData.getPRICE_LADDER1())+"元/度。");
					readItem.setIcon(R.drawable.l5);
					break;
				case 5 :
					readItem.setTitle("第三档");
					readItem.setContent("用电量"+orZero(meterData.getREAD_LADDER2())+"度,电价增加"+formatOneDecimal(meterData.getPRICE_LADDER2())+"元/度。");
					readItem.setIcon(R.drawable.l6);
					break;
				default :
					break;
			}
			
			list.add(readItem);
		}
		
		readList.setAdapter(new ReadListAdapter(this,this,list));
	
		backButton = (Button) this.findViewById(R.id.btn_cons_return);
		// 返回事件
		backButton.setOnClickListener(new ReturnClickListener(this));

		/**
		 * 设置背景与标题
		 */
		RelativeLayout header_layout = (RelativeLayout) this
				.findViewById(R.id.relative_top);
		// 获得装载imageview背景的layout元素
		header_layout.setBackgroundResource(R.drawable.top_bg);
		// The header height comes from ScreenUtil, overriding whatever the layout file sets.
		header_layout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ScreenUtil.getTopBarHeight()));

		/**
		 * 设置自定义返回按钮
		 */
		Button back_button = (Button) this.findViewById(R.id.btn_cons_return);
		back_button.setText("");
		back_button.setBackgroundResource(R.drawable.back1_bg);

		// 按钮尺寸
		RelativeLayout.LayoutParams BackLayoutParams = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getButtonSize() * 2,
				(int) (((float) ScreenUtil.getButtonSize()) * (float) 4 / (float) 3));
		BackLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
		BackLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		BackLayoutParams.setMargins(20, 0,
				(int) (ScreenUtil.getButtonSize() * (float) 1 / (float) 2), 0);
		// The button is twice the ScreenUtil button size wide and four thirds of it tall. For
		// example, size 60 gives 120 by 80, with 20 pixels of left margin and 30 on the right.
		back_button.setLayoutParams(BackLayoutParams);

		back_button.setVisibility(View.VISIBLE);

		back_button.setOnClickListener(new BackButtonClickListener(this));
	}
	
	

	

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case (KeyEvent.KEYCODE_BACK):
			// Back closes only this activity.
			this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
