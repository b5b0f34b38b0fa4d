/*
 * Fetches the configuration versions without showing a progress dialog. It passes the raw response
 * body, not the parsed AppInfoBean, to the TaskCallBacks given at construction.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.AYModel.TaskCallBacks;
import com.sc.SGPhone.Bean.AppInfoBean;

/** 旧版内容同步：取各配置的版本号（即 ContentApi.getVersion），把响应原文交给回调 */
public class ContentUpdater extends ContentApi {
	private final TaskCallBacks callBacks;

	public ContentUpdater(Context context, TaskCallBacks callBacks) {
		super(context);
		this.callBacks = callBacks;
		setShowProgress(false);
	}

	public void execute() {
		getVersion(new ApiRequester.ResultCallback<AppInfoBean>() {
			@Override
			public void onResult(AppInfoBean data, RequestTask2.TaskResult result) {
				// The parsed bean is not passed on; only the body text is.
				callBacks.onTaskFinished(result.body);
			}
		});
	}
}
