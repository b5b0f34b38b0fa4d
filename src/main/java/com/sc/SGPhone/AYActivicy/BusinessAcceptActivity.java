/*
 * Collects an electricity application on Android. The screen fills its choice lists from server
 * replies, takes an ID photo, checks the input and turns the form into encrypted XML. Calls
 * through BusinessAcceptDAO report back to onTaskFinished, which acts on the shared stage field.
 * "all" fills the customer, certificate and reason lists, then "02" fetches cities under code
 * 510000, "03" and "04" fill the county and street lists, and "submit" uploads the photo under the
 * returned application number. The photo is kept only as the background drawable of certPhotoEdit,
 * which validation, upload and the image pickers all read or write.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.BusinessAcceptDAO;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

import unnamed.JsonParser;
import unnamed.PhotoClickListener;
import unnamed.SubmitClickListener;
import unnamed.CitySelectListener;
import unnamed.CountySelectListener;
import unnamed.PicLoadCallback;
import unnamed.PicSubmitCallback;
import unnamed.Encryptor;
import unnamed.TaskCallback;
import unnamed.InputValidator;
import unnamed.SpinnerBinder;
import unnamed.DialogHelper;
import unnamed.ProgressHelper;

/**
 * Acts as the TaskCallback for its own DAO requests, so every address or code-list reply arrives
 * at onTaskFinished and is told apart only by the stage field.
 */
public class BusinessAcceptActivity extends ZscdBaseActivity implements TaskCallback {
    View contentView = null;
    Spinner sortSpinner;
    Spinner certSpinner;
    Spinner requestSpinner;
    Button submitButton;
    TextView appNoView;
    Spinner citySpinner;
    Spinner countySpinner;
    Spinner streetSpinner;
    public  EditText addrEdit;
    public  EditText contactNameEdit;
    public  EditText mobileEdit;
    public  EditText homePhoneEdit;
    public  EditText certNoEdit;
    public  EditText certPhotoEdit;

    /**
     * Static so that static helpers can reach a Context. It is set in onCreate and used by
     * onActivityResult to resolve the picked image's path.
     */
    public static Context appContext;

    /**
     * Each code array runs parallel to its value array: index i of the codes is the id that goes
     * with the label at index i of the values.
     */
    String[] sortCodes;
    public  SpinnerBinder sortAdapter = null;
    String[] sortValues;
    String[] certCodes;
    public  SpinnerBinder certAdapter = null;
    String[] certValues;
    String[] requestCodes;
    public  SpinnerBinder requestAdapter = null;
    String[] requestValues;

    String[] cityCodes;
    SpinnerBinder cityAdapter = null;
    String[] countyCodes;
    SpinnerBinder countyAdapter = null;
    String[] streetCodes;
    public SpinnerBinder streetAdapter = null;
    /**
     * Starts with province 510000 in onCreate. Its entries supply the spinner preselections, and
     * buildXml casts each key to String and calls toString on each value.
     */
    public Map formData;

    public Drawable photoDrawable;

    /**
     * Selects how onTaskFinished reads the next reply. It must be set before each request so the
     * reply can be matched, and onTaskFinished itself moves it from "busi" to "all" and from "all"
     * to "02".
     */
    public String stage = "busi";
    String pendingText="";
    public String httpMethod = "PUT";

    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera shot.
     */
    final int REQUEST_PICK_IMAGE = 1001;
    final int REQUEST_TAKE_PHOTO = 1002;

