/*
 * Deletes a photo from a CutPhotoHorizonView: it parses the index from the clicked view's tag and
 * removes the photo. Only then is the view's delete listener, if one is set, given the same index.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.View.CutPhotoHorizonView;

//监听照片选择按钮
public class PhotoSelectClickListener implements View.OnClickListener{
	final CutPhotoHorizonView photoView;
	
	public PhotoSelectClickListener(CutPhotoHorizonView cutPhotoHorizonView){
		this.photoView = cutPhotoHorizonView;
	}

	@Override
	public void onClick(View v) {
		int index = Integer.parseInt(v.getTag().toString());
		photoView.removePhoto(index);
		if(CutPhotoHorizonView.getDeleteListener(photoView)!=null){
			CutPhotoHorizonView.getDeleteListener(photoView).onDelete(index);
		}
	}
}
