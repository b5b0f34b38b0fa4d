/*
 * Collects an electricity service application: it fills cascading city, county and township
 * spinners from BusinessApplyApi queries, checks the form, and submits an ApplySubmitBusiBean.
 * Startup runs the shared Baidu LocationClient, and once a fix arrives or the timeout passes, the
 * listener stops it and requests the city list. Each city or county choice then queries the next
 * level down. Query results arrive through callback objects that are handed this activity, and the
 * static accessors at the bottom expose the spinners, adapters and lists that such code fills. The
 * chosen certificate photo becomes the background of certPhotoView, which is what validation
 * checks and upload reads.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplySubmitBusiBean;
import com.sc.SGPhone.Bean.CodeBean;
import com.sc.SGPhone.Bean.StreetBean;
import com.sc.SGPhone.Global.AyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumPickListener;
import unnamed.BusiDistrictCallback;
import unnamed.BusiStreetCallback;
import unnamed.BusiSubmitCallback;
import unnamed.BusinessApplyApi;
import unnamed.CertPhotoUploadCallback;
import unnamed.CityListCallback;
import com.sc.SGPhone.adapter.CutSpinnerAdapter;
import unnamed.ImageUtils;
import unnamed.PhoneValidator;
import unnamed.RequestTypeListCallback;
import unnamed.TakePhotoListener;
import unnamed.UserManager;

public class MyApplyBusiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult switches on the literals 1001 and 1002, which match these values.
     * MyApplyBusiListActivity also compares a result code against REQUEST_PICK_IMAGE, so changing
     * it affects both screens.
     */
    public static int REQUEST_PICK_IMAGE = 1001;
    public static int REQUEST_CAPTURE_IMAGE = 1002;

    private TextView contactNameView;  // 联系人名称
    private TextView detailAddrView;   // 详细地址
    private TextView phoneView;        // 手机号码
    private TextView homePhoneView;    // 固定电话

    private TextView certNoView;     // 证件号码
    private TextView certPhotoView; // 证件照片

    private TextView submitButton;   // 提交申请

    private Spinner consSortSpinner;   // 用户类型
    private Spinner requestTypeSpinner; // 申请类型
    private Spinner citySpinner;        // 城市
    private Spinner countySpinner;      // 区县
    private Spinner streetSpinner;      // 乡镇
    private Spinner certTypeSpinner;    // 证件类型

    private BusinessApplyApi businessService;

    private List<AddrBean> cities;
    private List<AddrBean> counties;
    private List<StreetBean> streets;
    private List<CodeBean> certTypes;
    private List<CodeBean> consSorts;
    private List<CodeBean> requestTypes;

    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countyAdapter;
    private ArrayAdapter<String> streetAdapter;
    private ArrayAdapter<String> certTypeAdapter;
    private ArrayAdapter<String> consSortAdapter;
    private ArrayAdapter<String> requestTypeAdapter;

    private LocationClient locationClient;
    private LocationCallback locationListener;
    /**
     * Set just before locationClient.start() in onCreate, so the 10 000 ms timeout is measured
     * from the moment locating begins.
     */
    private long locateStartTime = 0;
    private long locateTimeout = 10 * 1000; // 定位超时（毫秒）

    private CountySelectionListener countySelectionListener;

    /**
     * Last location handed to LocationCallback; it stays null until the first callback either
     * succeeds or times out.
     */
    private BDLocation location;

    /**
     * Placeholder spinner entry. Validation and the selection listeners compare against this exact
     * text, and list lookups subtract one from a position on the assumption that this entry sits
     * at position 0.
     */
    private final String noSelectionText = "请选择";

    /**
     * Both values equal the constants above (1001 and 1002).
     */
    final int pickImageRequestCode = 0x03e9;
    final int captureImageRequestCode = 0x03ea;

    /**
     * Receives fixes from the application-wide LocationClient. It reports each known error type
     * with a message, and it only ends locating on a fix that is not one of the three error types,
     * or once the timeout has passed.
     */
    class LocationCallback implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            boolean isLocated = false;
            if (location.getLocType() == BDLocation.TypeServerError) {
                showError("定位失败， 服务端网络定位问题");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                showError("定位失败，网络不同导致，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                showError("定位失败，无法获取有效定位依据导致，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            } else {
                isLocated = true;
            }
            // 定位成功或等待超时后停止定位并加载城市
            if( isLocated || System.currentTimeMillis() - locateStartTime > locateTimeout) {
                locationClient.stop();
                MyApplyBusiActivity.this.location = location;
                String addr = MyApplyBusiActivity.getLocation(MyApplyBusiActivity.this).getAddrStr();
                try {
                    addr = addr.replace(MyApplyBusiActivity.getLocation(MyApplyBusiActivity.this).getCountry(), "");
                    addr = addr.replace(MyApplyBusiActivity.getLocation(MyApplyBusiActivity.this).getProvince(), "");
                } catch (Exception e) {
                }
                MyApplyBusiActivity.this.loadCities();
            }
        }
    }

    /**
     * Shows progress before the query. CityListCallback receives this activity and can fill the
     * city list and adapter through the static accessors.
     */
    private void loadCities() {
        showProgress();
        businessService.queryCities(new CityListCallback(this));
    }

    /**
     * Receives either the placeholder or a city district number. For the placeholder it resets the
     * county spinner to that single entry with no request, which keeps position 0 as the
     * placeholder for the minus-one lookups.
     */
    private void loadCounties(String city) {
        if(TextUtils.equals(city, noSelectionText)) {
            countyAdapter.clear();
            countyAdapter.add(noSelectionText);
            hideProgress();
        } else {
            showProgress();
            businessService.queryCounties(city, new BusiDistrictCallback(this));
        }
    }

    private void loadRequestTypes() {
        showProgress();
        businessService.queryRequestTypes(new RequestTypeListCallback(this));
    }

    /**
     * Mirrors loadCounties one level down. The placeholder resets the street spinner locally, and
     * a county district number triggers a street query.
     */
    private void loadStreets(String county) {
        if(TextUtils.equals(county, noSelectionText)) {
            streetAdapter.clear();
            streetAdapter.add(noSelectionText);
            hideProgress();
        } else {
            showProgress();
            businessService.queryStreets(county, new BusiStreetCallback(this));
        }
    }

    /**
     * Nothing is sent unless validateForm passes. That guarantee is what lets buildSubmitBean
     * subtract one from every spinner position safely.
     */
    private void submitApplication() {
        if(!validateForm()) {
            return;
        }
        ApplySubmitBusiBean applyBean = buildSubmitBean();
        businessService.submitApply(applyBean, new BusiSubmitCallback(this));
    }

    /**
     * Maps each spinner position to its backing list by subtracting one for the placeholder. For
     * example, picking position 3 in the city spinner reads cities.get(2). This is only valid
     * after validateForm, which rejects any spinner left on the placeholder at position 0.
     */
    private ApplySubmitBusiBean buildSubmitBean() {
        ApplySubmitBusiBean applyBean = new ApplySubmitBusiBean();
        // The request type supplies two fields, its code as operate_status and its display name as
        // reason.
        applyBean.cons_sort_code = consSorts.get(consSortSpinner.getSelectedItemPosition() - 1).getProp_type_list();
        applyBean.operate_status = requestTypes.get(requestTypeSpinner.getSelectedItemPosition() - 1).getProp_type_list();
        applyBean.reason = requestTypes.get(requestTypeSpinner.getSelectedItemPosition() - 1).getProp_list_name();
        applyBean.city = cities.get(citySpinner.getSelectedItemPosition() - 1).getDistrict_no();
        applyBean.county = counties.get(countySpinner.getSelectedItemPosition() - 1).getDistrict_no();
        applyBean.township = streets.get(streetSpinner.getSelectedItemPosition() - 1).getValue();
        applyBean.cert_type_code = certTypes.get(certTypeSpinner.getSelectedItemPosition() - 1).getProp_type_list();
        applyBean.cert_name = certTypes.get(certTypeSpinner.getSelectedItemPosition() - 1).getProp_list_name();
        applyBean.cons_name = contactNameView.getText().toString();
        applyBean.province = "510000"; // 省份代码
        applyBean.addr = detailAddrView.getText().toString();
        applyBean.mobile = phoneView.getText().toString();
        applyBean.homephone = homePhoneView.getText().toString();
        applyBean.cert_no = certNoView.getText().toString();
        return applyBean;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so only one toast shows per
     * attempt; the order decides which problem the user sees first. The landline is optional and
     * only validated when filled in, while every other field is required.
     */
    private boolean validateForm() {
        boolean result = true;
        String detail = detailAddrView.getText().toString();
        String contact = contactNameView.getText().toString();
        String phone = phoneView.getText().toString();
        String homePhone = homePhoneView.getText().toString();
        String certNo = certNoView.getText().toString();
        String consSort = consSortSpinner.getSelectedItem().toString();
        String requestType = requestTypeSpinner.getSelectedItem().toString();
        String city = citySpinner.getSelectedItem().toString();
        String county = countySpinner.getSelectedItem().toString();
        String street = streetSpinner.getSelectedItem().toString();
        String certTypeString = certTypeSpinner.getSelectedItem().toString();
        // The certificate code is found by matching the selected display name against certTypes.
        // If no name matches, it stays empty, and the ID-card check below is skipped.
        String certCode = "";
        Drawable certPhoto = certPhotoView.getBackground();
        if(certTypes != null) {
            for(CodeBean bean: certTypes) {
                if(bean.getProp_list_name().equals(certTypeString)) {
                    certCode = bean.getProp_type_list();
                    break;
                }
            }
        }
        if(TextUtils.equals(consSort, noSelectionText)) {
            showToast("请选择用户类型！"); result = false;
        } else if( TextUtils.equals(requestType, noSelectionText)) {
            showToast("请选择申请业务！"); result = false;
        } else if( TextUtils.equals(city, noSelectionText)) {
            showToast("请选择城市！"); result = false;
        } else if( TextUtils.equals(county, noSelectionText)) {
            showToast("请选择区县！"); result = false;
        } else if( TextUtils.equals(street, noSelectionText)) {
            showToast("请选择县镇（街道）！"); result = false;
        } else if( TextUtils.isEmpty(detail)) {
            showToast("请填写详细地址！"); result = false;
        } else if( contact.length() < 2) {
            showToast("联系人名称不能少于两个字！"); result = false;
        } else if( !PhoneValidator.isMobileNumber(phone)) {
            showToast("请填写正确的移动电话号码！"); result = false;
        } else if( !TextUtils.isEmpty(homePhone) && !PhoneValidator.isPhoneNumber(homePhone) ) {
            showToast("请填写正确的固定电话号码！"); result = false;
        } else if( TextUtils.equals(certTypeString, noSelectionText)) {
            showToast("请选择证件类别！"); result = false;
        } else if( TextUtils.isEmpty(certNo)) {
            showToast("请填证件号码！"); result = false;
        } else if( certCode.equals("01") && !PhoneValidator.isIdCardNumber(certNo)) {
            showToast("请填写正确的证件号码！"); result = false;
        } else if( certPhoto == null) {
            showToast("请上传证件照片！"); result = false;
        }
        return result;
    }

    /**
     * Wires views, six placeholder-capable adapters and the selection listeners before any data
     * loads. It then registers the location listener and starts locating last, so the first
     * callback finds everything it touches already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_business);
        setTitleText("用电申请");
        detailAddrView = (TextView)this.findViewById(R.id.edt_detailaddr);
        phoneView = (TextView)this.findViewById(R.id.edt_tel);
        homePhoneView = (TextView)this.findViewById(R.id.edt_homephone);
        contactNameView = (TextView)this.findViewById(R.id.edt_contact_name);
        certNoView = (TextView)this.findViewById(R.id.edt_cert_no);

        certPhotoView = (TextView)this.findViewById(R.id.edt_cert_photo);
        submitButton = (TextView)this.findViewById(R.id.btn_submit);

        consSortSpinner = (Spinner)this.findViewById(R.id.spn_cons_sort_type);
        requestTypeSpinner = (Spinner)this.findViewById(R.id.spn_cons_request_type);
        citySpinner = (Spinner)this.findViewById(R.id.spn_cons_city);
        countySpinner = (Spinner)this.findViewById(R.id.spn_cons_county);
        streetSpinner = (Spinner)this.findViewById(R.id.spn_cons_street);
        certTypeSpinner = (Spinner)this.findViewById(R.id.spn_cons_cert_type);

        cities = new ArrayList<AddrBean>();
        counties = new ArrayList<AddrBean>();
        streets = new ArrayList<StreetBean>();
        certTypes = new ArrayList<CodeBean>();
        consSorts = new ArrayList<CodeBean>();
        requestTypes = new ArrayList<CodeBean>();

        cityAdapter = new CutSpinnerAdapter(this);
        countyAdapter = new CutSpinnerAdapter(this);
        streetAdapter = new CutSpinnerAdapter(this);
        certTypeAdapter = new CutSpinnerAdapter(this);
        consSortAdapter = new CutSpinnerAdapter(this);
        requestTypeAdapter = new CutSpinnerAdapter(this);

        // Kept in a field rather than created inline like the city listener, so getCountyListener
        // can hand out this same instance.
        countySelectionListener = new CountySelectionListener();

        citySpinner.setAdapter(cityAdapter);
        countySpinner.setAdapter(countyAdapter);
        streetSpinner.setAdapter(streetAdapter);
        certTypeSpinner.setAdapter(certTypeAdapter);
        consSortSpinner.setAdapter(consSortAdapter);
        requestTypeSpinner.setAdapter(requestTypeAdapter);

        citySpinner.setOnItemSelectedListener(new CitySelectionListener());
        countySpinner.setOnItemSelectedListener(countySelectionListener);
        submitButton.setOnClickListener(this);
        certPhotoView.setOnClickListener(this);

        // Loading display is turned off on the service; this activity calls showProgress itself
        // before each query.
        businessService = new BusinessApplyApi(this);
        businessService.setShowLoading(false);
        // The client is shared through AyApplication, so this activity must unregister its
        // listener in onDestroy.
        locationClient = AyApplication.locationClient;
        locationListener = new LocationCallback();
        locationClient.registerLocationListener(locationListener);

        // Pre-fills the mobile field with the stored user's phone, which the user may still edit.
        phoneView.setText((new UserManager(getActivityContext()).getUser()).phone);

        locateStartTime = System.currentTimeMillis();
        showProgress();
        locationClient.start();
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick or capture leaves the previous photo in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            Bitmap bitmap;
            Uri uri;
            String fileName;
            switch(requestCode) {
                // Album pick: the returned Uri is resolved to a file path, decoded with the bounds
                // 400 and 300, and set as the background only when decoding gives a bitmap. Any
                // exception is printed and leaves the old background.
                case 1001:
                    uri = data.getData();
                    fileName = ImageUtils.getPathFromUri(getActivityContext(), uri);
                    try {
                        bitmap = ImageUtils.decodeBitmap(fileName, 400, 300);
                        if (bitmap != null)
                            certPhotoView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Camera capture reads a fixed file named image.jpg in the external storage root,
                // so whatever launches the camera must write the photo to that same path.
                case 1002:
                    String path = Environment.getExternalStorageDirectory() + "/"+ "image.jpg";
                    bitmap = ImageUtils.decodeBitmap(path, 400, 300);
                    certPhotoView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    break;
            }
        }
    }

    /**
     * Stops and unregisters on the shared client so it no longer calls back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
    }

    /**
     * Drives the first step of the cascade. A real city loads its counties by district number, and
     * the placeholder clears the county spinner.
     */
    class CitySelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int positionIndex, long l) {
            if(TextUtils.equals(adapterView.getSelectedItem().toString(), noSelectionText)) {
                loadCounties(noSelectionText);
            } else {
                // Subtracts one because position 0 is the placeholder entry, so position 1 maps to
                // cities.get(0).
                loadCounties(cities.get(positionIndex - 1).getDistrict_no());
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Same pattern one level down. A county choice loads its streets, and the placeholder resets
     * the street spinner.
     */
    public class CountySelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int positionIndex, long l) {
            if(TextUtils.equals(adapterView.getSelectedItem().toString(), noSelectionText)) {
                loadStreets(noSelectionText);
            } else {
                loadStreets(counties.get(positionIndex - 1).getDistrict_no());
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * The two registered views route here. The photo field opens the source chooser, and the
     * submit button runs validation and submission.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.edt_cert_photo:
                showPhotoSourceDialog();
                break;
            case R.id.btn_submit:
                submitApplication();
                break;
            default:
        }
    }

    /**
     * Offers camera or album. The listeners receive this activity, and their results return
     * through onActivityResult with codes 1001 or 1002.
     */
    private void showPhotoSourceDialog() {
        showChoiceDialog("选择证件照片来源", null, "拍照", new TakePhotoListener(this), "相册", new AlbumPickListener(this));
    }

    /**
     * Sends the bitmap currently shown as the photo background. If the background is absent or not
     * a BitmapDrawable, the cast or getBitmap throws, the exception is swallowed, and null is
     * passed to uploadPic.
     */
    private void uploadCertPhoto(String fileName) {
        Bitmap bitmap = null;
        Drawable d = certPhotoView.getBackground();
        try {
            bitmap = ((BitmapDrawable)d).getBitmap();
        } catch(Exception ex) {
        }
        businessService.uploadPic(fileName, bitmap, new CertPhotoUploadCallback(this));
    }

    /**
     * Static accessors from here down let code holding an instance, such as the callbacks given
     * this activity, reach private spinners, adapters and lists, swap the backing lists, or
     * trigger reloads and uploads.
     */
    public static Spinner getCountySpinner(MyApplyBusiActivity instance) {
        return instance.countySpinner;
    }

    public static Spinner getRequestTypeSpinner(MyApplyBusiActivity instance) {
        return instance.requestTypeSpinner;
    }

    public static ArrayAdapter getCountyAdapter(MyApplyBusiActivity instance) {
        return instance.countyAdapter;
    }

    public static BDLocation getLocation(MyApplyBusiActivity instance) {
        return instance.location;
    }

    public static void setCities(MyApplyBusiActivity instance, List<AddrBean> cities) {
        instance.cities = cities;
    }

    public static void setCounties(MyApplyBusiActivity instance, List<AddrBean> counties) {
        instance.counties = counties;
    }

    public static void setStreets(MyApplyBusiActivity instance, List<StreetBean> streets) {
        instance.streets = streets;
    }

    public static CountySelectionListener getCountyListener(MyApplyBusiActivity instance) {
        return instance.countySelectionListener;
    }

    public static ArrayAdapter getStreetAdapter(MyApplyBusiActivity instance) {
        return instance.streetAdapter;
    }

    public static ArrayAdapter getCertTypeAdapter(MyApplyBusiActivity instance) {
        return instance.certTypeAdapter;
    }

    public static Spinner getCertTypeSpinner(MyApplyBusiActivity instance) {
        return instance.certTypeSpinner;
    }

    public static Spinner getCitySpinner(MyApplyBusiActivity instance) {
        return instance.citySpinner;
    }

    public static ArrayAdapter getCityAdapter(MyApplyBusiActivity instance) {
        return instance.cityAdapter;
    }

    public static Spinner getStreetSpinner(MyApplyBusiActivity instance) {
        return instance.streetSpinner;
    }

    public static ArrayAdapter getConsSortAdapter(MyApplyBusiActivity instance) {
        return instance.consSortAdapter;
    }

    public static ArrayAdapter getRequestTypeAdapter(MyApplyBusiActivity instance) {
        return instance.requestTypeAdapter;
    }

    public static Spinner getConsSortSpinner(MyApplyBusiActivity instance) {
        return instance.consSortSpinner;
    }

    public static List<CodeBean> getConsSorts(MyApplyBusiActivity instance) {
        return instance.consSorts;
    }

    public static List<CodeBean> getCertTypes(MyApplyBusiActivity instance) {
        return instance.certTypes;
    }

    public static List<CodeBean> getRequestTypes(MyApplyBusiActivity instance) {
        return instance.requestTypes;
    }

    public static void reloadRequestTypes(MyApplyBusiActivity instance) {
        instance.loadRequestTypes();
    }

    public static void uploadCertPhotoOf(MyApplyBusiActivity instance, String fileName) {
        instance.uploadCertPhoto(fileName);
    }
}
