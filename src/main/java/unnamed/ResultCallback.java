/*
 * Callback interface with no-op defaults, so implementers override only the overload they use. The
 * ApiRequester form forwards to onResult(data, RequestTask) with a null task.
 */
package unnamed;

/**
 * 结果回调：接口请求回调 onResult(T, RequestTask)，读卡器回调 onResult(int, String)
 */
public interface ResultCallback<T> extends ApiRequester.ResultCallback<T> {

	@Override
	default void onResult(T data, RequestTask2.TaskResult result) {
		onResult(data, (RequestTask) null);
	}

	default void onResult(T data, RequestTask task) {
	}

	default void onResult(int code, String msg) {
	}
}
