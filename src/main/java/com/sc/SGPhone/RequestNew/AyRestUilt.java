/*
 * Lazily created singleton that sends an AyRestRequest through the shared HttpClient. It appends
 * the query string to the resource URL and rethrows a refused connection as
 * HttpHostConnectException.
 */
package com.sc.SGPhone.RequestNew;

import org.apache.http.HttpResponse;

import unnamed.HttpClient;

/**
 * REST请求工具类，与 HttpClient 共用发送方法
 */
public class AyRestUilt {

	private static AyRestUilt instance;

	public static synchronized AyRestUilt getInstance() {
		if (instance == null)
			instance = new AyRestUilt();
		return instance;
	}

	public HttpResponse access_New(AyRestRequest request) throws Exception {
		String url = request.getResourceUrl();
		// The query string is appended as given, so it must carry its own separator.
		if (request.getQueryString() != null)
			url += request.getQueryString();
		try {
			return HttpClient.getInstance().execute(request.getMethodType(), url,
					request.getHeaderParams(), request.getBodyParam());
		} catch (java.net.ConnectException e) { // 与 Android 自带的 HttpClient 一样，连接被拒报 HttpHostConnectException
			throw new org.apache.http.conn.HttpHostConnectException(null, e);
		}
	}
}
