/*
 * Dialog button handler that launches the image picker over external storage images from
 * MyApplyBusiActivity. The result comes back to that activity's onActivityResult tagged with
 * REQUEST_PICK_IMAGE.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;

// 用电申请证件照片：从相册选择
public class AlbumPickListener implements DialogInterface.OnClickListener {
    final MyApplyBusiActivity activity;

    public AlbumPickListener(MyApplyBusiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The which argument is ignored, so any button opens the picker.
        activity.startActivityForResult(intent, MyApplyBusiActivity.REQUEST_PICK_IMAGE);
    }
}
