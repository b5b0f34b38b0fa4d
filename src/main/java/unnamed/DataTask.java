package unnamed;

/**
 * 同 ApiRequester 的数据请求回调
 */
public interface DataTask {

	interface ResultCallback<T> extends ApiRequester.ResultCallback<T> {
	}
}
