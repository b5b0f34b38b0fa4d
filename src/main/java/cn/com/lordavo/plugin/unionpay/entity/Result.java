/*
 * Immutable outcome of a network call. It holds a success flag, a code (the HTTP status on a bad
 * status, otherwise empty), and the body or error text.
 */
package cn.com.lordavo.plugin.unionpay.entity;

/**
 * 网络请求结果：成功时 message 为服务器返回的报文，失败时为错误提示.
 */
public final class Result {
	private final boolean success;
	private final String code;
	private final String message;

	public Result(boolean success, String code, String message) {
		this.success = success;
		this.code = code;
		this.message = message;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final String getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}
}
