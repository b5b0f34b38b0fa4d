/*
 * Wraps the online power-purchase application endpoints. Read methods use GET, while
 * submitApplyPay sends an XML body by PUT. bean(...) parses a single object and list(...) parses a
 * list.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyPayBean;
import com.sc.SGPhone.Bean.ApplySubmitPayBean;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.CodeBean;

import java.util.List;

/**
 * 网上购电申请接口（路径同 ConsApplyRequest）
 */
public class PayApi extends ApiRequester {

	public PayApi(Context context) {
		super(context);
	}

	/** 是否可以申请网上购电 */
	public void queryBuyRequest(String consno, ResultCallback<AyResultBean> callback) {
		// The reply's result tells whether the account may apply.
		request(HttpMethod.GET, "newbusi/canreq/" + consno, null, bean(AyResultBean.class), callback);
	}

	/** 申请表预填信息 */
	public void queryApplyPay(String consNo, ResultCallback<ApplyPayBean> callback) {
		request(HttpMethod.GET, "newbusi/reqconsinfo/" + consNo, null, bean(ApplyPayBean.class), callback);
	}

	/** 四川省的市列表 */
	public void queryCities(ResultCallback<List<AddrBean>> callback) {
		// The city list is keyed by PROVINCE_DEFAULT, the same code that submitApplyPay sends as
		// province.
		request(HttpMethod.GET, "business/addr/02/" + ApplySubmitPayBean.PROVINCE_DEFAULT, null,
				list(AddrBean.class), callback);
	}

	/** 区县列表 */
	public void queryCounties(String city, ResultCallback<List<AddrBean>> callback) {
		request(HttpMethod.GET, "business/addr/03/" + city, null, list(AddrBean.class), callback);
	}

	/** 证件类型列表 */
	public void queryCertTypes(ResultCallback<List<CodeBean>> callback) {
		request(HttpMethod.GET, "business/code/cert_type_code", null, list(CodeBean.class), callback);
	}

	/** 提交网上购电申请，请求头 tel 为用户号 */
	public void submitApplyPay(String consNo, String userNo, ApplySubmitPayBean bean,
			ResultCallback<AyResultBean> callback) throws Exception {
		// The XML is built from alternating name and value arguments. Province always comes from
		// PROVINCE_DEFAULT and is never taken from the bean. Some names differ from the bean
		// fields, such as contact_name, which is sent as contactname. The final two arguments add
		// the header tel with userNo.
		request(HttpMethod.PUT, "newbusi/buyreq/" + consNo,
				xml("cons_name", bean.cons_name, "province", ApplySubmitPayBean.PROVINCE_DEFAULT, "city", bean.city,
						"county", bean.county, "township", bean.township, "addr", bean.addr,
						"contactname", bean.contact_name, "mobile", bean.mobile,
						"cert_type_code", bean.cert_type_code, "cert_no", bean.cert_no),
				bean(AyResultBean.class), callback, "tel", userNo);
	}
}
