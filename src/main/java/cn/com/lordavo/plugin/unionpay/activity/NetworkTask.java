/*
 * Runs one HTTP call off the UI thread for a BaseActivity and reports each stage under its request
 * code. It calls showLoading before the call, HttpEngine.sendRequest with a path and a body during
 * it, then the result handlers, or onStepDone when cancelled.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.AsyncTask;

import cn.com.lordavo.plugin.unionpay.entity.Result;
import cn.com.lordavo.plugin.unionpay.system.HttpEngine;

public final class NetworkTask extends AsyncTask {
	final BaseActivity activity;
	private int requestCode;

	protected NetworkTask(BaseActivity baseActivity) {
		this(baseActivity, 0);
	}

	protected NetworkTask(BaseActivity baseActivity, int reqCode) {
		super();
		activity = baseActivity;
		requestCode = reqCode;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Callers pass a single String[] as the whole varargs array, path first and body second,
		// which is why this cast holds.
		String requestParams[] = (String[]) params;
		return HttpEngine.sendRequest(requestParams[0],
				requestParams[1],
				activity);
	}

	@Override
	protected final void onCancelled() {
		activity.onStepDone(requestCode);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Result r = (Result) result;
		if (r.isSuccess()) {
			activity.onFailure(requestCode, r.getMessage());
		} else {
			activity.onFailureWithMessage(requestCode, r.getCode(), r.getMessage());
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.showLoading(requestCode);
	}	
}
