/*
 * Runs one AyRestRequest off the main thread with AsyncTask and reports back through
 * OnTaskExecuteListener. doInBackground sends the request through AyRestUilt.access_New, reads the
 * body with getResponseDataNew, and gathers the response, the body text or the exception into one
 * ResponseInfo. onPostExecute then hands that object to the listener on the main thread.
 */
package com.sc.SGPhone.RequestNew;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;

/**
 * 网络请求个异步任务类
 */
public class AyNetTask extends AsyncTask<Void, Integer, AyNetTask.ResponseInfo> {

    private AyRestRequest restRequest;

    private ResponseInfo info;

    private OnTaskExecuteListener listener;

    public AyNetTask(AyRestRequest restRequest, OnTaskExecuteListener listener) {

        super();
        this.restRequest = restRequest;
        this.listener = listener;
    }

    @Override
    protected ResponseInfo doInBackground(Void... params) {

        // ResponseInfo is an inner class, so each one is tied to this task; it is kept in a field
        // and also returned.
        info = new ResponseInfo();
        info.restRequest = restRequest;

        AyRestUilt ayRestUilt = AyRestUilt.getInstance();
        HttpResponse response;
        try {

            response = ayRestUilt.access_New(restRequest);
            info.response = response;
            info.data = AyHttpDataUtil.getResponseDataNew(response);
        } catch (Exception e) {
            info.exception = e;
        }
        return info;
    }

    public OnTaskExecuteListener getListener() {

        return listener;
    }

    public AyRestRequest getRestRequest() {

        return restRequest;
    }

    @Override
    protected void onPostExecute(ResponseInfo info) {

        super.onPostExecute(info);
        // The listener may be null, or may be swapped with setListener, because the field is read
        // only once the result arrives.
        if (listener != null) {

            listener.onPostExecute(this.info);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
        if (listener != null) {

            listener.onProgressUpdate(values);
        }
    }

    public void setListener(OnTaskExecuteListener listener) {

        this.listener = listener;
    }

    public void setRestRequest(AyRestRequest restRequest) {

        this.restRequest = restRequest;
    }

    public interface OnTaskExecuteListener {

        void onPostExecute(ResponseInfo info);

        void onProgressUpdate(Integer... values);
    }

    public class ResponseInfo {

        public HttpResponse response;

        public AyRestRequest restRequest;

        public String data;

        public Exception exception;
    }
}
