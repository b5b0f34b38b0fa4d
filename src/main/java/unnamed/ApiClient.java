/*
 * Narrows ApiRequester's callback so that onSuccess forwards to onUsersLoaded; implementers only
 * write onUsersLoaded.
 */
package unnamed;

/**
 * 用户列表请求回调
 */
public interface ApiClient {

	interface ResultCallback<T> extends ApiRequester.ResultCallback<T> {

		void onUsersLoaded(T data, ApiResult.TaskResult result);

		@Override
		default void onSuccess(T data, RequestTask2.TaskResult result) {
			onUsersLoaded(data, result);
		}
	}
}
