/*
 * One step of a sequential photo download for MyApplyFaultDetailActivity. The response body is
 * Base64-decoded into a bitmap, cached under the resid of photos[index], appended to the shown
 * bitmaps and redrawn. Then the photo at index + 1 is requested with a new step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.sc.SGPhone.AYActivicy.MyApplyFaultDetailActivity;
import com.sc.SGPhone.Bean.ApplyFaultBean;

import java.util.ArrayList;
import java.util.List;

public class FaultPhotoLoadCallback implements ApiRequester.ResultCallback<ArrayList<ApplyFaultBean>> {
    final MyApplyFaultDetailActivity activity;
    private final List photos;
    private final int index;

    public FaultPhotoLoadCallback(MyApplyFaultDetailActivity aActivity, List aPhotos, int anIndex) {
        activity = aActivity;
        photos = aPhotos;
        index = anIndex;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(ArrayList<ApplyFaultBean> aList, RequestTask2.TaskResult aResult) {
        // An empty body ends the chain. A body that decodes to no bitmap is skipped, but the next
        // photo is still requested. The bean list argument is not used.
        if (!TextUtils.isEmpty(aResult.body)) {
            byte[] array = Base64.decode(aResult.body, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
            if (bitmap != null) {
                // photos must hold ApplyFaultBean.Res entries for this cast to succeed.
                MyApplyFaultDetailActivity.getPhotoCache(activity).saveBitmap(((ApplyFaultBean.Res) photos.get(index)).resid, bitmap);
                MyApplyFaultDetailActivity.getPhotoBitmaps(activity).add(bitmap);
                MyApplyFaultDetailActivity.getPhotoView(activity).populateViews();
            }
            MyApplyFaultDetailActivity.loadPhotoAt(activity, photos, index + 1);
        }
    }
}
