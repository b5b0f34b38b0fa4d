/*
 * Starts the camera app when a dialog choice is clicked. It asks the camera to write the photo to
 * a fixed file, image.jpg at the external storage root, and to report back to MyApplyBusiActivity
 * under REQUEST_CAPTURE_IMAGE.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;

import java.io.File;

// 用电申请证件照片：拍照
public class TakePhotoListener implements DialogInterface.OnClickListener {
    final MyApplyBusiActivity activity;

    public TakePhotoListener(MyApplyBusiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each capture replaces the previous file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
        activity.startActivityForResult(intent, MyApplyBusiActivity.REQUEST_CAPTURE_IMAGE);
    }
}
