/*
 * Client for the power-application REST calls. Each method supplies an HTTP verb and path, an
 * optional XML body and a decoder for the reply (a list or a single bean). It then passes these
 * with the callback to ApiRequester.request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyBusinessBean;
import com.sc.SGPhone.Bean.ApplySubmitBusiBean;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.CodeBean;
import com.sc.SGPhone.Bean.StreetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用电申请接口
 */
public class BusinessApplyApi extends ApiRequester {

	public BusinessApplyApi(Context context) {
		super(context);
	}

	/** 四川省的市列表 */
	public void queryCities(ResultCallback<List<AddrBean>> callback) {
		// The province code comes from ApplySubmitBusiBean.PROVINCE_DEFAULT; the 02, 03 and 04
		// segments match the city, county and street queries in this class.
		request(HttpMethod.GET, "business/addr/02/" + ApplySubmitBusiBean.PROVINCE_DEFAULT, null,
				list(AddrBean.class), callback);
	}

	/** 区县列表 */
	public void queryCounties(String city, ResultCallback<List<AddrBean>> callback) {
		// The code is appended without URL encoding, so it must not contain characters that need
		// escaping.
		request(HttpMethod.GET, "business/addr/03/" + city, null, list(AddrBean.class), callback);
	}

	/** 街道列表 */
	public void queryStreets(String county, ResultCallback<List<StreetBean>> callback) {
		request(HttpMethod.GET, "business/addr/04/" + county, null, list(StreetBean.class), callback);
	}

	/** 证件类型、客户类型、业务类型，以 prop_type 区分 */
	public void queryRequestTypes(ResultCallback<List<CodeBean>> callback) {
		request(HttpMethod.GET, "business/code/all", null, list(CodeBean.class), callback);
	}

	/** 提交用电申请 */
	public void submitApply(ApplySubmitBusiBean apply, ResultCallback<AyResultBean> callback) {
		// PUT with the apply bean serialized as the XML body; the reply decodes as a single
		// AyResultBean.
		request(HttpMethod.PUT, "business/apply", xml(apply), bean(AyResultBean.class), callback);
	}

	/** 上传证件照片 */
	public void uploadPic(String appno, Bitmap bitmap, ResultCallback<AyResultBean> callback) {
		// The picture data is wrapped in one XML element named pic, and appno is appended to the
		// path unencoded.
		request(HttpMethod.POST, "business/apply/" + appno + "/pic", xml("pic", picture(bitmap)),
				bean(AyResultBean.class), callback);
	}

	/** 我的用电申请 */
	public void queryApplyList(ResultCallback<ArrayList<ApplyBusinessBean>> callback) {
		request(HttpMethod.GET, "business/apply", null, list(ApplyBusinessBean.class), callback);
	}
}
