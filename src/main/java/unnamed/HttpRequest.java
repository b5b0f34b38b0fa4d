/*
 * Mutable description of one HTTP call: URL, method, a parameter map, a body object and a query
 * string grown by appendQuery. Callers fill it through the setters and putParam, and reset returns
 * it to an empty GET request for reuse.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求封装对象
 */
public class HttpRequest {
	
	private String url  = null;
	/** GET等请求方式 */
	private HttpMethod method = HttpMethod.GET;
	/**
	 * getParams hands out this same map, so changes made through it alter the request.
	 */
	private Map<String,Object> params = new HashMap<String, Object>();
	private Object body = null;
	private Object extra = null;
	private String query = null;
	public HttpRequest(){
	}
	
	public String getUrl() {
		return url;
	}

	public void setBody(Object body){
		this.body = body;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public void putParam(String key,Object obj){
		this.params.put(key, obj);
	}
	
	
	public void appendQuery(String key,String value){
		// "".endsWith(query) is true only for an empty query, so both null and the "" left by
		// reset restart with "?": appending a=1 then b=2 gives "?a=1&b=2". Keys and values are
		// added as given, without URL encoding.
		if(this.query==null||"".endsWith(this.query)){
			this.query = "?";
		}else{
			this.query = this.query + "&";
		}
		this.query = this.query + key + "=" + value;
	}
	
	
	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public HttpMethod getMethod() {
		return method;
	}
	
	public Map<String, Object> getParams(){
		return this.params;
	}
	
	public Object getBody(){
		return this.body;
	}
	
	public String getQuery(){
		return query;
	}
	
	public void reset(){
		// Fields are emptied to "" rather than null, so after reset getUrl, getBody and getQuery
		// return "".
		query="";body="";extra = "";url="";method=HttpMethod.GET;
		params.clear();
	}
}
