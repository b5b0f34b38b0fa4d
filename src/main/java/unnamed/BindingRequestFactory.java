/*
 * Builds the GET request for the card-binding check by appending the first parameter to the
 * binding endpoint path and attaching the current session key.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

class BindingRequestFactory implements RequestTask.RequestBuilder {

	final ReadCardPurchaseView.ReaderPurchaseListener parent;
	BindingRequestFactory(ReadCardPurchaseView.ReaderPurchaseListener parent) {
		this.parent = parent;
	}

	@Override
	public HttpRequest createRequest(String... params) {
		final HttpRequest request = new HttpRequest();
		String logUrl = "http://203.0.113.10/appv2/services/rest/conscardbinding/";
		// params[0] must be supplied, or the array access throws.
		request.setUrl(logUrl + params[0]);
		request.setMethod(HttpMethod.GET);
		request.putParam("session_key", (Object) AyUser.getSESSION_KEY());
		return request;
	}
}
