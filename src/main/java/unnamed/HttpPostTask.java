/*
 * Runs one HTTP request on an AsyncTask and hands the response string to a callback when it
 * completes. Both query methods set the callback and select a form-encoded POST carrying the
 * session key. They then post to getwritecard with device id 01 and either a sendval or a uuid
 * field. An AsyncTask executes once, so each query needs a new instance.
 */
package unnamed;

import android.os.AsyncTask;

import com.sc.SGPhone.AYModel.AyUser;

/**
 * http请求异步线程
 */
public class HttpPostTask extends AsyncTask {

	private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
	private ResultCallback listener;
	private String action = "";    // 执行操作。

	protected String request(String... args) {
		HttpClient client = HttpClient.getInstance();

		// 第一个参数是URL
		final HttpRequest request = new HttpRequest();
		request.setUrl(args[0]);

		// Without the getConsNONAME action the request is sent with no method, body or session key
		// set here.
		if ((action != null) && action.equals("getConsNONAME")) {
			request.setMethod(HttpMethod.POST);
			request.putParam("session_key", (Object) AyUser.getSESSION_KEY());
			// 下面是第二个参数，传递的是POST数据
			request.setBody(args[1]);
			request.putParam("Content-Type", (Object) "application/x-www-form-urlencoded");
		}
		return client.send(request);
	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);
		// listener is only set by the query methods, so a task executed any other way reaches null
		// here.
		listener.onResult(result);
	}

	public void queryBySendVal(String buildParam, ResultCallback listener) {
		this.listener = listener;
		action = "getConsNONAME";
		execute(new String[]{baseUrl + "getwritecard", "deviceid=" + "01" + "&" + "sendval=" + buildParam});
	}

	public void queryByUuid(String buildParam, ResultCallback listener) {
		this.listener = listener;
		action = "getConsNONAME";
		execute(new String[]{baseUrl + "getwritecard", "deviceid=" + "01" + "&" + "uuid=" + buildParam});
	}

	@Override
	protected Object doInBackground(Object... params) {
		return request((String[]) params);
	}

	@Override
	protected void onPostExecute(Object o) {
		deliverResult((String) o);
	}

	public interface ResultCallback {
		void onResult(String result);
	}
}
