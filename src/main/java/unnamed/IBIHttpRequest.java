/*
 * Old-style request whose addParam stores each pair through putParam; HttpClient.send passes these
 * params as request headers.
 */
package unnamed;

/** 旧数据层的请求对象：即 HttpRequest，addParam 为请求头 */
public class IBIHttpRequest extends HttpRequest {
    public void addParam(String key, String value) {
        putParam(key, value);
    }
}
