/*
 * Sends HTTP requests through one shared instance. send turns an HttpRequest into a method, a URL,
 * headers and a body. execute resolves the URL, builds and runs the Apache request, and
 * AyHttpDataUtil reads the response into a string. Any exception along the way reaches the caller
 * as null.
 */
package unnamed;

import com.sc.SGPhone.RequestNew.AyHttpDataUtil;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP请求发送类，所有地址经 ServerUrls 转换
 */
public class HttpClient {

	/**
	 * Created lazily by getInstance; the synchronized accessor stops two threads from creating
	 * separate instances.
	 */
	private static HttpClient instance;

	/**
	 * Forty seconds, used for both the connect timeout and the socket read timeout.
	 */
	private static final int TIMEOUT = 40 * 1000;

	public static synchronized HttpClient getInstance() {
		if (instance == null)
			instance = new HttpClient();
		return instance;
	}

	/**
	 * 发送请求，返回响应内容；404时为""，出错时为null
	 */
	public String send(HttpRequest request) {
		try {
			return AyHttpDataUtil.getResponseData(execute(request.getMethod(), url(request),
					request.getParams(), request.getBody()));
		} catch (Exception e) {
			return null;
		}
	}

	/** 请求地址，带查询参数 */
	static String url(HttpRequest request) {
		// The query is appended with no separator, so it must already begin with its own "?" or
		// "&".
		return request.getQuery() == null ? request.getUrl() : request.getUrl() + request.getQuery();
	}

	/**
	 * 执行请求：headers 中每一项作为请求头，body 作为字符串实体
	 */
	public HttpResponse execute(HttpMethod method, String url, Map headers, Object body) throws Exception {
		// The URL is resolved before any request object is built, so all four methods use the
		// resolved address.
		url = ServerUrls.resolve(url);
		HttpRequestBase request;
		// Any method other than POST, PUT or DELETE, including null, is sent as GET.
		if (method == HttpMethod.POST)
			request = new HttpPost(url);
		else if (method == HttpMethod.PUT)
			request = new HttpPut(url);
		else if (method == HttpMethod.DELETE)
			request = new HttpDelete(url);
		else
			request = new HttpGet(url);
		if (headers != null)
			for (Object key : headers.keySet())
				request.addHeader(key.toString(), headers.get(key) == null ? "" : headers.get(key).toString());
		// Only POST and PUT requests can carry an entity, so a body given with GET or DELETE is
		// dropped.
		if (body != null && request instanceof HttpEntityEnclosingRequestBase)
			((HttpEntityEnclosingRequestBase) request).setEntity(new StringEntity(body.toString(), "UTF-8"));

		// A new client is created for each call, and the timeouts are set on it.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		return client.execute(request);
	}
}
