/*
 * Sends REST requests relative to REST_URL through RequestTask2 and routes each finished task back
 * to its callback. request builds an HttpRequest with the user's session_key and any extra
 * name/value headers, records the task in tasks, and shows one progress dialog for the whole
 * batch. onTaskDone removes the task, closes the dialog once the batch is empty, and then either
 * sends the user to login on an expired session or calls onSuccess. The static xml and picture
 * helpers build request bodies: a content map element from pairs or from a bean's public fields,
 * and base64 JPEG text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.Bean.UserBean;
import com.sc.SGPhone.RequestNew.AyEntityParser;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

/**
 * 接口请求基类：发送请求（带 session_key 请求头），解析 XML 结果并回调
 */
public class ApiRequester {

	/** 接口请求回调，实现 onSuccess 或 onResult 之一 */
	public interface ResultCallback<T> {

		default void onProgress(Integer... progress) {
		}

		/**
		 * Forwards to onResult by default, so an implementer that overrides onSuccess means
		 * onResult is no longer called.
		 */
		default void onSuccess(T data, RequestTask2.TaskResult result) {
			onResult(data, result);
		}

		default void onResult(T data, RequestTask2.TaskResult result) {
		}
	}

	/** REST 接口地址前缀 */
	static final String REST_URL = "http://203.0.113.10/appv2/services/rest/";

	protected Context context;
	private boolean showProgress = true;
	private boolean showErrorToast = true;
	private boolean checkSession = true;
	/**
	 * Tasks still in flight; onTaskDone ignores any task not in this list, so results of cancelled
	 * tasks are dropped.
	 */
	private final List<RequestTask2> tasks = new ArrayList<RequestTask2>();

	public ApiRequester(Context context) {
		this.context = context;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setShowLoading(boolean showLoading) {
		this.showProgress = showLoading;
	}

	public void setShowErrorToast(boolean showErrorToast) {
		this.showErrorToast = showErrorToast;
	}

	public void setCheckSession(boolean checkSession) {
		this.checkSession = checkSession;
	}

	public boolean isRunning() {
		return !tasks.isEmpty();
	}

	public void cancelAll() {
		for (RequestTask2 task : tasks)
			task.cancel(true);
		// Clearing the list means cancelled tasks that still complete never reach their callbacks.
		tasks.clear();
		if (showProgress)
			ProgressDialogHelper.closeDialog();
	}

	/** 对象结果解析器 */
	protected static AyBaseRequest.Parser bean(Class clazz) {
		return new AyEntityParser(clazz);
	}

	/** 列表结果解析器 */
	protected static AyBaseRequest.Parser list(Class clazz) {
		return new AyEntityParser(clazz, true);
	}

	/**
	 * 发送请求
	 * 
	 * @param path 相对 REST_URL 的路径（可带查询参数）
	 * @param body 请求体，无则为null
	 * @param parser 结果解析器，null 时结果数据为null（只用响应原文）
	 * @param headers 其他请求头：名称,值,名称,值...
	 */
	protected void request(HttpMethod method, String path, String body, AyBaseRequest.Parser parser,
			ResultCallback callback, String... headers) {
		HttpRequest request = new HttpRequest();
		request.setUrl(REST_URL + path);
		request.setMethod(method);
		UserBean user = new UserManager(context).getUser();
		// Sent even when no user is logged in, with an empty value.
		request.putParam("session_key", user == null || user.session_key == null ? "" : user.session_key);
		if (body != null) {
			// Content-Type is added only when there is a body, and goes through putParam the same
			// way session_key does.
			request.putParam("Content-Type", "text/xml; charset=UTF-8");
			request.setBody(body);
		}
		// Reads pairs; an odd trailing name is ignored, e.g. ("a","1","b") sends only a=1, and a
		// null value is sent as empty.
		for (int i = 0; i + 1 < headers.length; i += 2)
			request.putParam(headers[i], headers[i + 1] == null ? "" : headers[i + 1]);
		RequestTask2 task = new RequestTask2(this, request, parser, callback);
		// Only the first task of a batch opens the dialog, so overlapping requests share one.
		if (showProgress && tasks.isEmpty())
			ProgressDialogHelper.showProgress(context);
		tasks.add(task);
		task.execute();
	}

	void onTaskDone(RequestTask2 task, RequestTask2.TaskResult result, ResultCallback callback) {
		// Tasks already removed by cancelAll or handled before get no callback.
		if (!tasks.remove(task))
			return;
		if (showProgress && tasks.isEmpty())
			ProgressDialogHelper.closeDialog();
		String body = result.body;
		// An expired session is detected by the raw body holding both "result" and "sessionisold".
		// The user is logged out and login starts from the application context, which needs
		// NEW_TASK, over a cleared stack. The callback is not called.
		if (checkSession && !TextUtils.isEmpty(body) && body.contains("result") && body.contains("sessionisold")) {
			// 会话过期，重新登录
			new UserManager(context).logout();
			Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);
			return;
		}
		// The network error toast shows only when there is an exception and no body; the callback
		// still runs afterwards.
		if (result.exception != null && body == null && showErrorToast)
			Toast.makeText(context, DialogHelper.networkErrorMessage, Toast.LENGTH_LONG).show();
		callback.onSuccess(result.value, result);
	}

	/**
	 * 构造提交表单 &lt;content type="map"&gt;，参数为 名称,值,名称,值...
	 */
	protected static String xml(String... nameValues) {
		Document doc = DocumentFactory.getInstance().createDocument();
		Element root = doc.addElement("content");
		root.addAttribute("type", "map");
		// Reads pairs, e.g. ("phone","138","code",null) gives a content type="map" root with a
		// phone child "138" and an empty code child; a trailing odd name is dropped.
		for (int i = 0; i + 1 < nameValues.length; i += 2)
			root.addElement(nameValues[i]).addText(nameValues[i + 1] == null ? "" : nameValues[i + 1]);
		return doc.asXML();
	}

	/** 以 bean 的公有字段构造提交表单 */
	protected static String xml(Object bean) {
		List<String> nameValues = new ArrayList<String>();
		// getFields lists public fields, inherited ones included, in reflection order; static
		// fields are skipped and null values become empty text.
		for (Field field : bean.getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			try {
				Object value = field.get(bean);
				nameValues.add(field.getName());
				nameValues.add(value == null ? "" : value.toString());
			} catch (IllegalAccessException e) {
			}
		}
		return xml(nameValues.toArray(new String[0]));
	}

	/** 图片转为 Base64 编码的 JPEG，无图片时为"" */
	protected static String picture(Bitmap bitmap) {
		if (bitmap == null)
			return "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 80; NO_WRAP keeps the base64 on one line inside the XML body.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
