/*
 * Share button with two modes, chosen by constructor. On the branch map it reads the branch from
 * the clicked view's marker tag and requests a location share URL, whose result arrives through
 * the share-URL search listener. On the agreement screen it sends the protocol URL as plain text
 * through the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.sc.SGPhone.AYActivicy.ConsApplyProtocalActivity;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYModel.SaleNetWork;

// 开通协议页的分享按钮：以 ACTION_SEND 分享协议地址
public class ShareClickListener implements View.OnClickListener {
	final ConsApplyProtocalActivity activity;

	NetWorkMainActivity_New network;

	// 营业网点（旧界面）：请求所选网点的位置分享链接（结果到 ShareUrlResultListener）
	public ShareClickListener(NetWorkMainActivity_New network) {
		this(null, null);
		this.network = network;
	}

	public ShareClickListener(ConsApplyProtocalActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the map constructor sets network, so its presence selects the map path; activity is
		// null in that mode.
		if (network != null) {
			Marker marker = (Marker) v.getTag();
			SaleNetWork bean = (SaleNetWork) marker.getExtraInfo().getSerializable("data");
			NetWorkMainActivity_New.getShareUrlSearch(network).requestLocationShareUrl(new LocationShareURLOption().location(marker.getPosition())
					.snippet(bean.getNETWORK_ADDR() + "，营业时间：" + bean.getNETWORK_START_TIME()).name(bean.getNETWORK_NAME()));
			return;
		}
		String sharedContent = "网上购电开通协议→" + activity.protocolUrl;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, sharedContent);
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
