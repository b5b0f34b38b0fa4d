/*
 * Prepares meter readings for display. buildMeterData converts each MeterBean to a
 * CONS_METER_DATA_info and sorts the records newest date first. computeReadDiffs then replaces
 * each record's readings with the amount used since the next, older record. Sorting must come
 * before differencing, because each difference is taken against the neighbour at index i+1.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterBean;
import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MeterDataHelper {

	/**
	 * 格式化两个数字相减的结果
	 * @param x
	 * @param y
	 * @return 格式化后的结果数字在x - y
	 */
	private static String formatDiff(String x, String y){
		// Any parse failure, including a null or non-numeric string, yields "". The "0.00" pattern
		// gives two decimals, so "150.5" minus "120" is "30.50".
		String result = "";
		try {
			double dx = Double.valueOf(x) - Double.valueOf(y);
			DecimalFormat df = new DecimalFormat("0.00");
			result = df.format(dx);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 将MeterBean的列表转成CONS_METER_DATA_info的列表
	 * @param meterBeans
	 * @return
	 */
	private static ArrayList<CONS_METER_DATA_info> toMeterDataInfos(List<MeterBean> meterBeans){
		ArrayList<CONS_METER_DATA_info> results = new ArrayList<CONS_METER_DATA_info>();
		// meterBeans must not be null; each bean becomes one record, in the same order.
		for(MeterBean each : meterBeans){
			results.add(new CONS_METER_DATA_info(each));
		}
		return results;
	}
	
	/**
	 * 根据读表计量的记录集，构建显示用的读表信息，包括：用量计算、排序等
	 * @param meterBeans
	 * @return 构建后的读表信息，已经按日期降序排序
	 */
	public static List<CONS_METER_DATA_info> buildMeterData(ConsBean cons, List<MeterBean> meterBeans){
		ArrayList<CONS_METER_DATA_info> datas = toMeterDataInfos(meterBeans);
		GenericSorter<CONS_METER_DATA_info> sorter = new GenericSorter<CONS_METER_DATA_info>();
		try {
			// A failing sort is ignored and leaves the list in input order; differences are then
			// taken between those neighbours.
			sorter.sortByField(datas, "getTHEDATE", "desc");
		} catch (Exception e) {
		}
		computeReadDiffs(cons, datas);
		return datas;
	}
	
	/**
	 * 计算读表相邻日期读数之间的差值
	 * @param ds 读表数据列表
	 */
	private static void computeReadDiffs(ConsBean cons, ArrayList<CONS_METER_DATA_info> ds){
    	// Records of a consumer whose prepaymode equals PREPAYMODE_LATER keep their raw readings;
    	// cons is only read when the list is non-empty.
    	if(ds==null||ds.size()<=0){return;}
    	if(TextUtils.equals(cons.prepaymode, ConsBean.PREPAYMODE_LATER)){return;}
    	// Walking forward is required: step i reads record i+1 before step i+1 rewrites it. The
    	// last, oldest record has no successor and keeps its raw values.
    	for (int i = 0; i < ds.size(); i++) {
			if(i+1<ds.size()){
				CONS_METER_DATA_info curD = ds.get(i);
				CONS_METER_DATA_info lastD = ds.get(i+1);
				curD.setREAD1(formatDiff(curD.getREAD1(), lastD.getREAD1()));
				curD.setREAD2(formatDiff(curD.getREAD2(), lastD.getREAD2()));
				curD.setREAD3(formatDiff(curD.getREAD3(), lastD.getREAD3()));
				curD.setREAD4(formatDiff(curD.getREAD4(), lastD.getREAD4()));
				// The raw total is saved in TOTALH before TOTAL is overwritten by its difference,
				// and THEDATE_H records the older date the difference starts from.
				curD.setTOTALH(curD.getTOTAL());
				curD.setTOTAL(formatDiff(curD.getTOTAL(), lastD.getTOTAL()));
				curD.setTHEDATE_H(lastD.getTHEDATE());
			}
		}
	}
}
