/*
 * Builds and runs a GET for message/{key} under the fixed REST base URL through RequestTask. It
 * acts as both the request builder and the result listener, and forwards the result to an optional
 * listener.
 */
package unnamed;

// 获取推送消息（GET message/{key}），结果交给 ResultListener
public class AlertTask implements RequestTask.RequestBuilder, RequestTask.ResultListener {
	private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
	private ResultListener listener;

	public interface ResultListener {
		void onResult(String result);
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void sendAlert(String key) {
		new RequestTask(this, this).execute(key);
	}

	@Override
	public HttpRequest createRequest(String... params) {
		HttpRequest request = new HttpRequest();
		request.setUrl(baseUrl + "message/" + params[0]);
		request.setMethod(HttpMethod.GET);
		return request;
	}

	@Override
	public void onResult(String result) {
		// With no listener set, the result is dropped.
		if (listener != null) {
			listener.onResult(result);
		}
	}
}
