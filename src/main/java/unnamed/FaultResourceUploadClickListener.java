/*
 * On the failure dialog's button, sets MyApplyFaultActivity.galleryRequestCode as the result code
 * and finishes the activity, which it reaches through the upload callback that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

class FaultResourceUploadClickListener implements DialogInterface.OnClickListener {
    final FaultResourceUploadCallback callback;

    FaultResourceUploadClickListener(FaultResourceUploadCallback aCallback) {
        callback = aCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.setResult(MyApplyFaultActivity.galleryRequestCode);
        callback.activity.finish();
    }
}
