/*
 * Shows one fault repair request, read as a serialized ApplyFaultBean from the "data" intent
 * extra, in text fields and a non-deletable horizontal photo strip. Attached photos load one at a
 * time in list order: a cached bitmap is added at once and the next index follows, while a cache
 * miss starts an asynchronous FaultApi request and halts the chain. The static helpers expose the
 * cache, the bitmap list, the photo view and the per-index loader to outside code such as the
 * callback.
 */
package com.sc.SGPhone.AYActivicy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.sc.SGPhone.Bean.ApplyFaultBean;
import com.sc.SGPhone.Bean.ApplyFaultBean.Res;
import com.sc.SGPhone.View.CutPhotoHorizonView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaultPhotoLoadCallback;
import unnamed.ImageCache;
import unnamed.FaultApi;

public class MyApplyFaultDetailActivity extends BaseActivity {

	private CutPhotoHorizonView photoView;
	private ApplyFaultBean fault;
	private List<Bitmap> photoBitmaps;
	private ImageCache photoCache;
	private FaultApi requester;

	private TextView consNoText;
	private TextView consNameText;
	private TextView structAddrText;
	private TextView detailAddrText;
	private TextView urbanFlagText;
	private TextView telText;
	private TextView contactNameText;
	private TextView faultDescText;

	private void loadPhotos(List<Res> resum) {
		loadPhoto(resum, 0);
	}

	/**
	 * Ends the chain and hides the loading indicator when the list is null or position is past its
	 * end. Example: with two resources where only the first is cached, index 0 adds a bitmap,
	 * index 1 shows loading and sends a request, and index 2 is reached only if loadPhoto is
	 * called again.
	 */
	private void loadPhoto(List<Res> resum, int position) {
		if(resum == null || resum.size() <= position){
			hideLoading();
			return;
		}
		
		Res res = resum.get(position); 
		
		Bitmap bitmap = photoCache.loadBitmap(res.resid);

		if (bitmap != null) {
			photoBitmaps.add(bitmap);
			// The view was given this same list in onCreate, so it is refreshed after each
			// addition.
			photoView.populateViews();
			loadPhoto(resum, position+1);
		} else {
			showLoading();

			// The callback receives the activity, the list and this index.
			requester.queryFaultAttach(res,
					new FaultPhotoLoadCallback(this, resum, position));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_apply_fault_detail);

		setTitle("故障报修详细");

		consNoText = (TextView) findViewById(R.id.txt_cons_no);
		consNameText = ((TextView) findViewById(R.id.txt_cons_name));
		structAddrText = (TextView) findViewById(R.id.txt_structaddr);
		detailAddrText = ((TextView) findViewById(R.id.txt_detailaddr));
		urbanFlagText = ((TextView) findViewById(R.id.txt_urbanruralflag));
		telText = (TextView) findViewById(R.id.txt_tel);
		contactNameText = (TextView) findViewById(R.id.txt_contact_name);
		faultDescText = ((TextView) findViewById(R.id.txt_fault_desc));
		photoView = (CutPhotoHorizonView) findViewById(R.id.cutPhotoHorizonView);

		fault = (ApplyFaultBean) getIntent().getSerializableExtra("data");

		photoBitmaps = new ArrayList<Bitmap>();

		photoCache = new ImageCache(getContext());
		requester = new FaultApi(getContext());

		// Request errors and progress are silenced; this activity shows loading itself through
		// showLoading and hideLoading.
		requester.setShowErrorToast(false);

		requester.setShowProgress(false);
		photoView.setDeletable(false);
		photoView.setPhotos(photoBitmaps);

		// The "data" extra must be present, or these reads throw a NullPointerException.
		consNoText.setText(fault.consno);
		consNameText.setText(fault.consname);
		structAddrText.setText(fault.cityname + fault.countyname);
		detailAddrText.setText(fault.fault_addr);
		urbanFlagText.setText(ApplyFaultBean.urbanruralflagMap.get(fault.urbanruralflag));
		telText.setText(fault.accountid);
		contactNameText.setText(fault.contact_person);
		faultDescText.setText(fault.fault_desc);
		
		loadPhotos(fault.res);
	}

	public static ImageCache getPhotoCache(MyApplyFaultDetailActivity object) {
		return object.photoCache;
	}

	public static void loadPhotoAt(MyApplyFaultDetailActivity object,
			List resum, int position) {
		object.loadPhoto(resum, position);
	}

	public static List getPhotoBitmaps(MyApplyFaultDetailActivity object) {
		return object.photoBitmaps;
	}

	public static CutPhotoHorizonView getPhotoView(
			MyApplyFaultDetailActivity object) {
		return object.photoView;
	}

}
