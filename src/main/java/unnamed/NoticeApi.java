/*
 * Wraps the power-outage REST endpoints. Each method builds a relative path, picks a parser and
 * passes the request to ApiRequester.request. The list(...) parser turns the reply into an
 * ArrayList of beans. setNoticeFocus instead maps the reply to a Boolean.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.CutNoticeBean;
import com.sc.SGPhone.RequestNew.AyEntityParser;

import java.util.ArrayList;

/**
 * 停电公告接口
 */
public class NoticeApi extends ApiRequester {

	public NoticeApi(Context context) {
		super(context);
	}

	/** 四川省的市列表 */
	public void queryAddrProvince(ResultCallback<ArrayList<AddrBean>> callback) {
		// The province code in the path is fixed, so this always lists the same province's cities.
		request(HttpMethod.GET, "business/addr/02/510000", null, list(AddrBean.class), callback);
	}

	/** 市下的区县列表 */
	public void queryAddrByOrgNo(String districtNo, ResultCallback<ArrayList<AddrBean>> callback) {
		// districtNo is appended to the path unchanged.
		request(HttpMethod.GET, "business/addr/03/" + districtNo, null, list(AddrBean.class), callback);
	}

	/** 供电单位的停电公告 */
	public void queryNoticesByOrg(String orgNo, ResultCallback<ArrayList<CutNoticeBean>> callback) {
		request(HttpMethod.GET, "poweroff/org/" + orgNo, null, list(CutNoticeBean.class), callback);
	}

	/** 我关注的停电公告 */
	public void queryMyNotices(ResultCallback<ArrayList<CutNoticeBean>> callback) {
		request(HttpMethod.GET, "poweroff/focus", null, list(CutNoticeBean.class), callback);
	}

	/** 同 queryMyNotices */
	public void loadFocusedNotices(ResultCallback<ArrayList<CutNoticeBean>> callback) {
		// Alias that issues exactly the same request as queryMyNotices.
		queryMyNotices(callback);
	}

	/** 关注或取消关注，结果为是否成功 */
	public void setNoticeFocus(String poweroffId, boolean focus, ResultCallback<Boolean> callback) {
		// PUT follows the notice and DELETE unfollows it, using the same path. The callback gets
		// true only when the parsed result equals RESULT_SUCCEED.
		request(focus ? HttpMethod.PUT : HttpMethod.DELETE, "poweroff/focus/" + poweroffId, null,
				data -> AyResultBean.RESULT_SUCCEED
						.equals(((AyResultBean) new AyEntityParser(AyResultBean.class).parse(data)).result),
				callback);
	}
}
