/*
 * Mutable holder for the parts of one REST call: resource path, HTTP method (GET by default),
 * header map, body, description and the accumulated query string.
 */
package com.sc.SGPhone.RequestNew;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpMethod;

/**
 * 请求类
 */
public class AyRestRequest {

	private String resourceUrl = null;
	private HttpMethod methodType = HttpMethod.GET;
	private Map headerParams = new HashMap();
	private Object bodyParam = null;
	private Object description = null;
	private String queryString = null;

	public void addHeaderParams(String key, Object value) {
		headerParams.put(key, value);
	}

	/**
	 * Appends pairs in order: the first gets "?" and later ones get "&", so ("a","1") then
	 * ("b","2") give "?a=1&b=2". "".endsWith(queryString) is true only for an empty string, so
	 * after clear() the next pair starts again with "?". Names and values are appended as given,
	 * without encoding.
	 */
	public void addQueryParam(String name, String value) {
		if ((queryString == null) || "".endsWith(queryString)){
			queryString = "?";
		} else {
			queryString += "&";
		}

		queryString += (name + "=" + value);
	}

	public void clear() {

		queryString = "";
		bodyParam = "";
		description = "";
		resourceUrl = "";
		methodType = HttpMethod.GET;
		headerParams.clear();
	}

	public Object getBodyParam() {

		return bodyParam;
	}

	public Object getDescription() {

		return description;
	}

	/**
	 * Returns the live map, so entries added through it become part of this request.
	 */
	public Map getHeaderParams() {

		return headerParams;
	}

	public HttpMethod getMethodType() {

		return methodType;
	}

	public String getQueryString() {
		return queryString;
	}

	public String getResourceUrl() {

		return resourceUrl;
	}

	public void setBodyParam(final Object bodyParam) {

		this.bodyParam = bodyParam;
	}

	public void setDescription(final Object description) {

		this.description = description;
	}

	public void setMethodType(final HttpMethod methodType) {

		this.methodType = methodType;
	}

	public void setResourceUrl(final String resourceUrl) {

		this.resourceUrl = resourceUrl;
	}
}
