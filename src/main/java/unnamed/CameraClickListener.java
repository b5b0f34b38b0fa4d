/*
 * Handles the camera choice in the certificate photo source dialog: it launches the system camera,
 * asks it to write the full-size picture to image.jpg at the external storage root, and the
 * parent's activity receives the result under request code 1004.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

// 证件照片：拍照
public class CameraClickListener implements DialogInterface.OnClickListener {
    final CertSourceDialogListener parent;

    public CameraClickListener(CertSourceDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
        parent.activity.startActivityForResult(intent, 1004); // MyConsBindAddActivity.cameraRequestCode
    }
}
