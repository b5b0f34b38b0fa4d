/*
 * Shares the service's web page through ShareHelper, with a fixed Chinese title and description,
 * each time the bound view on the about screen is clicked.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ServeAboutActivity;

public class AboutShareClickListener implements View.OnClickListener {
	final ServeAboutActivity activity;

	public AboutShareClickListener(ServeAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ShareHelper(activity)
				.shareWebpage(
						"示例服务",
						"“示例服务”是示例能源公司推出免费的电力服务手机应用，点击查看详情。",
						"http://203.0.113.10/h5/index.jsp?from=androidshare");
	}
}
