/*
 * A small client for the content-management service. Each method sends one GET through
 * ApiRequester.request, for app and version info, package update info or a splash image, and the
 * result goes to the caller's callback.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.Bean.APKInfoBean;
import com.sc.SGPhone.Bean.AppInfoBean;

/**
 * 内容管理接口：版本、安装包、闪屏
 */
public class ContentApi extends ApiRequester {

	public ContentApi(Context context) {
		super(context);
	}

	/** 获取应用信息及各配置的版本号 */
	public void getVersion(ResultCallback<AppInfoBean> callback) {
		request(HttpMethod.GET, "contentmanage/version", null, bean(AppInfoBean.class), callback);
	}

	/** 获取安装包更新信息 */
	public void getApkInfo(ResultCallback<APKInfoBean> callback) {
		request(HttpMethod.GET, "contentmanage/apk", null, bean(APKInfoBean.class), callback);
	}

	/** 获取闪屏图片，图片字节在 TaskResult.data */
	public void getSplash(String sid, ResultCallback<String> callback) {
		// Unlike the other two calls, no bean converter is passed here, and the splash id is added
		// to the path.
		request(HttpMethod.GET, "contentmanage/splash/" + sid, null, null, callback);
	}
}
