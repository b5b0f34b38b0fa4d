/*
 * Wraps one REST call: callers fill an AyRestRequest through the setters or pass one to a start
 * overload. start then prefixes the service base URL, adds the session_key header from AyUser,
 * runs an AyNetTask with this object as its callback, and shows a progress indicator. When the
 * task ends, onPostExecute hides the indicator and sends the user to the login activity if the
 * reply reports an old session. Otherwise it turns the raw text into a result through the optional
 * Parser and passes it to the OnRequestListener. Listener, parser and request are shared fields
 * that each start overload replaces for later calls.
 */
package com.sc.SGPhone.RequestNew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYModel.AyUser;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

import unnamed.ProgressHelper;
import unnamed.HttpMethod;
import java.lang.reflect.InvocationTargetException;

public class AyBaseRequest implements AyNetTask.OnTaskExecuteListener {
	private ProgressDialog mProgressDialog;

	private AyBaseRequest.Parser mParser;
	private AyBaseRequest.OnRequestListener mListener;
	private Context mContext;
	private AyRestRequest mRestRequest;

	private String TAG = getClass().getSimpleName();

	/**
	 * Both flags default to true. Turning off isOpenExceptionToast silences the connection-error
	 * toasts; turning off isOpenProgressDialog skips both the show in start and the dismiss in
	 * onPostExecute.
	 */
	private boolean isOpenExceptionToast = true;
	private boolean isOpenProgressDialog = true;

	public AyBaseRequest(Context context) {
		init(context, null, null);

	}

	public AyBaseRequest(Context context, AyBaseRequest.Parser parser,
			AyBaseRequest.OnRequestListener listener) {
		init(context, parser, listener);

	}

