/*
 * Splits the reply on '|'. A status of "0" with at least 20 fields stores the fields and logs
 * count data[19] and data[18] divided by 100 ("1250" logs 12.5). Any other reply logs field 2 or
 * the network-error text.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 余额报文（51）返回：待写卡的购电记录 */
public class BalanceCallback implements RetryPoller.ResultListener {
	final SetPayCarActivity activity;

	public BalanceCallback(SetPayCarActivity activity) {
		this.activity = activity;
	}

	public void onResult(String result) {
		String[] data = result == null ? new String[0] : result.split("[|]");
		if (data.length > 19 && "0".equals(data[0])) {
			SetPayCarActivity.setCardDataA(activity, data);
			SetPayCarActivity.logMessage(activity, "待写卡购电" + data[19] + "笔，共" + Double.valueOf(data[18]) / 100 + "元");
		} else {
			SetPayCarActivity.logMessage(activity, data.length > 2 ? data[2] : DialogHelper.networkErrorMessage);
		}
	}
}
