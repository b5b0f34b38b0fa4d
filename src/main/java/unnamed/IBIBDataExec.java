/*
 * Lets the old request-building interface act as RequestTask.RequestBuilder by forwarding
 * createRequest to mIBIBDataExec.
 */
package unnamed;

/** 旧数据层的请求构造：即 RequestTask.RequestBuilder */
public interface IBIBDataExec extends RequestTask.RequestBuilder {
    IBIHttpRequest mIBIBDataExec(String... params);

    default HttpRequest createRequest(String... params) {
        return mIBIBDataExec(params);
    }
}
