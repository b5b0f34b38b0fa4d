/*
 * Gives SelectCutRequest a setter named for the older callback API.
 */
package unnamed;

/** 旧版停电信息请求：当前用户关注的停电信息（即 SelectCutRequest） */
public class NoticeRequest extends SelectCutRequest {

	public void setCallBack(CutNoticeCallBack callBack) {
		// Forwards to the inherited setCallback unchanged.
		setCallback(callBack);
	}
}
