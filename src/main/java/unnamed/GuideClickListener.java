/*
 * Back button on the service guide screen; it steps back through the shared BoxMainActivityGroup
 * instance rather than finishing its own activity.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.BoxMainActivityGroup;
import com.sc.SGPhone.AYActivicy.ServiceGuideActivity;

// 服务指南返回按钮：回到信息盒子
public class GuideClickListener implements View.OnClickListener {
	final ServiceGuideActivity activity;

	public GuideClickListener(ServiceGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BoxMainActivityGroup.instance.back();
	}
}
