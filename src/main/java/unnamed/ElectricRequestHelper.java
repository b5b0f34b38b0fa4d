/*
 * Builds and sends the charge and reading request for one account through RequestTask, acting as
 * both request builder and result listener. The raw reply is passed to the RequestCallback when
 * one is set.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

import java.net.URLEncoder;

/** 请求户号的电费与读数：GET electric/{consNo}?types=&begindate=[&enddate=] */
public class ElectricRequestHelper implements RequestTask.RequestBuilder, RequestTask.ResultListener {
	private RequestCallback callback;

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void request(String consNo, String types, String beginDate) {
		new RequestTask(this, this).execute(consNo, types, beginDate);
	}

	public void request(String consNo, String types, String beginDate, String endDate) {
		new RequestTask(this, this).execute(consNo, types, beginDate, endDate);
	}

	public HttpRequest createRequest(String... params) {
		HttpRequest request = new HttpRequest();
		request.setMethod(HttpMethod.GET);
		request.setUrl("http://203.0.113.10/appv2/services/rest/electric/" + params[0]);
		// When there is no session key, an empty value is sent.
		request.putParam("session_key", AyUser.getSESSION_KEY() == null ? "" : AyUser.getSESSION_KEY());
		try {
			// The types value is URL-encoded as UTF-8. If encoding throws, the types parameter is
			// left out.
			request.appendQuery("types", URLEncoder.encode(params[1], "UTF-8"));
		} catch (Exception e) {
		}
		// Dates are added exactly as given, without encoding.
		request.appendQuery("begindate", params[2]);
		// enddate is added only by the four-argument request.
		if (params.length > 3)
			request.appendQuery("enddate", params[3]);
		return request;
	}

	public void onResult(String result) {
		if (callback != null)
			callback.onResult(result);
	}
}
