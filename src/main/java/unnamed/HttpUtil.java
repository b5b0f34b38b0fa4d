/*
 * Sends one HTTP request through HttpURLConnection and returns the response body as a single
 * string. A non-empty output is written as a text/plain body. A 200 response is read as UTF-8 line
 * by line. Any other status, or any URL or I/O failure, returns "", and the connection is
 * disconnected in finally on every path.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpUtil {

    public static String httpRequest(String requestUrl, String method, String output) {
    	HttpURLConnection connection = null;
        String line = "";
        String result = "";
    	try {
    		URL url = new URL(requestUrl);
    		// 发送请求
    		connection = (HttpURLConnection) url.openConnection();

    		if (connection != null) {
    			//连接超时时间
    			connection.setConnectTimeout(40 * 1000);
    			//读取数据超时时间
    			connection.setReadTimeout(40 * 1000);
    			//设置请求头部
    			connection.setRequestProperty("Content-Type", "text/plain");
    			connection.setRequestMethod(method);
    			connection.setDoInput(true);
    			// Must be set before connect(); the connection cannot be changed afterwards.
    			connection.setDoOutput(true);
    			connection.connect();

    			//向连接中插入body
    			if (null != output && 0 < output.length()) {
    				// With no charset argument, the writer encodes the body in the platform
    				// default charset.
    				OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
    				writer.write(output);
    				writer.flush();
    				writer.close();
    			}

    			// 获得返回状态
    			int httpcode = connection.getResponseCode();
    			if (HttpURLConnection.HTTP_OK == httpcode) {
    				InputStream inputStream = connection.getInputStream();
    				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
    				while (true) {
    					line = reader.readLine();
    					if (line == null)
    						break;
    					if (line.length() > 0) {
    						// Lines are trimmed and joined with no separator, and blank lines are
    						// dropped: "<a>" and "  <b> " become "<a><b>".
    						result += line.trim();
    					}
    				}
    				reader.close();
    			} else { //返回错误码
    				System.out.println("Error:" + httpcode);
    				result = "";
    			}
    		}
    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    	} catch (ProtocolException e) {
    		e.printStackTrace();
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	} finally {
    		if (connection != null) {
    			connection.disconnect();
    		}
    	}
    	
        return result;
    }
}
