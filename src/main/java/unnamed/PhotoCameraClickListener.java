/*
 * Dialog option that starts the camera for a fault photo.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

import java.io.File;

// 故障照片：拍照
public class PhotoCameraClickListener implements DialogInterface.OnClickListener {
    final MyApplyFaultActivity activity;

    public PhotoCameraClickListener(MyApplyFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full-size image to image.jpg at the root of external storage
        // instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
        // The result comes back to the activity under cameraRequestCode.
        activity.startActivityForResult(intent, MyApplyFaultActivity.cameraRequestCode);
    }
}
