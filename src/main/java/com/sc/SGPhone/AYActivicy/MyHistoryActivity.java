/*
 * Shows an account's recent monthly electricity history as a six-point curve plus a summary panel,
 * and lets the user switch accounts. The account list and the selected account come from
 * ConsCache. refreshCons shows the account, then shows either placeholders or meter data. The data
 * comes from a cache younger than 30 minutes, or else from ConsApi through MeterRemandCallback.
 * applyMeterRemand turns the meter list into chart points and shows the summary of the newest
 * non-zero month. The static accessors at the end expose private state of an instance to code
 * outside this class, and chartView and summaryView are assigned only through two of them.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.SGPhone.R;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterBean;
import com.sc.SGPhone.Bean.MeterRemandBean;
import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;
import com.sc.SGPhone.Old.Bean.LineDataClass;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ConsApi;
import unnamed.ConsCache;
import unnamed.ConsSelectAdapter;
import unnamed.ConsSelectListener;
import unnamed.ChartLayoutListener;
import unnamed.ElectricityCurveView;
import unnamed.ElectricityUsageView;
import unnamed.HistoryShareClickListener;
import unnamed.MeterDataHelper;
import unnamed.MeterRemandCallback;
import unnamed.MonthlyLayoutListener;
import unnamed.ScoreCalculator;

/**
 * 历史用电
 *
 */
public class MyHistoryActivity extends BaseActivity implements View.OnClickListener{
	
	/**展示选择的户号名*/
	private TextView consNameView;
	/**展示选择的户号*/
	private TextView consNoView;
	/**户号列表布局*/
	private LinearLayout consLayout;					
	/**电量布局*/
	private LinearLayout electricityLayout;
	/**电费布局*/
	private LinearLayout chargeLayout;
	/**需要分享的区域*/
	private View contentView;								
	
	/**统计控件*/
	private ElectricityUsageView summaryView;		
	/**电量曲线显示控件*/		
	private ElectricityCurveView chartView;					
	
	/**显示的月份数*/
	private final int monthCount = 6;					
	
