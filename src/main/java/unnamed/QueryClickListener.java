/*
 * Starts a payment. Users who do not pay by hand go straight to the amount page with amount 0.
 * Others first send an XML query for the payable amount through RequestTask. This object builds
 * the POST and receives the reply.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYElec.bean.QueryElectricBean;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 选择银联支付：手机端用户先查询应缴金额（POST unionpay/queryelectric），再显示输入金额页面
public class QueryClickListener implements View.OnClickListener, RequestTask.RequestBuilder, RequestTask.ResultListener {
	private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
	final ZFSelectTypeMainActivity activity;

	public QueryClickListener(ZFSelectTypeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The non-hand-pay path makes no network request at all.
		if (!ZFSelectTypeMainActivity.isHandPay(activity)) {
			activity.setContentView(activity.buildAmountView(0, false));
			return;
		}
		ReadUserInfo userInfo = ZFSelectTypeMainActivity.getUserInfo(activity);
		QueryElectricBean query = new QueryElectricBean();
		query.setApplication("QueryElectric.Req");
		query.setVersion("1.0.0");
		// The electric code comes from the account's two org codes, and the sign is left empty.
		query.setElectricCode(OrgCodeResolver.resolveOrgCode(userInfo.CONS_ORG, userInfo.CONS_KGORGNO));
		query.setUserNumber(userInfo.CONS_NO);
		query.setSign("");
		ProgressDialogHelper.showProgress(ZFSelectTypeMainActivity.getContext(activity));
		// This object is passed both as the request builder and as the result listener. The XML
		// becomes params[0] in createRequest.
		new RequestTask(this, this).execute(QueryElectricBean.GetXml(query));
	}

	@Override
	public HttpRequest createRequest(String... params) {
		return post(baseUrl + "unionpay/queryelectric", params[0]);
	}

	/**
	 * Static, so it can build the same session-keyed XML POST for other endpoints.
	 */
	static HttpRequest post(String url, String xml) {
		HttpRequest request = new HttpRequest();
		request.setUrl(url);
		request.setMethod(HttpMethod.POST);
		// The session key and content type are set as request params.
		request.putParam("session_key", (Object) AyUser.getSESSION_KEY());
		request.putParam("Content-Type", (Object) "text/xml; charset=utf-8");
		request.setBody(xml);
		return request;
	}

	@Override
	public void onResult(String result) {
		ProgressDialogHelper.closeDialog();
		// A null reply is treated like a failed parse.
		QueryElectricBean bean = result == null ? null : QueryElectricBean.GetParserXml(result);
		// Only code "0000" opens the amount page. For example, a payable amount of 120 gives
		// buildAmountView(120, true).
		if (bean != null && "0000".equals(bean.getRespCode())) {
			activity.setContentView(activity.buildAmountView(bean.getPayableAmount(), true));
		} else {
			// The server's description is appended only when the reply parsed.
			DialogHelper.showSingleButtonDialog(ZFSelectTypeMainActivity.getContext(activity),
					"查询应缴金额失败！" + (bean == null ? "" : bean.getRespDesc()), null);
		}
	}
}
