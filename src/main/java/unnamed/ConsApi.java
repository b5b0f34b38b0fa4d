/*
 * Wraps the account REST calls on top of ApiRequester. Each method picks an HTTP method, a path,
 * an optional XML body and a parser for one bean or a list, and the parsed result goes to the
 * caller's callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.ConsOrderBean;
import com.sc.SGPhone.Bean.MeterRemandBean;
import com.sc.SGPhone.Bean.RemandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用电户接口：绑定、解绑、余额、电量、账单
 */
public class ConsApi extends ApiRequester {

	public ConsApi(Context context) {
		super(context);
	}

	/** 已绑定的用电户列表 */
	public void listCons(ResultCallback<ArrayList<ConsBean>> callback) {
		request(HttpMethod.GET, "cons", null, list(ConsBean.class), callback);
	}

	/** 电量及余额 */
	public void queryMeterRemand(String consno, ResultCallback<MeterRemandBean> callback) {
		request(HttpMethod.GET, "his/meterremand/" + consno, null, bean(MeterRemandBean.class), callback);
	}

	/** 余额 */
	public void queryRemand(String consno, ResultCallback<RemandBean> callback) {
		request(HttpMethod.GET, "remand/" + consno, null, bean(RemandBean.class), callback);
	}

	/** 绑定户号 */
	public void updateCons(String consno, ResultCallback<AyResultBean> callback) {
		// Binding and unbinding use the same path, cons/ plus the number, and differ only in PUT
		// versus DELETE.
		request(HttpMethod.PUT, "cons/" + consno, null, bean(AyResultBean.class), callback);
	}

	/** 解绑户号 */
	public void deleteCons(String consno, ResultCallback<AyResultBean> callback) {
		request(HttpMethod.DELETE, "cons/" + consno, null, bean(AyResultBean.class), callback);
	}

	/** 获取绑定验证码 */
	public void listConsN(ResultCallback<AyResultBean> callback) {
		request(HttpMethod.GET, "cons/checkcode", null, bean(AyResultBean.class), callback);
	}

	/** 凭身份信息绑定户号 */
	public void bind(String consNo, String name, String phone, String certNo, String pass, String checkcode,
			Bitmap cert, ResultCallback<AyResultBean> callback) {
		// All fields go into one XML body built from name/value pairs in order; picture converts
		// the certificate image before it is sent.
		request(HttpMethod.POST, "cons/bind/" + consNo, xml("name", name, "phone", phone, "certno", certNo,
				"password", pass, "checkcode", checkcode, "pic", picture(cert)),
				bean(AyResultBean.class), callback);
	}

	/** 最近若干月的电量 */
	public void queryMeterHistory(ConsBean cons, int months, ResultCallback<MeterRemandBean> callback) {
		// The number comes from the bean's consno field and the month count becomes a query
		// parameter; e.g. months 6 gives his/meter/ plus the number and ?months=6.
		request(HttpMethod.GET, "his/meter/" + cons.consno + "?months=" + months, null,
				bean(MeterRemandBean.class), callback);
	}

	/** 缴费记录及欠费 */
	public void queryConsOrders(String consno, String prepaymode, ResultCallback<List<ConsOrderBean>> callback) {
		request(HttpMethod.GET, "consorder/" + consno + "?prepaymode=" + prepaymode, null,
				list(ConsOrderBean.class), callback);
	}
}