	/**刷新处理Handler*/
	private Handler handler;								
	/**电力服务网络接口*/
	private ConsApi queryService;	
	/**本地缓存工具类*/
	private ConsCache consManager;
	/**用户列表*/
	private List<ConsBean> consList;
	/**当前显示的用户*/
	private ConsBean currentCons;
	/**查询到的电量数据*/
	List<MeterBean> meters; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_history);
		setTitleText("历史用电");
		showRightButton();
		setRightButtonIcon(R.drawable.icon_share);
		setRightButtonClickListener(new HistoryShareClickListener(this));
		
		contentView = this.findViewById(R.id.layout_content);
		consLayout = (LinearLayout)this.findViewById(R.id.layout_cons);
		
		electricityLayout = (LinearLayout)findViewById(R.id.layout_dianliang2);
		chargeLayout = (LinearLayout)this.findViewById(R.id.layout_feiyong);
		consNameView = (TextView)this.findViewById(R.id.txt_cons_name);
		consNoView = (TextView)this.findViewById(R.id.txt_cons_no);
		
		consLayout.setOnClickListener(this);
		handler = new RefreshHandler();
		queryService = new ConsApi(this);
		consManager = new ConsCache(this);
		consList = consManager.getConsList();
		
		// A saved selection wins; otherwise the first cached account is used, and currentCons
		// stays null when the list is null or empty.
		currentCons = consManager.getSelectedCons();
		if(currentCons == null && consList != null 
				&& consList.size() > 0)
		{
			currentCons = consList.get(0);
		}
		
		// The chart and summary views are not created here; chartView and summaryView stay null
		// until setChartView and setSummaryView are called.
		initLayoutListeners();
	}

	/**
	 * 收到1001和1002两个消息后刷新户号显示
	 *
	 */
	public class RefreshHandler extends Handler
	{
		/**是否收到1001消息*/
		private boolean hasFirstLoad = false;
		/**是否收到1002消息*/
		private boolean hasSecondLoad = false;
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.arg1 == 1001)
			{
				hasFirstLoad = true;			
			}
			else if(msg.arg1 == 1002)
			{
				hasSecondLoad = true;
			}
			// The flags are never cleared, so 1001 and 1002 must both arrive, in either order,
			// before the first refresh; after that every further message, whatever its arg1,
			// refreshes the account again.
			if(hasFirstLoad && hasSecondLoad)
			{
				//刷新户号显示
				if(getCurrentCons(MyHistoryActivity.this) != null)
					forwardShowCons(MyHistoryActivity.this, getCurrentCons(MyHistoryActivity.this));
			}
		}
	}
	
	@Override
    public void onClick(View v)
    {
		// chartView is dereferenced here, so it must already have been set through setChartView.
		if(chartView.isAnimating()) 
			return;
	
		if(consList == null || consList.size() <=0)
		{
			return;
		}
		
		String[] items = new String[consList.size()];
		///当前选中的项
		int sel = 0;
		// sel ends as the index of the last account whose consno matches the current one, or 0
		// when none matches, and is handed to ConsSelectAdapter.
		for(int x = 0; x < consList.size(); x++)
		{
			items[x] = consList.get(x).consname;
			if(TextUtils.equals(currentCons.consno, consList.get(x).consno))
				sel = x;
		}
		
		//弹出一个列表项选择的对话框
       AlertDialog alert =new AlertDialog.Builder(getContext())
       .setAdapter(new ConsSelectAdapter(consList, sel)
		, new ConsSelectListener(this))
       .create();
		alert.show();
		
    }
	
	/**
	 * 展示户号信息
	 * @param cons
	 */
	private void refreshCons(ConsBean cons)
	{
		// A null account leaves the current display untouched.
		if(cons == null)
			return;
		
		this.currentCons = cons;
		consNameView.setText(currentCons.consname);
		consNoView.setText(currentCons.consno);
		
		// Accounts in these two prepay modes get placeholder figures and a message instead of a
		// query; prepaymode must be non-null because equals is called on it.
		if(cons.prepaymode.equals(ConsBean.PREPAYMODE_NOTCAIJI)
				|| cons.prepaymode.equals(ConsBean.PREPAYMODE_CAIJI_TG))
		{
			showEmptySummary();
			showToast("该智能电表用户目前尚未安装采集，无法查询相关的电量电费信息，详情请咨询95598！");
			return;
		}
		
		loadMeterData(cons);
	}
	
	/**
	 * 调用网络接口加载电量数据
	 * @param cons
	 */
	private void loadMeterData(ConsBean cons)
	{
		boolean isCallApi = true;
		
		MeterRemandBean cachedData = consManager.getMeterRemandByKey(cons.consno);
		
		//判断是否在缓存周期内
		if(cachedData != null && cachedData.meter != null
				&& cachedData.meter.size() > 0 && cachedData.saveTime != null)
		{
			Date currentDate = new Date();
			// Age of the cache in milliseconds; the limit 30 * 60 * 1000 is 1,800,000 ms, i.e. 30
			// minutes. A cache with no meter list, an empty list or no saveTime always leads to a
			// network query.
			long diff = currentDate.getTime() - cachedData.saveTime.getTime();
			
			//缓存时间内，不需要请求网络接口，用缓存数据进行展示
			if(diff < 30 * 60 * 1000)
			{
				isCallApi = false;
			}
		}
		
		if(!isCallApi)
		{
			//使用缓存的数据进行展示
			applyMeterRemand(cons, cachedData);
		}
		else
		{
			
			
			// Asks for monthCount + 1 = 7 months: buildMonthlyUsageData derives each month's usage
			// from two consecutive readings, so six differences need seven readings.
			queryService.queryMeterHistory(cons, monthCount+1, 
					new MeterRemandCallback(this, cons));
			
		}
	}
	
	/**
	 * 载入的电量网络结果显示~~~~~
	 * @param cons
	 * @param meterInfo  电量网络结果
	 */
	private void applyMeterRemand(ConsBean cons, MeterRemandBean meterInfo)
	{
		// meters is kept in a field because showMonthUsage searches it again when another month is
		// requested.
		meters = meterInfo.meter;

		ArrayList<LineDataClass> datas = null;
		//判断当前的户号是 缴费后用电 or 购电用电
		if(TextUtils.equals(cons.prepaymode, ConsBean.PREPAYMODE_LATER))
		{
			// Later-pay accounts chart each reading's own total, gap-filled month by month; other
			// accounts chart differences between consecutive cumulative readings.
			datas = buildRecentUsageData(meters);//整理月用电量数据供展示,最近的月份那个月的数据
			chartView.setData(datas,  cons.isLaterCons());
		}
		else
		{
			datas = buildMonthlyUsageData(meters);//得到横坐标月份的几个月
			chartView.setData(datas, cons.isLaterCons());
		}
		
		// Both builders return lists sorted by ascending ID, so scanning from the end picks the
		// newest month with non-zero usage; if every point is zero the summary is left as it was.
		for(int x = datas.size() - 1;x >= 0; x--)//显示非0的数据
		{
			if(datas.get(x).Data != 0)
			{
				showMonthUsage(cons, datas.get(x).Month);
				break;
			}
		}
		
	}
	
	
	/**
	 * 获取指定月的用电量信息
	 * @param cons
	 * @param month
	 */
	private void showMonthUsage(ConsBean cons, String month)
	{
		// Does nothing until a meter list has been loaded.
		if(meters != null && meters.size() > 0)
		{
			
			CONS_METER_DATA_info data = findMonthData(cons, month, meters);
			
			if(data != null)
				showMonthSummary(cons, data);
		}
	}
	
	
	/**
	 * 根据指定月份 在电量数据中找到对应的数据记录
	 * @param cons
	 * @param month
	 * @param meters
	 * @return
	 */
	private CONS_METER_DATA_info findMonthData(ConsBean cons, String month, 
			List<MeterBean> meters)
	{
		try {
			
			List<CONS_METER_DATA_info> datas = 
					MeterDataHelper.buildMeterData(cons, meters);	
			// Month labels look like "5月": one or more digits plus a trailing character, which is
			// stripped, so "5月" gives 5 and "12月" gives 12.
			if(TextUtils.isEmpty(month) || month.length() <= 1) //最小值为1月
				return null;
			
			//提取月份
			int imonth = Integer.parseInt(month.substring(0, month.length()-1));
			// Compares only the month in characters 4–5 of THEDATE, ignoring the year, and returns
			// the first record that matches.
			for(int x = 0; x < datas.size(); x++)
			{
				//月份找到了,那个月份对应的结构体
				if(imonth == Integer.valueOf(datas.get(x).getTHEDATE().substring(4, 6)))
				{
					return datas.get(x);
				}
			}
		} catch (Exception e) {
		}
		// Any parse or index failure above also ends here, so callers only ever see a record or
		// null.
		return null;
	}
	
	
	/**
	 * 展示当前月的月份汇总信息~~~~~~
	 * @param cons
	 * @param meter
	 */
	private void showMonthSummary(ConsBean cons, CONS_METER_DATA_info meter)
	{
		String consValue = meter.getTOTAL();
		boolean isTotalMoneyBill = false;//标识显示的是否为电费金额
		
		if(TextUtils.equals(cons.prepaymode, ConsBean.PREPAYMODE_LATER)) //后付费
		{
			// Later-pay accounts show a bill amount: the three money fields summed, with
			// unparsable values counted as 0, e.g. 10.5 + 20 + bad = 30.5, shown as "30.50".
			double dvalue = parseDoubleOrZero(meter.getNOLADDER_TOTALMONEY()) + parseDoubleOrZero(meter.getMONEYLADDER1())
					+ parseDoubleOrZero(meter.getMONEYLADDER2());
			consValue = String.format("%.2f", dvalue);
			isTotalMoneyBill = true;
		}
		else
		{
			// Other accounts show TOTAL rounded to a whole number, e.g. "123.6" becomes "124"; if
			// parsing fails the raw TOTAL text stays.
			try {
				//去掉数值显示的小数位
				consValue = String.format("%.0f", Math.rint(Float.parseFloat(meter.getTOTAL())));
			} catch (Exception e) {}
		}
		
		//标题
		String month = meter.getTHEDATE().substring(0, 4) + "年" + 
				meter.getTHEDATE().substring(4, 6) + "月用电量";
		
		// The distribution score comes from TOTAL and feeds both the percent label and the rate
		// score.
		int totalNum = ScoreCalculator.computeDistributionScore(meter.getTOTAL(), getContext());
		int withPercent = (int)ScoreCalculator.computeRateScore(Double.valueOf(meter.getTOTAL()), totalNum);
		
		//计算打分信息
		int score = ScoreCalculator.computeMeterScore(meter, !isTotalMoneyBill);
		
		//优良级别
		String scoreText = "-";
		
		// Score bands: above 85 is 优, 61 to 85 is 良, 60 or below is 差.
		if(score > 85)
			scoreText = "优";
		else if(score > 60)
			scoreText = "良";
		else if (score <= 60)
			scoreText = "差";
		
		summaryView.setData(month, consValue, totalNum+"%", scoreText, String.valueOf(score)
				, withPercent, isTotalMoneyBill);
		
	}
	
	/**
	 * Returns 0 for text that is not a number, so a bad component adds nothing to a sum.
	 */
	public Double parseDoubleOrZero(String str)
	{
		try {
			return Double.parseDouble(str);
		} catch (NumberFormatException e) {
			return 0.000;
		}
	}
	
	/**
	 * 创建月用电量数据~~~~得到MeterBean 返回LineDataClass的数组类型
	 * @param meters
	 * @return
	 */
	private ArrayList<LineDataClass> buildMonthlyUsageData(List<MeterBean> meters)
	{
		// Expects meters newest first, as sortMetersByDate orders them. Each entry is the newer
		// reading's cumulative total minus the next older one, labelled with the newer reading's
		// month and given ID monthCount - x, so older months get smaller IDs.
		ArrayList<LineDataClass> mUsageDataList = new ArrayList<LineDataClass>();
		//整理月用电量数据供展示
		for(int x = 0; x < meters.size() - 1 && mUsageDataList.size() <= monthCount;
				x++)
		{
			MeterBean month1 = meters.get(x);
			MeterBean month2 = meters.get(x+1);
			
			// A negative difference is treated as bad data and the month is dropped, which leaves
			// a gap in the IDs.
			float usage = month1.total - month2.total;
			if(usage < 0.0f) //异常数据
				continue;
			
			mUsageDataList.add(new LineDataClass(monthCount - x, String.valueOf(usage)
					, (month1.getTheDate().getMonth() + 1) + "月", "", "", ""));
		}
		// Pads to six points with zero usage, each labelled one month before the last entry. Empty
		// input starts at "6月" with ID 6, so it gives IDs 6..1 labelled 6月..1月, which the sort
		// turns into 1月..6月.
		if(mUsageDataList.size() < monthCount) //显示的数据条数需要为6
		{
			for(int x = monthCount - mUsageDataList.size(); x > 0; x--)
			{
				if(x != monthCount) //补全的数据
				{
					int lastMonth = Integer.parseInt(mUsageDataList.get(mUsageDataList.size() - 1).Month.substring(0, mUsageDataList.get(mUsageDataList.size() - 1).Month.indexOf("月"))) - 1;
					
					mUsageDataList.add(new LineDataClass(x, "0",  lastMonth + "月", "", "", ""));
				}
				else
				{
					mUsageDataList.add(new LineDataClass(x, "0",  x + "月", "", "", ""));
				}
			}
		
		}
		
		// Ascending ID puts the oldest month first for the chart.
		sortByMonthId(mUsageDataList); 
		
		return mUsageDataList;
	}
	
	/**
	 * 获取最近的数据进行展示,最多展示近6个月，无数据的以零补齐~~~~~~~
	 * @param meters
	 * @return
	 */
	private ArrayList<LineDataClass> buildRecentUsageData(List<MeterBean> meters)
	{
		// Charts each reading's own total, formatted to two decimals, rather than a difference. It
		// walks meters newest first and inserts zero points for calendar months skipped between
		// neighbouring readings.
		ArrayList<LineDataClass> mUsageDataList = new ArrayList<LineDataClass>();
		
		for(int x = 0; x < meters.size() && mUsageDataList.size() <= monthCount; x++)
		{
			MeterBean month = meters.get(x);
			MeterBean nextmonth = null;
			int monthGap = 1; //月份差
			
			//获取真实的月份间隔
			try 
			{
				// For x = 0 there is no newer neighbour: get(-1) throws, the catch keeps nextmonth
				// null, and the gap stays 1.
				nextmonth = meters.get(x-1);
			} catch (Exception e) {}
			
			if(nextmonth != null)
			{
				// Months between the newer neighbour and this reading; e.g. newer March (3) and
				// this December (12) gives 3 - 12 = -9, plus 12 = 3.
				monthGap = nextmonth.getTheDate().getMonth() + 1
						- (month.getTheDate().getMonth() + 1);
				if(monthGap < 0) //跨年
					monthGap += 12;
			}
			
			// For that December reading a gap of 3 emits 2月 and 1月 with value 0, then 12月 with the
			// reading's total, each with the next lower ID; a gap of 0 emits nothing.
			for(int y = monthGap; y >= 1; y--)//可能中间会有数据是缺失的，以0补齐
			{
				float usage = month.total;
				int nIndex = monthCount - mUsageDataList.size();
				String monthText = ((month.getTheDate().getMonth() + y - 1) % 12 + 1) + "月";
				String cValue = String.format("%.2f", usage);
				if(y > 1) //缺失月份，电量为0
					cValue = "0";
				
				mUsageDataList.add(new LineDataClass(nIndex, cValue, monthText, "", "", ""));
			}
		}
		
		// Fewer than six points are padded with zero months counting back from the last label;
		// more than six are cut from the end, which drops the oldest.
		if(mUsageDataList.size() < monthCount)
		{
			for(int x = monthCount - mUsageDataList.size(); x > 0; x--)
			{
					int lastMonth = Integer.parseInt(mUsageDataList.get(mUsageDataList.size() - 1).Month.substring(0, mUsageDataList.get(mUsageDataList.size() - 1).Month.indexOf("月"))) - 1;
					
					mUsageDataList.add(new LineDataClass(x, "0",  lastMonth + "月", "", "", ""));
				
			
			}
		
		}
		else if(mUsageDataList.size() > monthCount)
		{
			for(int x = mUsageDataList.size(); x > monthCount; x--)
			{
				mUsageDataList.remove(x-1);
			}
		}
		
		sortByMonthId(mUsageDataList); 
		
		return mUsageDataList;
	}
	
	/**
	 * 将电量数据按月份排序~~~~~~
	 * @param datas
	 */
	private void sortByMonthId(List<LineDataClass> datas)
	{
		// Bubble sort by ascending ID; when y + 1 reaches the list size the get throws and the
		// catch ends that pass.
		for(int x = 0; x < datas.size();x++)//冒泡排序
		{
			for(int y = 0; y < datas.size() - x; y++)
			{
				try {
					LineDataClass cmp1 = datas.get(y);
					LineDataClass cmp2 = datas.get(y + 1);
					if(cmp1.ID > cmp2.ID)
					{
						datas.set(y, cmp2);
						datas.set(y+1, cmp1);
					}
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * 按日期从新到旧排序
	 * @param meters
	 */
	private void sortMetersByDate(List<MeterBean> meters)
	{
		// Same bubble sort by date descending, leaving the newest reading at index 0, the order
		// both series builders expect.
		for(int x = 0 ; x < meters.size(); x++)
		{
			for(int y = 0; y < meters.size() - x; y++)
			{
				try {
					MeterBean meter1 = meters.get(y);
					MeterBean meter2 = meters.get(y + 1);
					
					if(meter1.getTheDate().getTime() < meter2.getTheDate().getTime())
					{
						meters.set(y, meter2);
						meters.set(y+1, meter1);
					}
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * 显示空的汇总信息和曲线
	 */
	private void showEmptySummary()
	{
		// The chart gets six zero points labelled 1月 to 6月, built from an empty meter list.
		summaryView.setData("----年--月用电量", "--", "--%", "--", "--", 0, true);
		chartView.setData(buildMonthlyUsageData(new ArrayList<MeterBean>()), false);
	}
	
	/**
	 * 初始化图表区域布局侦听
	 */
	private void initLayoutListeners()
	{
		addContentLayoutListener();
		addElectricityLayoutListener();
	}
	
	/**
	 * 初始化电费布局侦听
	 */
	private void addContentLayoutListener()
	{
		// A global layout listener fires on every layout pass of chargeLayout's view tree while it
		// stays registered.
		chargeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MonthlyLayoutListener(this));
	}
	
	/**
	 * 初始化电量布局侦听
	 */
	private void addElectricityLayoutListener()
	{
		electricityLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(this));
		
	}
	
	/**
	 * 获取要分享的图片--------- 
	 * @param view
	 * @return
	 */
	public static Bitmap captureView(View view)
	{
		// The view must already be laid out, since Bitmap.createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		// The background is painted first, or a white fill when there is none, so transparent
		// areas are not left empty in the image.
		Drawable bgDraw = view.getBackground();
		if (bgDraw != null) {
			bgDraw.draw(canvas);
		} else {
			canvas.drawColor(Color.WHITE);
		}
		
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * This and the static methods below expose private fields and methods of a given instance to
	 * code outside this class.
	 */
	public static View getContentView(MyHistoryActivity inst)
	{
		return inst.contentView;
	}
	public static TextView getConsNoView(MyHistoryActivity inst)
	{
		return inst.consNoView;
		
	}
	public static void refreshSummary(MyHistoryActivity inst)
	{
		inst.showEmptySummary();
		
	}
	public static LinearLayout getElectricityLayout(MyHistoryActivity inst)
	{
		return inst.electricityLayout;
		
	}
	public static ElectricityCurveView getChartView(MyHistoryActivity inst)
	{
		
		return inst.chartView;
	}
	
	
	/**
	 * The only assignment of chartView; onClick and every chart update need it to have run first.
	 */
	public static void setChartView(MyHistoryActivity inst, ElectricityCurveView view)
	{
		 inst.chartView = view;
	}
	
	public static LinearLayout getChargeLayout(MyHistoryActivity inst)
	{
		
		return  inst.chargeLayout;
	}
	
	/**
	 * The only assignment of summaryView; every summary update needs it to have run first.
	 */
	public static void setSummaryView(MyHistoryActivity inst, ElectricityUsageView view)
	{
		
		 inst.summaryView = view;
	}
	
	public static Handler getHandler(MyHistoryActivity inst)
	{
		return  inst.handler;
	}
	
	public static ElectricityUsageView getSummaryView(MyHistoryActivity inst)
	{
		return inst.summaryView;
	}
	/**
	 * Sorts the given list in place, newest reading first.
	 */
	public static void forwardSortMeters(MyHistoryActivity inst, List meters)
	{
		inst.sortMetersByDate(meters);//按日期排序
	}
	
	public static void forwardMonthUsage(MyHistoryActivity inst, ConsBean cons, String month)
	{
		inst.showMonthUsage(cons, month);
		
	}
	
	/**
	 * Replaces the kept meter list with the loaded data and redraws the chart and summary.
	 */
	public static void forwardMeterData(MyHistoryActivity inst, ConsBean cons
			, MeterRemandBean info)
	{
		inst.applyMeterRemand(cons, info);//载入刷新显示了~~~
	}
	
	public static void forwardShowCons(MyHistoryActivity inst, ConsBean cons)
	{
		inst.refreshCons(cons);
	}
	
	public static ConsBean getCurrentCons(MyHistoryActivity inst)//当前选择的户号---------
	{
		return inst.currentCons;
	}
	
	public static ConsCache getConsManager(MyHistoryActivity inst)
	{
		return inst.consManager;
	}
	
	public static List getConsList(MyHistoryActivity inst)
	{
		return inst.consList;
	}
	
}
