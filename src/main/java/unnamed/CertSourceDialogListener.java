/*
 * On tap, asks where the certificate photo should come from with a two-button dialog. Camera is on
 * the negative button and album on the positive, and each is handled by a listener that holds this
 * object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;

public class CertSourceDialogListener implements View.OnClickListener {
    final MyConsBindAddActivity activity;

    public CertSourceDialogListener(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("选择证件照片来源").setNegativeButton("拍照", new CameraClickListener(this))
            .setPositiveButton("相册", new AlbumClickListener(this)).create().show();
    }
}
