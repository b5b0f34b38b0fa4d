/*
 * Lists the request methods an HttpRequest can carry; HttpRequest starts with GET.
 */
package unnamed;

/**
 * HTTP请求方法枚举
 */
public enum HttpMethod {
	GET,POST,PUT,DELETE;
}
