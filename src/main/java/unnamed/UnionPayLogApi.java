/*
 * Reports a UnionPay payment outcome with a PUT to unionpaylog/<orderNo>. It sends amount and
 * respCode as XML and parses the reply into an AyResultBean.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.Bean.AyResultBean;

/**
 * 银联支付结果记录接口
 */
public class UnionPayLogApi extends ApiRequester {

	public UnionPayLogApi(Context context) {
		super(context);
	}

	/** 记录支付结果 */
	public void saveLog(String orderNo, String amount, String respCode, ResultCallback<AyResultBean> callback) {
		request(HttpMethod.PUT, "unionpaylog/" + orderNo, xml("amount", amount, "respCode", respCode),
				bean(AyResultBean.class), callback);
	}
}
