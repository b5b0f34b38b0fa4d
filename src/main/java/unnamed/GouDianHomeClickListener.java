/*
 * Top back button of the online purchase screen; it finishes the activity without setting a
 * result, unlike the OK button.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.GouDianActivicy;

// 顶部返回：关闭网上购电页面
public class GouDianHomeClickListener implements View.OnClickListener {
	final GouDianActivicy activity;

	public GouDianHomeClickListener(GouDianActivicy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
