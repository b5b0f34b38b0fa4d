/*
 * Receives the location share URL requested for a branch. It builds the share text from the branch
 * stored on the share button's marker tag, then passes title, text and URL to ShareHelper. An
 * error only shows a toast, and POI detail results are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYModel.SaleNetWork;

// 营业网点（旧界面）：取得位置分享链接后分享所选网点
public class ShareUrlResultListener implements OnGetShareUrlResultListener {
	final NetWorkMainActivity_New activity;

	public ShareUrlResultListener(NetWorkMainActivity_New activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {
	}

	@Override
	public void onGetLocationShareUrlResult(ShareUrlResult result) {
		Context context = NetWorkMainActivity_New.getContext(activity);
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "获取分享连接失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The branch is read from the marker held in the share button's tag, under the key data.
		Marker marker = (Marker) NetWorkMainActivity_New.getShareButton(activity).getTag();
		SaleNetWork network = (SaleNetWork) marker.getExtraInfo().getSerializable("data");
		String text = "分享一个可以交纳电费的营业网点：" + network.getNETWORK_ADDR() + "，营业时间：" + network.getNETWORK_START_TIME();
		// The service phone is appended only when it is non-empty.
		if (!TextUtils.isEmpty(network.getNETWORK_PHONE())) {
			text = text + "，服务电话：" + network.getNETWORK_PHONE();
		}
		new ShareHelper((Activity) context).share("购电营业网点", text, result.getUrl());
	}
}
