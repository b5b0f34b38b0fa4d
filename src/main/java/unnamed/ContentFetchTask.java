/*
 * Downloads configuration content on a background thread and hands the response string to a
 * listener on the main thread. start passes the type list and version list as the task's two
 * parameters. fetchContent sends them, with the session key, as a GET through HttpClient.
 * onPostExecute routes the result to deliverResult, which calls the listener if one has been set
 * by then.
 */
package unnamed;

import android.os.AsyncTask;

import com.sc.SGPhone.AYModel.AyUser;

public class ContentFetchTask extends AsyncTask {
    private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
    private ContentListener listener;

    public interface ContentListener {
        void onContentLoaded(String str);
    }

    /**
     *  获取配置文件
     */
    protected String fetchContent(String... options) {
        HttpClient client = HttpClient.getInstance();
        HttpRequest request = new HttpRequest();
        request.setUrl("http://203.0.113.10/appv2/services/rest/" + "contentmanage/content");
        request.setMethod(HttpMethod.GET);
        request.putParam("session_key", AyUser.getSESSION_KEY());
        // options[0] and options[1] are parallel comma lists, for example ctype "general,guide"
        // with version "3,5".
        request.appendQuery("ctype", options[0]);
        request.appendQuery("version", options[1]);
        return client.send(request);
    }

    protected void deliverResult(String res) {
        super.onPostExecute(res);

        if (this.listener != null) {
            this.listener.onContentLoaded(res);
        }
    }

    public void start(String contentTypes, String versions) {
        // An AsyncTask instance can be executed only once, so each fetch needs a fresh
        // ContentFetchTask.
        this.execute(new String[]{contentTypes, versions});
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The cast works because start hands a String[] straight to execute, making it the params
        // array itself; calling execute with separate arguments would create an Object[] and fail
        // here.
        return fetchContent((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