    /**
     * 根据目标宽高计算采样率，图片不超过目标尺寸时默认为4
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Takes the smaller of the two rounded ratios. For example, 1600x1200 to 400x300 gives
        // ratios 4 and 4, so 4, while 2000x1000 gives 5 and 3, so 3. If neither side exceeds the
        // target, the default 4 is kept.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 4;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float)height / (float)reqHeight);
            int widthRatio = Math.round((float)width / (float)reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * pathName: 照片路径
     *
     * @param pathName
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight
        // without allocating pixels, and the second decodes the shrunk bitmap with the computed
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Maps a Uri to a filesystem path, or returns null when it can't. Document Uris on API 19+ are
     * split by provider. Plain content Uris query the _data column directly, and file Uris return
     * their path.
     */
    public static String getPathFromUri(final Context cx, Uri uri) {
        String retval = null;

        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(cx,uri)){//api版本19及以上的文档uri
            if(BusinessAcceptActivity.isExternalStorageDocument(uri)){
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split =docId.split(":");
                final String type=split[0];
                // An external storage id such as "primary:DCIM/a.jpg" becomes the storage root
                // plus "/DCIM/a.jpg". Only the primary volume is mapped, and any other volume
                // leaves retval null.
                if("primary".equalsIgnoreCase(type)){
                    retval = android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }else if(BusinessAcceptActivity.isDownloadsDocument(uri)){
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(id).longValue());
                    retval = BusinessAcceptActivity.getDataColumn(cx,contentUri,null,null);
                } catch (NumberFormatException e) {
                    retval = null;
                }
            }else if (BusinessAcceptActivity.isMediaDocument(uri)) {
                final String docId =
                        DocumentsContract.getDocumentId(uri);
                final String[] split =
                        docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                // A media id such as "image:42" picks the image table by its prefix and then
                // queries _data for _id 42.
                if ("image".equals(type)) {
                    contentUri =  android.provider.MediaStore.Images.Media
                            .EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri =
                            android.provider.MediaStore.Video.Media
                                    .EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri =
                            android.provider.MediaStore.Audio.Media
                                    .EXTERNAL_CONTENT_URI;
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[] {
                        split[1]
                };
                retval = BusinessAcceptActivity
                        .getDataColumn(cx, contentUri, selection,
                                selectionArgs);
            }
        }else if("content".equalsIgnoreCase(uri.getScheme())){//uri为content的方式

            // For the photos-app authority, the last path segment is returned as is rather than
            // querying _data.
            if(isGooglePhotosUri(uri))
                retval=uri.getLastPathSegment();
            else
                retval=BusinessAcceptActivity.getDataColumn(cx, uri, null, null);
        }else if("file".equalsIgnoreCase(uri.getScheme())){//uri为file的方式
            retval=uri.getPath();
        }
        return retval;
    }

    public static String getDataColumn(Context context, Uri uri,
                                       String selection, String[] selectionArgs) {
        // Reads the _data column of the first matching row; a null cursor or no rows gives null.
        // The finally block closes the cursor on every path, including the early return and a
        // throw from getColumnIndexOrThrow.
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Each of these predicates compares the Uri's authority exactly against one provider string; a
     * null authority gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents"
                .equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri
                .getAuthority());
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * These static wrappers give outside code access to the private validateInput, checkLogin and
     * buildXml. showProgress runs checkLogin, which only shows the progress dialog.
     */
    public static boolean isInputValid(BusinessAcceptActivity activity) {
        return activity.validateInput();
    }

    public static void showProgress(BusinessAcceptActivity activity) {
        activity.checkLogin();
    }

    public static String buildRequestXml(BusinessAcceptActivity activity) {
        return activity.buildXml();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        title="用电申请";
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.business_accept_view,null);

        //设置context
        BusinessAcceptActivity.setAppContext(this);

        // formData starts empty except for province 510000, the same code the "02" request uses as
        // the parent of the city list.
        formData = new HashMap();
        formData.put("province", "510000");
        sortSpinner = (Spinner)view.findViewById(R.id.spn_cons_sort_type);//客户类型：下拉列表（单选框）
        certSpinner = (Spinner)view.findViewById(R.id.spn_cons_cert_type);//证件类别：下拉列表（单选框）
        requestSpinner = (Spinner)view.findViewById(R.id.spn_cons_request_type);//申请理由：下拉列表（单选框）

        citySpinner = (Spinner)view.findViewById(R.id.spn_cons_city);//城市： 下拉列表（单选框）
        countySpinner = (Spinner)view.findViewById(R.id.spn_cons_county);//区县： 下拉列表（单选框）
        streetSpinner = (Spinner)view.findViewById(R.id.spn_cons_street);//乡镇（街道）： 下拉列表（单选框）

        appNoView = (TextView) view.findViewById(R.id.txtView_Appno);//申请编号：普通文本

        addrEdit = (EditText)view.findViewById(R.id.edt_cons_addr);//详细地址：多行文本
        contactNameEdit = (EditText)view.findViewById(R.id.edt_cons_contact_name);//联系人姓名：文本框
        mobileEdit = (EditText)view.findViewById(R.id.edt_cons_mobilephone);//移动电话：文本框
        homePhoneEdit = (EditText)view.findViewById(R.id.edt_cons_homephone);//家庭电话：文本框
        certNoEdit = (EditText)view.findViewById(R.id.edt_cert_no);//证件编号：文本框
        certPhotoEdit = (EditText)view.findViewById(R.id.edt_cert_photo);//上传证件照片：图片
        submitButton = (Button)view.findViewById(R.id.btn_cons_kaitong_btnok);//提交按钮：按钮
        // Clicks on the photo field and on the submit button are handled by listener objects that
        // are given this activity.
        certPhotoEdit.setOnClickListener(new PhotoClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        contentLayout.addView(view);
        mobileEdit.setText(AyUser.getUSER_NO());

        // Setting stage to "all" before the request makes the first reply fill the customer,
        // certificate and reason spinners, after which onTaskFinished chains on to the city list.
        stage = "all";
        loadAddresses(stage, "");
    }

    /**
     * Checks the fields in a fixed order and shows a dialog for the first failure only, returning
     * false. A spinner left on the "请选择" placeholder counts as unselected. A spinner with no
     * selection throws inside its try and leaves null, which does not equal the placeholder and so
     * passes. The photo check only tests that certPhotoEdit has a background.
     */
    private boolean validateInput(){
        String address = addrEdit.getText().toString();
        String contactName = contactNameEdit.getText().toString();
        String mobilePhone = mobileEdit.getText().toString();
        String homePhone = homePhoneEdit.getText().toString();
        String certNo = certNoEdit.getText().toString();
        Drawable certPhoto = certPhotoEdit.getBackground();
        String city = null;
        boolean valid = true;
        try{
            city = citySpinner.getSelectedItem().toString();
        }catch (Exception e) {}

        String county = null;
        try{
            county = countySpinner.getSelectedItem().toString();
        }catch (Exception e) {}

        String streetTown = null;
        try{
            streetTown = streetSpinner.getSelectedItem().toString();
        }catch (Exception e) {}

        String certType = null;
        try{
            certType = this.certSpinner.getSelectedItem().toString();
        }catch (Exception e) {}

        String certTypeCode = null;
        try{
            certTypeCode = certAdapter.getSelection()[0].toString();
        }catch (Exception e) {}

        if(TextUtils.equals(city,"请选择")) {
            valid = false;
            DialogHelper.showMessage(this, "请选择城市！", null);
        }else if(TextUtils.equals(county,"请选择")) {
            valid = false;
            DialogHelper.showMessage(this, "请选择区县！", null);
        }else if(TextUtils.equals(streetTown,"请选择")) {
            valid = false;
            DialogHelper.showMessage(this, "请选择县镇（街道）！", null);
        }else if(TextUtils.isEmpty(address)) {
            valid = false;
            DialogHelper.showMessage(this, "请填写详细地址！", null);
        }else if (contactName.length() < 2) {
            valid = false;
            DialogHelper.showMessage(this, "联系人名称不能小于两个字！", null);
        }else if(!InputValidator.isMobilePhone(mobilePhone)) {
            valid = false;
            DialogHelper.showMessage(this, "请填写正确的移动电话号码！", null);
        }else if(!InputValidator.isFixedPhone(homePhone)){
            valid = false;
            DialogHelper.showMessage(this, "请填写正确的固定电话号码！", null);
        }else if (TextUtils.equals(certType,"请选择")) {
            valid = false;
            DialogHelper.showMessage(this, "请选择证件类别！", null);
        }else if(TextUtils.isEmpty(certNo)){
            valid = false;
            DialogHelper.showMessage(this, "请填写证件号码！", null);
        }else if(certTypeCode.equals("01") && !InputValidator.isIdNumber(certNo)){
            valid = false;
            DialogHelper.showMessage(this, "请填写正确的证件号码！", null);
        }else if(certPhoto == null){
            valid = false;
            DialogHelper.showMessage(this, "请上传证件照片！", null);
        }
        return valid;
    }

    public void loadPicture(String appNo) {
        checkLogin();
        // Fetches the stored photo for the given application number. The reply goes to
        // PicLoadCallback, not to onTaskFinished.
        BusinessAcceptDAO bussAcptService = new BusinessAcceptDAO();
        bussAcptService.GetPic(appNo, new PicLoadCallback(this));
    }

    /**
     * 加载省，市，区域
     * @param stage
     * @param code
     */
    public void loadAddresses(String stage, String code) {
        // The stage argument is sent as the query level and code as the parent code. The reply is
        // dispatched on this.stage, not on this argument, so callers set the field first.
        checkLogin();
        BusinessAcceptDAO bussAcptService = new BusinessAcceptDAO();
        bussAcptService.GetSelectAddrs(stage, code,this);
    }

    /**
     * 进度框未显示时显示进度框
     */
    private void checkLogin(){
        // The isShowing guard keeps chained requests from stacking a second dialog. onTaskFinished
        // closes it after the street list, after a submit reply, or on an empty or unparsable
        // reply.
        if(!ProgressHelper.isShowing()){
            ProgressHelper.show(this);
        }
    }

    public void uploadPicture(String appNo) {
        Drawable drawable = this.certPhotoEdit.getBackground();
        Bitmap bitmap = null;
        // Nothing is sent when the application number or the background is null. A background that
        // is not a BitmapDrawable leaves bitmap null, but the upload still runs. The reply goes to
        // PicSubmitCallback together with the drawable.
        if(appNo == null || drawable == null) return;
        try{
            BitmapDrawable bd = (BitmapDrawable)drawable;
            bitmap = bd.getBitmap();
        }catch (Exception e){}

        checkLogin();
        BusinessAcceptDAO businessAcceptDAO = new BusinessAcceptDAO();
        businessAcceptDAO.SubmitPic(appNo, bitmap, false, new PicSubmitCallback(this, drawable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return early, so data is only read after RESULT_OK.
        if(resultCode != RESULT_OK) return;
        switch(requestCode) {
            case REQUEST_PICK_IMAGE:
                this.getContentResolver();
                Uri originalUri = data.getData();        //获得图片的uri
                Bitmap bm = null;
                //获取图片的路径：
                String pathName = BusinessAcceptActivity.getPathFromUri(appContext,originalUri);
                //显示图片
                try {
                    // Decoding toward 400x300 keeps the preview small. A null bitmap leaves the
                    // previous background in place, and a thrown error is only printed.
                    bm = BusinessAcceptActivity.decodeSampledBitmap(pathName,400,300);
                    if (bm != null)
                        certPhotoEdit.setBackgroundDrawable(new BitmapDrawable(bm));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The camera result is read from image.jpg at the external storage root, and the
                // decoded bitmap is set as the background without a null check.
                Bitmap bm2 = BusinessAcceptActivity.decodeSampledBitmap(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/image.jpg").toString(),400,300);
                certPhotoEdit.setBackgroundDrawable(new BitmapDrawable(bm2));
                break;
            default:
        }
    }

    @Override
    public void onTaskStarted(Object[] args) {

    }

    @Override
    public void onTaskFinished(String result) {
        // An empty or missing reply, or one JsonParser can't turn into a map, shows a failure
        // message and closes the progress dialog, so no further request is chained.
        if(result == null || result.length() < 1){
            DialogHelper.showMessage(this,"提交失败！",null);
            ProgressHelper.dismiss();
            return;
        }

        Map data = new JsonParser().parse(result);
        if(data == null) {
            DialogHelper.showMessage(this,"提交失败！",null);
            ProgressHelper.dismiss();
            return;
        }
        // In the busi stage, the photo for formData's bussid is loaded if that key is present,
        // then the chain restarts with the "all" lists.
        if (this.stage.equals("busi")) {
            data.containsKey("busi");
            if(this.formData != null && this.formData.get("bussid") != null) {
                this.loadPicture(this.formData.get("bussid").toString());
            }
            this.stage = "all";
            loadAddresses(stage,"");
        }else if(this.stage.equals("all")) {
            // Each list arrives as maps with code and value, which are copied into parallel
            // arrays. The spinner is bound only the first time, so a later reply keeps the old
            // binding. Customer type defaults to "03" unless formData holds cons_sort_code.
            if(data.containsKey("cust_type_code")){
                List tmpData = (List)data.get("cust_type_code");
                this.sortCodes = new String[tmpData.size()];
                this.sortValues = new String[tmpData.size()];
                int i= 0;
                for(Object o : tmpData){
                    Map node = (Map)o;
                    sortCodes[i] = node.get("code").toString();
                    sortValues[i] = node.get("value").toString();
                    i++;
                }
                String selValue = "03";
                if(this.formData.containsKey("cons_sort_code")) {
                    selValue = this.formData.get("cons_sort_code").toString();
                }
                if(this.sortAdapter == null){
                    this.sortAdapter = new SpinnerBinder(this, this.sortSpinner, this.sortCodes, this.sortValues, selValue, this, R.layout.cut_spinner_style_view);
                }
            }
            if(data.containsKey("cert_type_code")){
                List tmpData = (List)data.get("cert_type_code");
                this.certCodes = new String[tmpData.size()];
                this.certValues = new String[tmpData.size()];
                int i=0;
                for (Object o : tmpData) {
                    Map node = (Map)o;
                    this.certCodes[i] = node.get("code").toString();
                    this.certValues[i] = node.get("value").toString();
                    i++;
                }
                // Certificate type defaults to "01", the code that enables the ID number check,
                // unless formData holds cert_type_code.
                String selValue = "01";
                if(this.formData.containsKey("cert_type_code")) {
                    selValue = this.formData.get("cert_type_code").toString();
                }
                if(this.certAdapter == null){
                    this.certAdapter = new SpinnerBinder(this, this.certSpinner, this.certCodes, this.certValues, selValue, this, R.layout.cut_spinner_style_view);
                }
            }
            if(data.containsKey("request_busi_code")){
                List tmpData = (List)data.get("request_busi_code");
                this.requestCodes = new String[tmpData.size()];
                this.requestValues = new String[tmpData.size()];
                int i=0;
                for (Object o : tmpData) {
                    Map node = (Map)o;
                    this.requestCodes[i] = node.get("code").toString();
                    this.requestValues[i] = node.get("value").toString();
                    i++;
                }
                // The reason list has no default: it is preselected only when formData has a
                // reason key.
                String selValue = null;
                if(this.formData.containsKey("reason")) {
                    selValue = this.formData.get("reason").toString();
                }
                if(this.requestAdapter == null){
                    this.requestAdapter = new SpinnerBinder(this, this.requestSpinner, this.requestCodes, this.requestValues, selValue, this, R.layout.cut_spinner_style_view);
                }
            }
            // After the code lists, the chain moves on to the city level under the province code.
            this.stage = "02";
            this.loadAddresses(this.stage,"510000");
        }else if(this.stage.equals("submit")){
            // Only a result of "succeed" triggers the photo upload under the returned appno. A
            // result key with any other value shows no message, while a missing key shows the
            // failure message.
            if(data.containsKey("result")){
                if(data.get("result").equals("succeed")) {
                    this.uploadPicture(data.get("appno").toString());
                }
            }else {
                DialogHelper.showMessage(this,"提交失败！",null);
            }
            ProgressHelper.dismiss();
        }else {
            // Every other stage is an address level. Entry 0 is the "请选择" placeholder with an
            // empty code, so the server's n entries fill slots 1 to n; for example, three cities
            // give four-slot arrays.
            List jsonArray = (List)data.get("addr");
            String[] codes = new String[jsonArray.size() + 1];
            String[] values = new String[jsonArray.size() + 1];
            codes[0] = "";
            values[0] = "请选择";
            int i = 1;
            for(Object o : jsonArray) {
                Map node = (Map)o;
                codes[i] = node.get("code").toString();
                values[i] = node.get("value").toString();
                i++;
            }
            if(this.stage.equals("02")) {
                String selVal = null;
                if(this.formData.containsKey("city")) {
                    selVal = this.formData.get("city").toString();
                }
                // The city and county spinners get their own listeners, while the street spinner
                // reports to this activity. Unlike the code lists, these adapters are rebuilt on
                // every reply.
                this.cityAdapter = new SpinnerBinder(this, this.citySpinner, codes, values, selVal, new CitySelectListener(this), R.layout.cut_spinner_style_view);
                this.cityCodes = codes;
            }else if(this.stage.equals("03")) {
                String selVal = null;
                if (this.formData.containsKey("county")) {
                    selVal = this.formData.get("county").toString();
                }
                this.countyAdapter = new SpinnerBinder(this, this.countySpinner, codes, values, selVal, new CountySelectListener(this), R.layout.cut_spinner_style_view);
                this.countyCodes = codes;
            }else if(this.stage.equals("04")) {
                String selVal = null;
                if(this.formData.containsKey("township")) {
                    selVal = this.formData.get("township").toString();
                }
                this.streetAdapter = new SpinnerBinder(this, this.streetSpinner, codes, values, selVal, this, R.layout.cut_spinner_style_view);
                this.streetCodes = codes;
                // The street level ends the chain, so only here does an address reply close the
                // progress dialog.
                ProgressHelper.dismiss();
            }
        }
    }

    /**
     * Writes each formData entry as a child of a content root with type="map" and trimmed text,
     * then adds operate_status 01. For formData {province=510000}, the root holds province 510000
     * and operate_status 01. Exceptions while building are swallowed, and an encryption failure
     * returns null.
     */
    private String buildXml() {
        StringWriter writer = new StringWriter();
        XMLWriter xmlWriter = null;
        try{
            Document document = DocumentHelper.createDocument();
            document.setXMLEncoding("utf-8");
            Element rootNode = document.addElement("content").addAttribute("type", "map");
            Iterator localIterator = this.formData.keySet().iterator();
            while (localIterator.hasNext())
            {
                String key = (String)localIterator.next();
                rootNode.addElement(key).addText(this.formData.get(key).toString().trim());
            }
            rootNode.addElement("operate_status").addText("01");
            OutputFormat format = new OutputFormat();
            format.setEncoding("utf-8");
            format.setIndent(false);
            format.setNewlines(true);
            format.setTrimText(true);
            xmlWriter = new XMLWriter(writer, format);
            xmlWriter.write(document);
            xmlWriter.close();
        }catch (Exception ex) {}

        String xml = writer.toString();
        String retval = null;
        String str = new String("4K0QCxB2O3Y=");
        try {
            // The serialized XML is passed to Encryptor together with the fixed string above, and
            // the result is what the caller receives.
            retval = Encryptor.encrypt(xml,str);
        }catch(Exception e) {
            e.printStackTrace();
        }

        return retval;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key by returning true; every other key goes
        // to the base class.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
