/*
 * Dialog button handler that opens the image picker over external storage images. It is started
 * from the parent listener's activity, so the chosen image returns to that activity's
 * onActivityResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

// 证件照片：从相册选择
public class AlbumClickListener implements DialogInterface.OnClickListener {
    final CertSourceDialogListener parent;

    public AlbumClickListener(CertSourceDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        parent.activity.startActivityForResult(intent, 1003); // MyConsBindAddActivity.albumRequestCode
    }
}
