/*
 * Each instance carries one request. A configuring method sets the path under busiaccept/, the
 * HTTP method and an optional body, and then a(TaskCallBacks) executes the task. The request runs
 * off the main thread with a session_key header taken from AyUser. The callback gets the raw
 * response text, or null on any exception, on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.TaskCallBacks;
import com.sc.SGPhone.RequestNew.AyHttpDataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用电申请（旧版）的 JSON 请求：busiaccept/*，完成后把响应内容交给 TaskCallBacks
 */
public class aaf extends AsyncTask<Void, Integer, String> {
	private static final String URL = ApiRequester.REST_URL + "busiaccept/";

	/**
	 * GET unless a configuring method sets another; configuring methods never reset it, so the
	 * last value set is the one used.
	 */
	private HttpMethod method = HttpMethod.GET;
	private String path;
	private String body;
	private TaskCallBacks callBack;

	/** 提交申请：body 为加密后的申请表，httpMethod 为 PUT */
	public void a(String organNo, String body, String httpMethod, String consNo) {
		this.path = "apply";
		this.body = body;
		// HttpMethod.valueOf needs an exact constant name such as "PUT"; a null or unknown name
		// throws before anything is sent.
		this.method = HttpMethod.valueOf(httpMethod);
	}

	/** 申请列表 */
	public void c(String pagesize, String httpMethod) {
		this.path = "apply";
		// A null httpMethod keeps the current method, which is GET unless set earlier.
		if (httpMethod != null)
			this.method = HttpMethod.valueOf(httpMethod);
	}

	/** 申请详情 */
	public void b(String serviceCode, String acceptId) {
		this.path = "apply/" + acceptId;
	}

	/** 上传证件照片（JPEG，Base64） */
	public void a(String acceptId, Bitmap img, boolean isAddWatermark) {
		this.path = "apply/" + acceptId + "/pic";
		this.method = HttpMethod.POST;
		this.body = "pic=" + ApiRequester.picture(img);
	}

	/** 编码表（stage 为 all）或地址列表（stage 为 02/03/04，code 为上级编码） */
	public void a(String stage, String code) {
		// Stage "all" maps to busiaccept/code; stage "02" with code "51" maps to
		// busiaccept/addr/02/51.
		this.path = "all".equals(stage) ? "code" : "addr/" + stage + "/" + code;
	}

	/** 查看图片 */
	public void a(String attachId) {
		this.path = "pic/" + attachId;
	}

	/** 开始请求 */
	public void a(TaskCallBacks callBack) {
		this.callBack = callBack;
		// An AsyncTask can run only once, so calling this a second time on the same instance
		// throws IllegalStateException.
		execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("session_key", AyUser.getSESSION_KEY());
		try {
			return AyHttpDataUtil.getResponseData(HttpClient.getInstance().execute(method, URL + path, headers, body));
		} catch (Exception e) {
			// Any failure, whether in the network call or in reading the response, reaches the
			// callback as null.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (callBack != null)
			callBack.onTaskFinished(result);
	}
}
