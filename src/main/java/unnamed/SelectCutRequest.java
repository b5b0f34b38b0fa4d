/*
 * Builds and starts a GET poweroff/keyword/{userNo} request and passes the result to the set
 * callback. The session key is sent as a parameter, or as an empty string when it is null.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

/** 按用户的停电关注关键字查询停电信息：GET poweroff/keyword[/{userNo}] */
public class SelectCutRequest implements RequestTask.RequestBuilder {
	private SelectCutCallback callback;
	/**
	 * Defaults to empty, so without setParam the path ends at poweroff/keyword/.
	 */
	private String userNo = "";

	public void setCallback(SelectCutCallback callback) {
		this.callback = callback;
	}

	public void setParam(String userNo) {
		this.userNo = userNo;
	}

	public void execute() {
		new RequestTask(this, callback).execute(userNo);
	}

	@Override
	public HttpRequest createRequest(String... params) {
		HttpRequest request = new HttpRequest();
		request.setMethod(HttpMethod.GET);
		request.setUrl(ConsRequestSender.REST_URL + "poweroff/keyword/" + params[0]);
		request.putParam("session_key", AyUser.getSESSION_KEY() == null ? "" : AyUser.getSESSION_KEY());
		return request;
	}
}
