/*
 * Shows one meter reading passed in the launching Intent under "DataValue". The peak, valley and
 * flat readings (READ2, READ3, READ4) fill three labelled value boxes and a three-part sample
 * chart, and TOTAL fills the total box. The reading dates are formatted into a month heading and a
 * date range. A three-row list then pairs each period with a sentence from describeUsage, which
 * compares that period's share of TOTAL with a fixed average percentage. The title bar and back
 * button are sized from ScreenUtil, and the back key closes the screen.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.List;

import unnamed.ReadDataBackListener;
import unnamed.ReadDataReturnListener;
import unnamed.ScreenUtil;
import unnamed.UsageItem;
import unnamed.UsageListAdapter;

public class ConsNewReadDataActivity extends Activity {

	private ListView meterListView;

	private Button backButton;

	private CanvasThreeSampleView sampleView;

	private CONS_METER_DATA_info meterData;

	private TextView dateView;

	private TextView dateTimeView;

	private CanvasBorderTextView fdlValueView;

	private CanvasBorderTextView gdlValueView;

	private CanvasBorderTextView pdlValueView;

	private CanvasBorderTextView zdlValueView;

	private CanvasBorderTextView fdlTitleView;

	private CanvasBorderTextView gdlTitleView;

	private CanvasBorderTextView pdlTitleView;

	/**
	 * Null and empty readings both become "0", so the value boxes and the chart get a numeric
	 * string instead of a blank. Any other string, even a non-numeric one, passes through
	 * unchanged.
	 */
	private String valueOrZero(String value) {
		if (value == null) {
			value = "0";
		} else if ("".equals(value)) {
			value = "0";
		}
		return value;
	}

	/**
	 * Fills the template from one reading and the total: the reading's percentage of the total,
	 * whether that is below (低于) or above (高于) avgPx, and the absolute gap, each with two
	 * decimals. Example: current "30", total "200", avgPx 20 gives a proportion of 15.0, so "低于"
	 * and a gap of 5.00. Current "40" gives exactly 20.0, which is not below, so "高于" with a gap
	 * of 0.00.
	 */
	private String describeUsage(String current, String total, double avgPx,
			double curPrice) {
		DecimalFormat format = new DecimalFormat("0.00");
		String res = "用电量{0}度,占比{3}%,{4}平均水平{5}%。";
		try {
			res = res.replace("{0}", current)
				.replace("{1}", String.valueOf(curPrice))
				.replace(
						"{2}",
						format.format(Double.valueOf(current).doubleValue()
								* curPrice));
			double proportion = Double.valueOf(current)
					/ Double.valueOf(total) * 100;
			if ((avgPx - proportion) > 0) {
				res = res.replace("{4}", "低于");
			} else {
				res = res.replace("{4}", "高于");
			}
			res = res.replace("{3}", format.format(proportion));
			res = res.replace("{5}", format.format(Math.abs(avgPx - proportion)));
		} catch (Exception e) {
			for (int i = 0; i <= 5; i++) {
				res = res.replace("{" + i + "}", "XX");
			}
		}
		return res;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		try {
			// If the extra is missing, meterData stays null; if it has a different type, the
			// ClassCastException is swallowed here and meterData also stays null.
			meterData = (CONS_METER_DATA_info) this.getIntent()
					.getSerializableExtra("DataValue");
		} catch (Exception ex) {
		}
		setContentView(R.layout.cons_new_read_view);

		// 获取各分项：
		sampleView = (CanvasThreeSampleView) this
				.findViewById(R.id.cons_new_sampleview);
		meterListView = (ListView) this.findViewById(R.id.cons_newread_lv);

		fdlValueView = (CanvasBorderTextView) this.findViewById(R.id.ctxt_fdl);
		fdlTitleView = (CanvasBorderTextView) this
				.findViewById(R.id.ctxt_fdl_t);

		gdlValueView = (CanvasBorderTextView) this.findViewById(R.id.ctxt_gdl);
		gdlTitleView = (CanvasBorderTextView) this
				.findViewById(R.id.ctxt_gdl_t);

		pdlValueView = (CanvasBorderTextView) this.findViewById(R.id.ctxt_pdl);
		pdlTitleView = (CanvasBorderTextView) this
				.findViewById(R.id.ctxt_pdl_t);

		zdlValueView = (CanvasBorderTextView) this.findViewById(R.id.ctxt_zdl);
		Resources myresurce = this.getResources();
		// setCompoundDrawables draws each icon within its own bounds, and a fresh drawable's
		// bounds are empty, so each icon is given an 18 by 18 pixel box first.
		Drawable dfdl = myresurce.getDrawable(R.drawable.energy_trendpoint_last_3);
		dfdl.setBounds(0, 0, 18, 18);
		Drawable dgdl = myresurce.getDrawable(R.drawable.energy_trendpoint_last_2);
		dgdl.setBounds(0, 0, 18, 18);
		Drawable dpdl = myresurce.getDrawable(R.drawable.green_point);
		dpdl.setBounds(0, 0, 18, 18);
		fdlTitleView.setCompoundDrawables(dfdl, null, null, null);
		fdlTitleView.setText("峰");
		fdlValueView.setText(valueOrZero(meterData.getREAD2()));

		gdlTitleView.setCompoundDrawables(dgdl, null, null, null);
		gdlTitleView.setText("谷");
		gdlValueView.setText(valueOrZero(meterData.getREAD3()));

		pdlTitleView.setCompoundDrawables(dpdl, null, null, null);
		pdlTitleView.setText("平");
		pdlValueView.setText(valueOrZero(meterData.getREAD4()));
		// The chart gets the same three normalized strings as the value boxes, in peak, valley,
		// flat order.
		sampleView.setValues(valueOrZero(meterData.getREAD2()),
				valueOrZero(meterData.getREAD3()),
				valueOrZero(meterData.getREAD4()));

		// 获取日期：
		dateView = (TextView) this.findViewById(R.id.txt_thedate);
		dateTimeView = (TextView) this.findViewById(R.id.txt_thedate_thedate);
		zdlValueView.setText(meterData.getTOTAL());
		// THEDATE is read as yyyyMMdd digits: characters 0-4 and 4-6 make the year and month
		// heading. THEDATE_H supplies the start of a yyyy.MM.dd-yyyy.MM.dd range that ends at
		// THEDATE. A null or too-short string throws and is ignored. Because the heading is set
		// before the range is built, the heading can appear while the range text stays as laid
		// out.
		try {

			dateView.setText(meterData.getTHEDATE().substring(0, 4) + "年"
					+ meterData.getTHEDATE().substring(4, 6) + "月");
			dateTimeView.setText(meterData.getTHEDATE_H().substring(0, 4)
					+ "."
					+ meterData.getTHEDATE_H().substring(4, 6)
					+ "."
					+ meterData.getTHEDATE_H().substring(6, 8)
					+ "-"
					+ meterData.getTHEDATE().substring(
							0, 4) + "."
					+ meterData.getTHEDATE().substring(4, 6) + "."
					+ meterData.getTHEDATE().substring(6, 8));
		} catch (Exception e) {
		}
		try {
			Double.valueOf(meterData.getTOTAL()).doubleValue();
		} catch (Exception e) {

		}
		// Builds exactly three rows, index 0 to 2, each with a title, a sentence and an icon. The
		// avgPx argument differs per period (20, 30, 50) and the three values sum to 100, matching
		// shares that are all computed against the same TOTAL.
		List<UsageItem> list = new ArrayList<UsageItem>();
		for (int i = 0; i < 3; i++) {
			UsageItem item = new UsageItem(this);
			item.setIndex(i);
			switch (i) {
			case 0:
				item.setTitle("峰时段用电量");
				item.setDescription(describeUsage(meterData.getREAD2(),
						meterData.getTOTAL(), 20, 0.5224));
				item.setIcon(Integer.valueOf(R.drawable.l1));
				break;
			case 1:
				item.setTitle("谷时段用电量");
				item.setDescription(describeUsage(meterData.getREAD3(),
						meterData.getTOTAL(), 30, 0.5224));
				item.setIcon(Integer.valueOf(R.drawable.l2));
				break;
			case 2:
				item.setTitle("平时段用电量");
				item.setDescription(describeUsage(meterData.getREAD4(),
						meterData.getTOTAL(), 50, 0.2535));
				item.setIcon(Integer.valueOf(R.drawable.l3));
				break;
			default:
				break;
			}
			list.add(item);
		}
		meterListView.setAdapter(new UsageListAdapter(this, this, list));

		// 控制布局：

		backButton = (Button) this.findViewById(R.id.btn_cons_return);
		backButton.setOnClickListener(new ReadDataReturnListener(ConsNewReadDataActivity.this));

		RelativeLayout top = (RelativeLayout) this
				.findViewById(R.id.relative_top);
		top.setBackgroundResource(R.drawable.top_bg);
		// The title bar spans the full width, with its height taken from
		// ScreenUtil.getTitleHeight().
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTitleHeight());
		top.setLayoutParams(rl);
		// 设置返回图标和位置

		Button back = (Button) this.findViewById(R.id.btn_cons_return);
		back.setText("");
		back.setBackgroundResource(R.drawable.back1_bg);
		// The int cast applies before the doubling, so a title text size of 30.6 gives a width of
		// 60 and a height of (int)40.8 = 40.
		RelativeLayout.LayoutParams pam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4.0F / 3.0F));
		pam.addRule(RelativeLayout.ALIGN_LEFT);

		pam.addRule(RelativeLayout.CENTER_VERTICAL);
		pam.setMargins(20, 0, (int) (ScreenUtil.getTitleTextSize() / 2f), 0);
		back.setLayoutParams(pam);
		back.setVisibility(View.VISIBLE);

		// setOnClickListener keeps a single listener, so this ReadDataBackListener replaces the
		// ReadDataReturnListener attached earlier to the same button.
		back.setOnClickListener(new ReadDataBackListener(ConsNewReadDataActivity.this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity and returns true so the key is consumed. Every other key
		// goes to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ConsNewReadDataActivity.this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
