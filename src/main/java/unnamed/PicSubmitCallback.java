/*
 * Handles the ID-photo upload reply and acts as the success dialog's button handler, so confirming
 * closes the screen.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;
import com.sc.SGPhone.AYModel.TaskCallBacks;

import java.util.Map;

// 用电申请（旧版）：证件照片上传结果，成功后确定即关闭申请页
public class PicSubmitCallback implements TaskCallBacks, View.OnClickListener {
	final BusinessAcceptActivity activity;
	final Drawable photo;

	public PicSubmitCallback(BusinessAcceptActivity activity, Drawable photo) {
		this.activity = activity;
		this.photo = photo;
	}

	@Override
	public void onTaskFinished(String input) {
		ProgressHelper.dismiss();
		Map data = new JsonParser().parse(input);
		// Only result "succeed" passes this object as the dialog listener. The failure dialog has
		// none, so the screen stays open for another try.
		if (data != null && "succeed".equals(data.get("result")))
			DialogHelper.showMessage(activity, "提交成功！", this);
		else
			DialogHelper.showMessage(activity, "证件照片上传失败！", null);
	}

	@Override
	public void onClick(View v) {
		// Result code 1001 tells the caller the application was submitted.
		activity.setResult(1001);
		activity.finish();
	}
}
