/*
 * Same meter-read handling as MeterReadCallback, except that the ConsNewReadData186Activity screen
 * is opened instead.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;
import com.sc.SGPhone.AYActivicy.ConsNewReadData186Activity;

/** 抄表数据读取完成：打开最近一期的用电详情（186 版界面） */
public class MeterReadCallback186 extends MeterReadCallback {
	public MeterReadCallback186(ConsMainActivity activity, String consNo) {
		super(activity, consNo, ConsNewReadData186Activity.class);
	}
}
