/*
 * Fault-repair client built on ApiRequester. It looks up addresses for the city and county
 * pickers, submits a repair, uploads photos, and lists the user's repairs and their photos. Each
 * method maps to one REST path and HTTP method, and results reach the caller's callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyFaultBean;
import com.sc.SGPhone.Bean.ApplySubmitFaultBean;
import com.sc.SGPhone.Bean.AyResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障报修接口
 */
public class FaultApi extends ApiRequester {

	public FaultApi(Context context) {
		super(context);
	}

	/** 四川省的市列表 */
	public void queryCities(ResultCallback<List<AddrBean>> callback) {
		// Level 02 lists the cities under the fixed province code in the path.
		request(HttpMethod.GET, "business/addr/02/510000", null, list(AddrBean.class), callback);
	}

	/** 区县列表 */
	public void queryCounties(String city, ResultCallback<List<AddrBean>> callback) {
		// Level 03 lists the counties of the given city code.
		request(HttpMethod.GET, "business/addr/03/" + city, null, list(AddrBean.class), callback);
	}

	/** 提交报修 */
	public void submitFault(ApplySubmitFaultBean fault, ResultCallback<AyResultBean> callback) {
		// The bean is serialised with xml() and sent as the body of a PUT.
		request(HttpMethod.PUT, "fault", xml(fault), bean(AyResultBean.class), callback);
	}

	/** 上传报修照片 */
	public void uploadFaultPic(String type, String faultid, Bitmap bitmap, ResultCallback<AyResultBean> callback) {
		// The bitmap is converted with picture() and sent with its type as an XML body to the
		// repair's res path.
		request(HttpMethod.POST, "fault/" + faultid + "/res", xml("restype", type, "pic", picture(bitmap)),
				bean(AyResultBean.class), callback);
	}

	/** 我的报修 */
	public void queryFaultList(ResultCallback<ArrayList<ApplyFaultBean>> callback) {
		request(HttpMethod.GET, "fault", null, list(ApplyFaultBean.class), callback);
	}

	/** 报修照片，Base64 编码的图片在 TaskResult.body */
	public void queryFaultAttach(ApplyFaultBean.Res res, ResultCallback<?> callback) {
		// No converter is passed, so the callback's type is left open.
		request(HttpMethod.GET, "fault/res/" + res.resid, null, null, callback);
	}
}
