/*
 * Reads and saves subscription settings through RequestTask and builds the request itself. Results
 * of the GET go straight to the callbacks passed to setCallBacks. Results of the PUT come back to
 * onResult and are passed to the put listener.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

/** 订阅设置：GET subscribe 读取，PUT subscribe 保存 */
public class ConsSubscribeTask implements RequestTask.RequestBuilder, RequestTask.ResultListener {
	private SubscribeTaskCallBacks callBacks;
	private IBPutSubscribeRequest putListener;

	public void setCallBacks(SubscribeTaskCallBacks callBacks) {
		this.callBacks = callBacks;
	}

	public void setPutListener(IBPutSubscribeRequest putListener) {
		this.putListener = putListener;
	}

	public void loadSubscribe() {
		// callBacks is read when this method runs, so setCallBacks must be called first.
		new RequestTask(this, callBacks).execute("GET", null);
	}

	public void putSubscribe(String data) {
		new RequestTask(this, this).execute("PUT", data);
	}

	@Override
	public void onResult(String result) {
		if (putListener != null)
			putListener.mIBPutSubscribeRequest(result);
	}

	@Override
	public HttpRequest createRequest(String... params) {
		HttpRequest request = new HttpRequest();
		// params[0] must be the name of an HttpMethod constant, for example GET or PUT.
		request.setMethod(HttpMethod.valueOf(params[0]));
		request.setUrl(ConsRequestSender.REST_URL + "subscribe");
		// When there is no session key, an empty value is sent.
		request.putParam("session_key", AyUser.getSESSION_KEY() == null ? "" : AyUser.getSESSION_KEY());
		// The content type and body are set only when data is given, which is the PUT case.
		if (params[1] != null) {
			request.putParam("Content-Type", "text/xml; charset=UTF-8");
			request.setBody(params[1]);
		}
		return request;
	}
}
