/*
 * Requests a customer's balance with GET remand/{consNo}, sending the session key as a parameter,
 * and passes the raw response text to the registered callback. The object acts as both the request
 * builder and the result listener of the RequestTask it starts.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

// 查询户号余额（GET remand/{consNo}），原始 XML 交给回调
public class RemandRequest implements RequestTask.RequestBuilder, RequestTask.ResultListener {
	private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
	private StringCallback callback;

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	public void send(String consNo) {
		new RequestTask(this, this).execute(consNo);
	}

	@Override
	public HttpRequest createRequest(String... params) {
		HttpRequest request = new HttpRequest();
		request.setUrl(baseUrl + "remand/" + params[0]);
		request.setMethod(HttpMethod.GET);
		request.putParam("session_key", (Object) AyUser.getSESSION_KEY());
		return request;
	}

	@Override
	public void onResult(String result) {
		// With no callback set, the result is dropped.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