	/**
	 * Returns false, which stops all further handling, when the reply contains both "result" and
	 * "sessionisold". It then starts ConsLogoActivity from the application context with flags that
	 * clear the existing task; NEW_TASK is required when starting from a non-activity context.
	 */
	private boolean doSomethingAfterResponse(AyNetTask.ResponseInfo responseInfo) {

		String data = responseInfo.data;
		if (!TextUtils.isEmpty(data) && data.contains("result") && data.contains("sessionisold")) {
			Intent intent = new Intent(mContext.getApplicationContext(), ConsLogoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			mContext.getApplicationContext().startActivity(intent);
			return false;
		}
		return true;
	}

	private void doSomethingBeforeRequest(AyRestRequest restRequest) {
		if (restRequest != null) {
			String url = restRequest.getResourceUrl();
			// The base URL is added only when it is missing, so a request started twice keeps a
			// single prefix.
			if (!url.startsWith("http://203.0.113.10/appv2/services/rest/"))
				restRequest.setResourceUrl("http://203.0.113.10/appv2/services/rest/" + url);

			// The session key is read at send time, so a key that changed after this object was
			// built is still the one sent.
			restRequest.addHeaderParams("session_key",
					AyUser.getSESSION_KEY());
		}
	}

	private void init(Context context, AyBaseRequest.Parser parser,
			AyBaseRequest.OnRequestListener listener) {
		this.mContext = context;
		this.mParser = parser;
		this.mListener = listener;
		// Each instance starts with its own empty AyRestRequest, which the add and set methods
		// below fill in.
		this.mRestRequest = new AyRestRequest();

		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setCanceledOnTouchOutside(false);

	}

	/**
	 * Only host-unreachable and connect-timeout errors show a toast, with a no-network or timeout
	 * message; other exceptions are only logged by onPostExecute.
	 */
	private void toastException(Exception e) {
		if (isOpenExceptionToast && e != null) {
			String msg = null;
			if (e instanceof HttpHostConnectException) {
				msg = "未检测到网络";
			} else if (e instanceof ConnectTimeoutException) {
				msg = "连接超时， 请检查网络";
			}
			if (msg != null) Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		}
	}

	public void addHeaderParams(String key, Object value) {
		mRestRequest.addHeaderParams(key, value);
	}

	public void addQueryParam(String key, String value) {
		mRestRequest.addQueryParam(key, value);
	}

	public void clear() {
		mRestRequest.clear();
	}

	public Context getContext() {
		return this.mContext;
	}

	public AyBaseRequest.OnRequestListener getListener() {
		return this.mListener;
	}

	public AyBaseRequest.Parser getParser() {
		return this.mParser;
	}

	public ProgressDialog getProgressDialog() {
		return mProgressDialog;
	}

	public AyRestRequest getmRestRequest() {
		return mRestRequest;
	}

	public boolean isOpenExceptionToast() {
		return isOpenExceptionToast;
	}

	public boolean isOpenProgressDialog() {

		return this.isOpenProgressDialog;
	}

	@Override
	public void onPostExecute(AyNetTask.ResponseInfo responseInfo) {
		if (isOpenProgressDialog && mProgressDialog != null)
			ProgressHelper.dismiss();

		if (!doSomethingAfterResponse(responseInfo))
			return;
		if (mListener != null) {
			Object result = null;

			// Parsing runs only when the network step succeeded. Without a parser, the raw
			// response text itself is the result.
			if (responseInfo.exception == null) {
				try {
					result = mParser != null ? mParser.parse(responseInfo.data)
							: responseInfo.data;
				} catch (Exception e) {
					// A parser failure is stored on responseInfo so the listener sees it the same
					// way as a network error, with result left null.
					responseInfo.exception = e;
				}
			}
			if (responseInfo.exception != null) {
				toastException(responseInfo.exception);
				Log.e(TAG, "请求异常：" + responseInfo.exception.getMessage());
			}
			// The listener is called on success and failure alike; result is null whenever an
			// exception was recorded.
			mListener.onRespone(result, responseInfo);
		}
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		if (mListener != null)
			mListener.onRequesting(values);
	}

	public void setBodyParam(String bodyParam) {
		mRestRequest.setBodyParam(bodyParam);
	}

	public void setListener(AyBaseRequest.OnRequestListener paramm) {
		this.mListener = paramm;
	}

	public void setMethodType(HttpMethod type) {
		mRestRequest.setMethodType(type);
	}

	public void setOpenExceptionToast(boolean isOpen) {
		this.isOpenExceptionToast = isOpen;
	}

	public void setOpenProgressDialog(boolean isOpen) {
		this.isOpenProgressDialog = isOpen;
	}

	public void setParser(AyBaseRequest.Parser parser) {
		this.mParser = parser;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.mProgressDialog = progressDialog;
	}

	public void setResourceUrl(String url) {
		mRestRequest.setResourceUrl(url);
	}

	public void setmRestRequest(AyRestRequest mRestRequest) {
		this.mRestRequest = mRestRequest;
	}

	/**
	 * The URL prefix and session header are applied before the task is built and executed, so the
	 * request that is sent carries both.
	 */
	public AyNetTask start() {
		this.doSomethingBeforeRequest(this.mRestRequest);
		AyNetTask task = new AyNetTask(this.mRestRequest, this);
		task.execute();
		if (isOpenProgressDialog && mProgressDialog != null)
			ProgressHelper.show(mContext);
		return task;
	}

	public AyNetTask start(AyBaseRequest.OnRequestListener listener) {
		return start(this.mRestRequest, this.mParser, listener);
	}

	public AyNetTask start(AyBaseRequest.Parser parser,
			AyBaseRequest.OnRequestListener listener) {
		return start(this.mRestRequest, parser, listener);
	}

	public AyNetTask start(AyRestRequest restRequest) {
		return start(restRequest, this.mParser, this.mListener);
	}

	public AyNetTask start(AyRestRequest restRequest,
			AyBaseRequest.OnRequestListener listener) {
		return start(restRequest, this.mParser, listener);
	}

	/**
	 * Stores the given request, parser and listener on this object before starting, so a later
	 * plain start() reuses them. A null listener means the response is dropped after the session
	 * check.
	 */
	public AyNetTask start(AyRestRequest restRequest, AyBaseRequest.Parser parser,
			AyBaseRequest.OnRequestListener listener) {
		setListener(listener);
		setParser(parser);
		setmRestRequest(restRequest);
		return start();
	}

	/**
	 * onRequesting receives the task's progress values. onRespone receives the parsed result, or
	 * null on failure, together with the ResponseInfo.
	 */
	public interface OnRequestListener {
		public abstract void onRequesting(Integer... values);

		public abstract void onRespone(Object result,
				AyNetTask.ResponseInfo responseInfo);
	}

	/**
	 * Turns the raw response string into a result object. Any exception it throws is caught in
	 * onPostExecute and recorded on the response.
	 */
	public interface Parser {
		public abstract Object parse(String receivedData)
				throws IllegalAccessException, InstantiationException,
				NoSuchMethodException, InvocationTargetException;
	}
}
