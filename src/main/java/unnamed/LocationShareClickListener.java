/*
 * Asks the map SDK's share-URL search for a link to the outlet behind a marker. The outlet's name
 * becomes the title. Its address, opening time and, when present, phone form the snippet. A toast
 * then tells the user a link is being made.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;
import com.sc.SGPhone.Bean.SaleNetWorkBean;

public class LocationShareClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public LocationShareClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must be the Marker, and its extra bundle must carry a
		// SaleNetWorkBean under "data".
		Marker marker = (Marker) v.getTag();
		Bundle data = marker.getExtraInfo();
		SaleNetWorkBean bean = (SaleNetWorkBean) data.getSerializable("data");
		String name = bean.getNETWORK_NAME();
		String snippet = bean.getNETWORK_ADDR() + "，营业时间："
				+ bean.getNETWORK_START_TIME();
		if (!TextUtils.isEmpty(bean.getNETWORK_PHONE())) {
			snippet += "，服务电话：" + bean.getNETWORK_PHONE();
		}
		ServeMapActivity.getShareUrlSearch(activity).requestLocationShareUrl(
				(new LocationShareURLOption()).location(marker.getPosition())
						.snippet(snippet).name(name));

		Toast.makeText(ServeMapActivity.getContext(activity), "正在生成分享链接...",
				Toast.LENGTH_SHORT).show();
	}
}
