/*
 * Posts XML to the plugin server and wraps the outcome in a Result. serverUrl rewrites the
 * configured base address when the unionpay.server system property is set. sendRequest applies it
 * to each request, and every failure returns the localized timeout warning as the message.
 */
package cn.com.lordavo.plugin.unionpay.system;

import android.content.Context;

import cn.com.lordavo.plugin.unionpay.entity.Result;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向插件服务器（Configure.UrlServer + action）发送请求报文.
 */
public final class HttpEngine {

	/**
	 * 服务器地址设置：系统属性 unionpay.server（如 http://127.0.0.1:9090）有值时替换地址中的协议、主机和端口.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("unionpay.server");
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + (path < 0 ? "/" : url.substring(path));
	}

	public static Result sendRequest(String action, String xml, Context context) {
		// The warning text is looked up first, because every failure branch returns it.
		String timeout = context.getResources().getString(ResourceLookup.getStringId(StringIds.warnTimeoutText, context));
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl(Configure.UrlServer + action)).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(60000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(xml.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Any status other than 200 fails, with that status as the code, for example "404".
			if (status != HttpURLConnection.HTTP_OK) {
				return new Result(false, String.valueOf(status), timeout);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			// A 200 response with an empty body is also treated as a failure, with an empty code.
			if (body.size() == 0) {
				return new Result(false, "", timeout);
			}
			return new Result(true, "", body.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			return new Result(false, "", timeout);
		} finally {
			// disconnect runs on every path, including the early returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
