/*
 * Poll listener that discards every reply; CardReadCallback uses it when the card expiry field has
 * no non-zero digit.
 */
package unnamed;

class IgnoreResultCallback implements RetryPoller.ResultListener {
	final CardReadCallback parent;

	IgnoreResultCallback(CardReadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
		// 忽略此处的响应。
	}
}
