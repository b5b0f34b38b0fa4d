/*
 * Sends the older REST requests through RequestTask and serves as both its request builder and its
 * result listener. Each call packs the method, path and optional XML body into three strings that
 * createRequest turns into an HttpRequest, and the raw reply goes to the most recently set
 * callback.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

/**
 * 旧版请求：登录、注册、验证码、户号增删查，结果原文交给回调
 */
public class ConsRequestSender implements RequestTask.RequestBuilder, RequestTask.ResultListener {
	static final String REST_URL = "http://203.0.113.10/appv2/services/rest/";

	private StringCallback callback;

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	public void login(String userNo, String password, String code) {
		send("POST", "user/login", ApiRequester.xml("phone", userNo, "password", password, "checkcode", code));
	}

	public void zhuChe(String body) {
		send("PUT", "user/register", body);
	}

	public void checkcode(String phone) {
		send("GET", "user/checkcode/" + phone, null);
	}

	public void addConsNo(String consNo) {
		send("PUT", "cons/" + consNo, null);
	}

	public void deleteConsNo(String consNo) {
		send("DELETE", "cons/" + consNo, null);
	}

	public void selectConsNo() {
		send("GET", "cons", null);
	}

	private void send(String method, String path, String body) {
		new RequestTask(this, this).execute(method, path, body);
	}

	@Override
	public void onResult(String result) {
		// With no callback set, the reply is dropped.
		if (callback != null)
			callback.onResult(result);
	}

	@Override
	public HttpRequest createRequest(String... params) {
		HttpRequest request = new HttpRequest();
		// The method string must match an HttpMethod constant name, otherwise valueOf throws.
		request.setMethod(HttpMethod.valueOf(params[0]));
		request.setUrl(REST_URL + params[1]);
		// A missing session key is sent as an empty value.
		request.putParam("session_key", AyUser.getSESSION_KEY() == null ? "" : AyUser.getSESSION_KEY());
		if (params[2] != null) {
			request.putParam("Content-Type", "text/xml; charset=UTF-8");
			request.setBody(params[2]);
		}
		return request;
	}
}
