/*
 * Provides the fault repair form. On creation it starts a locate on the shared LocationClient.
 * LocationReceiver finishes on a usable result, or on an error result that arrives more than
 * locateTimeout ms after the start, and then loads cities. Choosing a city loads counties, and
 * choosing a county rebuilds the urban-rural spinner. Every spinner keeps the 请选择 hint at position
 * 0, so each backing list is indexed by position minus one. Submitting validates the fields,
 * builds an ApplySubmitFaultBean from the spinners, text fields and location, and sends it through
 * FaultApi; uploadPhoto sends photos one index at a time and shows a success dialog once the index
 * passes the end.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyFaultBean;
import com.sc.SGPhone.Bean.ApplySubmitFaultBean;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.StreetBean;
import com.sc.SGPhone.Global.AyApplication;
import com.sc.SGPhone.View.CutPhotoHorizonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FaultDropDownTouchListener;
import unnamed.FaultFinishClickListener;
import unnamed.FaultConsItemClickListener;
import unnamed.FaultDescriptionLengthWatcher;
import unnamed.PhotoCameraClickListener;
import unnamed.PhotoGalleryClickListener;
import unnamed.FaultDistrictCallback;
import unnamed.FaultCityCallback;
import unnamed.FaultSubmitCallback;
import unnamed.FaultResourceUploadCallback;
import unnamed.ConsFilter;
import com.sc.SGPhone.adapter.CutSpinnerAdapter;
import unnamed.ConsCache;
import unnamed.UserManager;
import unnamed.FaultApi;
import unnamed.ImageUtils;
import unnamed.PhoneValidator;

public class MyApplyFaultActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Adapter over the customer list for the consumer-number autocomplete; filtering is delegated
	 * to a new ConsFilter on each getFilter call.
	 */
	public static class ConsAdapter extends BaseAdapter implements Filterable {
		private List<ConsBean> items;

		public ConsAdapter(List<ConsBean> consList) {
			this.items = consList;
		}

		/**
		 * Static accessor that returns the backing list, the same list object passed to the
		 * constructor.
		 */
		public static List getItems(ConsAdapter adapter) {
			return adapter.items;
		}

		public int getCount() {
			// A null list counts as empty, so the dropdown shows no rows instead of failing.
			return items == null ? 0 : items.size();
		}

		@Override
		public Filter getFilter() {
			return new ConsFilter(this);
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return (long) position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call; convertView is not reused.
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.listview_cons_applyfault, null);

			ConsBean bean = items.get(position);

			TextView consnoView = (TextView) view
					.findViewById(R.id.txt_cons_no);
			TextView consNameView = (TextView) view
					.findViewById(R.id.txt_cons_name);

			// The number is shown in brackets, e.g. consno 123 becomes [123].
			consnoView.setText("[" + bean.consno + "]");
			consNameView.setText(bean.consname);

			return view;
		}
	}

	/**
	 * Reloads the county spinner whenever the city spinner selection changes.
	 */
	class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Choosing the hint row passes the hint itself to loadCounties, which resets the
			// county spinner to just the hint instead of querying.
			if (TextUtils.equals(parent.getSelectedItem().toString(), selectHint)) {
				loadCounties(selectHint);
			} else {
				// 第一项是“请选择”，城市列表从第二项开始
				loadCounties(cityList.get(position - 1).getDistrict_no());
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	public class CountyItemSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Both branches rebuild the urban-rural spinner from the same static map, so the
			// county chosen does not change its contents.
			if (TextUtils.equals(parent.getSelectedItem().toString(), selectHint)) {
				loadUrbanRuralFlags();
			} else {
				loadUrbanRuralFlags();
			}

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * Receives results from the shared LocationClient started by startLocating.
	 */
	class LocationReceiver implements BDLocationListener {

		public void onReceiveLocation(BDLocation bdLocation) {
			boolean finished = false;

			// The three error types show a message and leave finished false; any other location
			// type counts as a usable result.
			if (bdLocation.getLocType() == BDLocation.TypeServerError) {
				showMessage("定位失败，" + " 服务端网络定位问题");
			} else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
				showMessage("定位失败，" + "网络不同导致，请检查网络是否通畅");
			} else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
				showMessage("定位失败，" + "无法获取有效定位依据导致，"
						+ "一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			} else {
				finished = true;
			}

			// 定位成功或等待超时后结束定位
			if (finished
					|| System.currentTimeMillis() - lastLocateTime > locateTimeout) {
				hideLoading();

				locationClient.stop();

				// On a timeout the failed BDLocation is stored as well, so currentLocation is set
				// whenever this block runs.
				currentLocation = bdLocation;

				String address = getLocation(MyApplyFaultActivity.this)
						.getAddrStr();

				// Removes the country and then the province name from the address text; a null
				// address throws inside the try and is left as it is.
				try {
					address = address.replace(getLocation(
							MyApplyFaultActivity.this).getCountry(), "");
					address = address.replace(getLocation(
							MyApplyFaultActivity.this).getProvince(), "");
				} catch (Exception e) {
				}
				// The startup locate (addressOnly false) goes on to load cities; a locate started
				// from the location view only fills the detail address.
				if (!addressOnlyMode) {
					loadCities();
				} else {
					detailAddrText.setText(address);
				}

			}
		}

	}

	/**
	 * Non-final static copies of the request codes. The switch in onActivityResult uses the final
	 * pickRequestCode and captureRequestCode because case labels must be constants, and the values
	 * in each pair match.
	 */
	public static int galleryRequestCode = 1001;
	final int pickRequestCode = 1001;

	public static int cameraRequestCode = 1002;

	final int captureRequestCode = 1002;

	private AutoCompleteTextView consNoEdit;
	private TextView consNameText;
	/**
	 * Customer list backing consAdapter; onCreate fills it from ConsCache, and it is the same
	 * object the adapter holds.
	 */
	private List<ConsBean> consList;
	private ConsAdapter consAdapter;

	private View locationView;

	private Spinner citySpinner;
	private Spinner countySpinner;

	private ArrayAdapter<String> cityAdapter;
	private ArrayAdapter<String> countyAdapter;

	private Spinner streetSpinner;
	/**
	 * Spinner backing lists; list index is adapter position minus one because position 0 of each
	 * spinner holds selectHint.
	 */
	private List<AddrBean> cityList;
	private List<AddrBean> countyList;
	private List<StreetBean> streetList;
	private ArrayAdapter<String> streetAdapter;
	private CountyItemSelectedListener countyListener;

	private TextView detailAddrText;
	private TextView telText;
	private TextView contactNameText;
	private EditText faultDescEdit;

	private TextView submitText;

	private CutPhotoHorizonView photoView;

	private Button addPicButton;

	private List<Bitmap> photoBitmaps;

	private BDLocation currentLocation;

	private LocationClient locationClient;

	private LocationReceiver locationReceiver;

	/**
	 * Start time of the current locate in ms, compared by LocationReceiver against locateTimeout
	 * (10000 ms).
	 */
	private long lastLocateTime = 0;

	private long locateTimeout = 10000;

	private FaultApi requester;

	/**
	 * Set by startLocating and read by LocationReceiver to choose between loading cities and
	 * filling the detail address.
	 */
	private boolean addressOnlyMode;

	private final String selectHint = "请选择";

	/**
	 * Upper bound checked in validateForm: a 256-character description passes and a 257-character
	 * one fails.
	 */
	private final int maxDescLength = 256;

	private void choosePhotoSource() {
		// At most three photos: the source dialog opens only while fewer than three are held, so a
		// fourth is refused with a toast.
		if (photoBitmaps.size() < 3) {
			showChooseDialog("选择照片来源", null, "拍照",
					new PhotoCameraClickListener(this), "相册",
					new PhotoGalleryClickListener(this));
		} else {
			showToast("最多只能上传三张照片");
		}
	}

	private void loadCities() {
		showLoading();
		requester.queryCities(new FaultDistrictCallback(this));
	}

	private void loadCounties(String citycode) {
		// The hint value acts as a reset: the county spinner is cleared to the single hint row and
		// no request is made. A real city code sends a county query handled by FaultCityCallback.
		if (TextUtils.equals(citycode, selectHint)) {
			countyAdapter.clear();
			countyAdapter.add(selectHint);
			hideLoading();
		} else {
			showLoading();
			requester.queryCounties(citycode, new FaultCityCallback(this));
		}
	}

	private void loadUrbanRuralFlags() {
		// Clears both streetList and the adapter before refilling them so they stay aligned.
		// Adapter position p maps to streetList index p-1, after the leading hint row.
		streetList.clear();
		streetAdapter.clear();
		streetAdapter.add(selectHint);
		for (Map.Entry<String, String> entry : ApplyFaultBean.urbanruralflagMap
				.entrySet()) {
			StreetBean bean = new StreetBean();

			bean.setValue(entry.getKey());
			bean.setName(entry.getValue());

			streetList.add(bean);
			streetAdapter.add(bean.getName());
		}
		streetAdapter.notifyDataSetChanged();
	}

	private void submitFault() {
		// Nothing is sent unless every check in validateForm passes.
		if (validateForm()) {
			ApplySubmitFaultBean fault = buildSubmitBean();

			requester.submitFault(fault, new FaultSubmitCallback(this));
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is toasted. For example, with a city
	 * chosen but no county, only 请选择区县 is shown even if other fields are empty.
	 */
	private boolean validateForm() {
		boolean result = false;

		String address = detailAddrText.getText().toString();
		String contactName = contactNameText.getText().toString();
		String phone = telText.getText().toString();
		String description = faultDescEdit.getText().toString();
		String cityName = citySpinner.getSelectedItem().toString();
		String countyName = countySpinner.getSelectedItem().toString();

		if (TextUtils.equals(cityName, selectHint)) {
			showToast("请选择城市！");
		} else if (TextUtils.equals(countyName, selectHint)) {
			showToast("请选择区县！");
		} else if (TextUtils.isEmpty(address)) {
			showToast("请填写故障地址！");
		} else if (contactName.length() < 2) {
			showToast("联系人名称不能少于两个字！");
		} else if (!PhoneValidator.isValidPhone(phone)) {
			showToast("请填写正确的移动电话号码！");
		} else if (description.length() < 5) {
			showToast("故障描述不能少于5个字！");
		} else if (description.length() > maxDescLength) {
			showToast("故障描述不能大于" + maxDescLength + "个字！");
		} else {
			result = true;
		}

		return result;
	}

	private ApplySubmitFaultBean buildSubmitBean() {
		ApplySubmitFaultBean fault = new ApplySubmitFaultBean();

		// Subtracting one skips the hint row. submitFault calls this only after validateForm has
		// rejected hint selections, so both positions here are at least 1.
		fault.citycode = cityList.get(citySpinner.getSelectedItemPosition() - 1)
				.getDistrict_no();
		fault.countycode = countyList.get(
				countySpinner.getSelectedItemPosition() - 1).getDistrict_no();
		int streetPosition = streetSpinner.getSelectedItemPosition();
		// Street position 0 is the hint row, so an unchosen urban-rural flag falls back to the
		// code 01.
		fault.urbanruralflag = streetPosition > 0 ? streetList.get(
				streetPosition - 1).getValue() : "01";
		fault.custno = consNoEdit.getText().toString();
		fault.custname = consNameText.getText().toString();
		fault.contactname = contactNameText.getText().toString();
		fault.contactaddr = detailAddrText.getText().toString();
		fault.tel = telText.getText().toString();
		fault.acceptContent = faultDescEdit.getText().toString();
		fault.type = ApplySubmitFaultBean.TYPE_REPAIR;

		// currentLocation must already have been set by LocationReceiver before submission.
		double latitude = currentLocation.getLatitude();
		double longitude = currentLocation.getLongitude();
		// GPS is sent only when both coordinates are positive, as latitude then longitude with six
		// decimals, e.g. 30.5 and 104.06 give 30.500000 104.060000.
		if (latitude > 0 && longitude > 0) {
			fault.gps = String.format("%f %f", latitude, longitude);
		}
		return fault;
	}

	private void startLocating(boolean addressOnly) {
		// Records the mode and start time before starting the client, so LocationReceiver sees
		// both when its first result arrives.
		addressOnlyMode = addressOnly;

		lastLocateTime = System.currentTimeMillis();

		locationClient.start();

		showLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case pickRequestCode:
				Uri selectedImage = data.getData();
				// Resolves the gallery Uri to a file path and decodes it with the 400 by 300 size
				// passed to ImageUtils. Any exception is printed and the photo is skipped.
				String realPath = ImageUtils.getRealPath(getContext(),
						selectedImage);

				try {
					Bitmap bitmap = ImageUtils.decodeSampledBitmap(realPath,
							400, 300);

					if (bitmap != null) {
						photoBitmaps.add(bitmap);
						// populateViews is called after each add so the photo strip is rebuilt
						// with the new bitmap.
						photoView.populateViews();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case captureRequestCode:
				// The camera photo is read from image.jpg at the root of external storage rather
				// than from data; a null bitmap adds nothing.
				Bitmap bitmap = ImageUtils.decodeSampledBitmap(
						Environment.getExternalStorageDirectory() + "/image.jpg",
						400, 300);
				if (bitmap != null) {
					photoBitmaps.add(bitmap);
					photoView.populateViews();
				}
				break;
			default:
				break;
			}

		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_location:
			// Relocates in address-only mode, which fills the detail address without reloading
			// cities.
			startLocating(true);
			break;
		case R.id.btn_add_pic:
			choosePhotoSource();
			break;
		case R.id.btn_submit:
			submitFault();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_apply_fault);

		setTitle("故障报修");

		consNoEdit = (AutoCompleteTextView) findViewById(R.id.edit_cons_no);
		consNameText = ((TextView) findViewById(R.id.edt_cons_name));
		detailAddrText = (TextView) findViewById(R.id.edt_detailaddr);

		locationView = findViewById(R.id.view_location);
		telText = (TextView) findViewById(R.id.edt_tel);
		contactNameText = (TextView) findViewById(R.id.edt_contact_name);
		faultDescEdit = (EditText) findViewById(R.id.edt_acceptContent);
		submitText = (TextView) findViewById(R.id.btn_submit);

		citySpinner = (Spinner) findViewById(R.id.spn_cons_city);
		countySpinner = (Spinner) findViewById(R.id.spn_cons_county);
		streetSpinner = (Spinner) findViewById(R.id.spn_cons_street);
		addPicButton = (Button) findViewById(R.id.btn_add_pic);

		photoView = (CutPhotoHorizonView) findViewById(R.id.cutPhotoHorizonView);

		// Cached customers are copied into a new list that consAdapter then holds; a null cache
		// result leaves the list empty.
		consList = new ArrayList<ConsBean>();
		ConsCache consCache = new ConsCache(getContext());
		List<ConsBean> cachedConsList = consCache.getConsList();
		if (cachedConsList != null) {
			consList.addAll(cachedConsList);
		}
		cityList = new ArrayList<AddrBean>();
		countyList = new ArrayList<AddrBean>();
		streetList = new ArrayList<StreetBean>();
		photoBitmaps = new ArrayList<Bitmap>();

		consAdapter = new ConsAdapter(consList);

		cityAdapter = new CutSpinnerAdapter(this);
		countyAdapter = new CutSpinnerAdapter(this);
		streetAdapter = new CutSpinnerAdapter(this);
		countyListener = new CountyItemSelectedListener();

		consNoEdit.setAdapter(consAdapter);
		citySpinner.setAdapter(cityAdapter);
		countySpinner.setAdapter(countyAdapter);
		streetSpinner.setAdapter(streetAdapter);
		photoView.setPhotos(photoBitmaps);

		citySpinner.setOnItemSelectedListener(new CityItemSelectedListener());
		countySpinner.setOnItemSelectedListener(countyListener);
		locationView.setOnClickListener(this);
		addPicButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		consNoEdit
				.setOnTouchListener(new FaultDropDownTouchListener(this));
		consNoEdit
				.setOnItemClickListener(new FaultConsItemClickListener(this));
		faultDescEdit
				.addTextChangedListener(new FaultDescriptionLengthWatcher(this));

		// FaultApi's own progress display is turned off; this activity shows and hides its loading
		// indicator itself.
		requester = new FaultApi(this);
		requester.setShowProgress(false);

		// The LocationClient is shared through AyApplication, so the receiver registered here is
		// unregistered again in onDestroy.
		locationClient = AyApplication.locationClient;
		locationReceiver = new LocationReceiver();
		locationClient.registerLocationListener(locationReceiver);

		UserManager userManager = new UserManager(getContext());

		// Prefills the phone field with the stored user's phone.
		telText.setText(userManager.getUser().phone);

		// The startup locate runs with addressOnly false, so its result leads to loading cities.
		startLocating(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the client and unregisters the receiver so the shared client no longer calls into
		// a destroyed activity.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationReceiver);
	}

	/**
	 * Static accessors that expose private fields and methods to code outside this class holding a
	 * reference to the activity.
	 */
	public static List getConsList(MyApplyFaultActivity object) {
		return object.consList;
	}

	public static ArrayAdapter getCityAdapter(MyApplyFaultActivity object) {
		return object.cityAdapter;
	}

	public static ArrayAdapter getCountyAdapter(MyApplyFaultActivity object) {
		return object.countyAdapter;
	}

	public static void setCityList(MyApplyFaultActivity object, List citylist) {
		object.cityList = citylist;
	}

	public static void setCountyList(MyApplyFaultActivity object, List countyList) {
		object.countyList = countyList;
	}

	public static CountyItemSelectedListener getCountyListener(
			MyApplyFaultActivity object) {
		return object.countyListener;
	}

	public static BDLocation getLocation(MyApplyFaultActivity object) {
		return object.currentLocation;
	}

	public static TextView getConsNameText(MyApplyFaultActivity object) {
		return object.consNameText;
	}

	public static Spinner getCountySpinner(MyApplyFaultActivity object) {
		return object.countySpinner;
	}

	public static EditText getFaultDescEdit(MyApplyFaultActivity object) {
		return object.faultDescEdit;
	}

	public static Spinner getCitySpinner(MyApplyFaultActivity object) {
		return object.citySpinner;
	}

	public static AutoCompleteTextView getConsNoEdit(MyApplyFaultActivity object) {
		return object.consNoEdit;
	}

	public static List getPhotoBitmaps(MyApplyFaultActivity object) {
		return object.photoBitmaps;
	}

	public static void uploadPhotosFor(MyApplyFaultActivity object,
			String faultno, List photoBitmaps) {
		object.uploadPhotos(faultno, photoBitmaps);

	}

	public static void uploadPhotoFor(MyApplyFaultActivity object,
			String faultno, List photoBitmaps, int position) {
		object.uploadPhoto(faultno, photoBitmaps, position);

	}

	/**
	 * Uploads start at index 0; each step sends one photo with a FaultResourceUploadCallback that
	 * carries faultno, the list and the index.
	 */
	private void uploadPhotos(String faultno, List<Bitmap> photos) {
		uploadPhoto(faultno, photos, 0);
	}

	private void uploadPhoto(String faultno, List<Bitmap> photos, int index) {
		// When the index reaches the end or the list is null, the success dialog is shown instead
		// of another upload. For example, index 2 with two photos, or index 0 with none.
		if(photos != null && photos.size() > index) {
			showLoading();
			requester.uploadFaultPic("pic", faultno,
					photos.get(index), new FaultResourceUploadCallback(this, faultno, photos, index));
		}else{
			showDialog("提交成功", new FaultFinishClickListener(this));
		}
	}

}
