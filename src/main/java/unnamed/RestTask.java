/*
 * Sends one GET request off the main thread and hands the response string to a callback. execute
 * runs doInBackground, which sends the URL with the stored session key as a parameter through
 * HttpClient.getInstance(). onPostExecute then passes the result through deliverResult to the
 * callback, if one is set.
 */
package unnamed;

import android.os.AsyncTask;

import com.sc.SGPhone.AYModel.AyUser;

public class RestTask extends AsyncTask
{
  private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
  private String lastResult = "";
  private StringCallback callback;

  protected String requestInBackground(String... urls)
  {
    HttpClient httpClient = HttpClient.getInstance();
    HttpRequest request = new HttpRequest();
    request.setUrl(urls[0]);
    request.putParam("session_key", (Object) AyUser.getSESSION_KEY());
    request.setMethod(HttpMethod.GET);
    return httpClient.send(request);
  }

  public void checkCanBuy(String strReadExpiry)
  {
    String url = "http://203.0.113.10/appv2/services/rest/canbuy/" + strReadExpiry;
    // An AsyncTask can execute only once, so each check needs a new RestTask, with its callback
    // set before the result arrives.
    execute(new String[] { url });
  }

  public void setCallback(StringCallback callback)
  {
    this.callback = callback;
  }

  protected void deliverResult(String result)
  {
    super.onPostExecute(result);
    if (this.callback != null)
      this.callback.onResult(result);
  }

  @Override
  protected Object doInBackground(Object... params)
  {
    return requestInBackground((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    deliverResult((String)result);
  }
}
