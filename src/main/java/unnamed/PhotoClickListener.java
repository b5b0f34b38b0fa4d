/*
 * Click handler that opens an image picker for the ID photo.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;

// 用电申请（旧版）：从相册选择证件照片
public class PhotoClickListener implements View.OnClickListener {
	final BusinessAcceptActivity activity;

	public PhotoClickListener(BusinessAcceptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The activity must check for request code 1001 when the picked image comes back.
		activity.startActivityForResult(intent, 1001);
	}
}
