/*
 * Dialog option that opens the image gallery for a fault photo.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

// 故障照片：从相册选择
public class PhotoGalleryClickListener implements DialogInterface.OnClickListener {
    final MyApplyFaultActivity activity;

    public PhotoGalleryClickListener(MyApplyFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image comes back to the activity under galleryRequestCode. This keeps it
        // apart from camera results.
        activity.startActivityForResult(intent, MyApplyFaultActivity.galleryRequestCode);
    }
}
