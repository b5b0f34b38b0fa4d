/*
 * Shows an uploaded ID photo. The JSON reply carries it as a Base64 string under pic.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;
import com.sc.SGPhone.AYModel.TaskCallBacks;

import java.util.Map;

// 用电申请（旧版）：已上传的证件照片载入后显示
public class PicLoadCallback implements TaskCallBacks {
	final BusinessAcceptActivity activity;

	public PicLoadCallback(BusinessAcceptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(String input) {
		ProgressHelper.dismiss();
		Map data = new JsonParser().parse(input);
		// A reply that fails to parse or lacks pic leaves the view unchanged and shows nothing.
		if (data == null || data.get("pic") == null)
			return;
		// DEFAULT mode decodes standard Base64 and tolerates line breaks in the string.
		byte[] jpeg = Base64.decode(data.get("pic").toString(), Base64.DEFAULT);
		// The decoded image becomes the background of the photo field.
		activity.certPhotoEdit.setBackgroundDrawable(
				new BitmapDrawable(activity.getResources(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
	}
}
