/*
 * Runs one HTTP call on a background thread and delivers its result on the main thread. The
 * RequestBuilder turns the string params into an HttpRequest on the worker thread, and HttpClient
 * sends it. onPostExecute passes the string to onResult, which forwards it to the ResultListener.
 * With no builder, or when the builder returns null, nothing is sent and the listener receives
 * null.
 */
package unnamed;

import android.os.AsyncTask;

public class RequestTask extends AsyncTask {

    private RequestBuilder builder;
    private ResultListener listener;

    public interface RequestBuilder {
        HttpRequest createRequest(String... params);
    }

    public interface ResultListener {
        void onResult(String result);
    }

    public RequestTask(RequestBuilder builder, ResultListener listener) {
        super();
        this.builder = builder;
        this.listener = listener;
    }
    
    protected String createRequest(String... params) {
        HttpClient client;
        HttpRequest request = null;
        String res = null;
        client = HttpClient.getInstance();
        if (this.builder != null) {
            request = this.builder.createRequest(params);
        }
        
        if (request != null) {
            res = client.send(request);
        }
        
        return res;
    }
    
    protected void onResult(String res) {
        super.onPostExecute(res);
        
        if (this.listener != null) {
            this.listener.onResult(res);
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // copyOf turns whatever array execute received into a String[], so execute("a", "b") works
        // even though raw varargs build an Object[]. A non-String element throws
        // ArrayStoreException.
        return createRequest(java.util.Arrays.copyOf(objects, objects.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object res) {
        onResult((String) res);
    }
}
