/*
 * Background task that runs one HttpRequest through the shared HttpClient. It keeps both the raw
 * bytes and their UTF-8 text, and parses the text when a parser is given. Exceptions are not
 * thrown; they are stored in the result. On the main thread the whole TaskResult goes to
 * ApiRequester.onTaskDone together with the callback.
 */
package unnamed;

import android.os.AsyncTask;
import com.sc.SGPhone.RequestNew.AyBaseRequest;


/**
 * 接口请求异步任务：发送请求，保存响应原文并解析
 */
public class RequestTask2 extends AsyncTask<Void, Integer, RequestTask2.TaskResult> {

	/** 请求结果 */
	public static class TaskResult {
		/** 响应内容 */
		public String body;
		/** 响应字节 */
		public byte[] data;
		Object value;
		Exception exception;
	}

	private final ApiRequester requester;
	private final HttpRequest request;
	private final AyBaseRequest.Parser parser;
	private final ApiRequester.ResultCallback callback;

	RequestTask2(ApiRequester requester, HttpRequest request, AyBaseRequest.Parser parser,
			ApiRequester.ResultCallback callback) {
		this.requester = requester;
		this.request = request;
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	protected TaskResult doInBackground(Void... params) {
		TaskResult result = new TaskResult();
		try {
			result.data = HttpUtil2.getBytes(HttpClient.getInstance().execute(request.getMethod(),
					HttpClient.url(request), request.getParams(), request.getBody()));
			// Null response bytes become an empty body, which also skips parsing.
			result.body = result.data == null ? "" : new String(result.data, "UTF-8");
			if (parser != null && result.body.length() > 0)
				result.value = parser.parse(result.body);
		} catch (Exception e) {
			result.exception = e;
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		callback.onProgress(values);
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		requester.onTaskDone(this, result, callback);
	}
}
