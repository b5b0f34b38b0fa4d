/*
 * Shows a tapped thumbnail: the clicked view's tag must hold its index as a numeric string, and
 * the Bitmap at that index in the CutPhotoHorizonView's photos is shown in an ImageDialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.sc.SGPhone.View.CutPhotoHorizonView;

//监听预览图点击的操作
public class PhotoPreviewClickListener implements View.OnClickListener{

	final CutPhotoHorizonView photoView;
	
	public PhotoPreviewClickListener(CutPhotoHorizonView cutPhotoHorizonView){
		this.photoView = cutPhotoHorizonView;
	}

	@Override
	public void onClick(View v) {
		int index = Integer.parseInt(v.getTag().toString());
		ImageDialog.showBitmap(CutPhotoHorizonView.getHostContext(photoView), (Bitmap) CutPhotoHorizonView.getPhotos(photoView).get(index));
	}
}
