/*
 * On the dialog button, sets MyApplyBusiActivity.REQUEST_PICK_IMAGE as the result code and
 * finishes the activity, which it reaches through the callback that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;

class BusiSubmitSuccessClickListener implements DialogInterface.OnClickListener {
    final BusiSubmitSuccessCallback callback;

    BusiSubmitSuccessClickListener(BusiSubmitSuccessCallback aCallback) {
        callback = aCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.setResult(MyApplyBusiActivity.REQUEST_PICK_IMAGE);
        callback.activity.finish();
    }
}
