/*
 * Collects the details for binding an account number (number, name, phone, certificate number,
 * password, check code and a certificate photo) and wires each control to its own listener class.
 * Those listeners receive this activity and reach its private views and ConsApi through the static
 * getters. onCreate finds the views, attaches the listeners, creates ConsApi and then immediately
 * calls listConsN with a CheckCodeCallback. The certificate photo comes back through
 * onActivityResult from either the album or the camera and is set as the certificate view's
 * background.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sc.SGPhone.R;

import unnamed.ConsApi;
import unnamed.CertDeclareClickListener;
import unnamed.CertSourceDialogListener;
import unnamed.CheckCodeCallback;
import unnamed.HongqiImageClickListener;
import unnamed.ImageUtils;
import unnamed.PhoneNumberWatcher;
import unnamed.ResetFormClickListener;
import unnamed.SubmitBindClickListener;

public class MyConsBindAddActivity extends BaseActivity {
	private View certLayout;
	private View rightView;
	private View certView;
	private EditText consNoEdit;
	private EditText consNameEdit;
	private EditText phoneEdit;
	private EditText certNoEdit;
	private EditText pwdEdit;
	private EditText checkCodeEdit;
	private TextView checkCodeText;
	private TextView exampleText;
	private TextView openDeclareText;
	private Button okButton;
	
	private ConsApi consService;

	/**
	 * Both codes are final ints initialised with constants, which Java requires for them to serve
	 * as case labels in onActivityResult.
	 */
	final int albumRequestCode = 1003; // 从相册请求 
	final int cameraRequestCode = 1004; // 照相请求

	// 供外部监听类访问的方法
	public static EditText getConsNoEdit(MyConsBindAddActivity activity) {
		return activity.consNoEdit;
	}

	public static View getRightView(MyConsBindAddActivity activity) {
		return activity.rightView;
	}

	public static void submitBind(MyConsBindAddActivity activity) {
		activity.submitBindRequest();
	}

	public static EditText getConsNameEdit(MyConsBindAddActivity activity) {
		return activity.consNameEdit;
	}

	public static EditText getPhoneEdit(MyConsBindAddActivity activity) {
		return activity.phoneEdit;
	}

	public static EditText getCertNoEdit(MyConsBindAddActivity activity) {
		return activity.certNoEdit;
	}

	public static EditText getPwdEdit(MyConsBindAddActivity activity) {
		return activity.pwdEdit;
	}

	public static EditText getCheckCodeEdit(MyConsBindAddActivity activity) {
		return activity.checkCodeEdit;
	}

	public static TextView getCheckCodeText(MyConsBindAddActivity activity) {
		return activity.checkCodeText;
	}

	public static View getCertView(MyConsBindAddActivity activity) {
		return activity.certView;
	}

	public static ConsApi getConsService(MyConsBindAddActivity activity) {
		return activity.consService;
	}

	public static Button getOkButton(MyConsBindAddActivity activity) {
		return activity.okButton;
	}

	/**
	 * Every listener is given the activity itself. This must run after all findViewById calls,
	 * because calling it earlier would throw NullPointerException on the still-null view fields.
	 */
	private void bindListeners() {
		exampleText.setOnClickListener(new HongqiImageClickListener(this));
		consNoEdit.addTextChangedListener(new PhoneNumberWatcher(this));
		checkCodeText.setOnClickListener(new ResetFormClickListener(MyConsBindAddActivity.this));
		openDeclareText.setOnClickListener(new CertDeclareClickListener(this));
		certLayout.setOnClickListener(new CertSourceDialogListener(this));
		okButton.setOnClickListener(new SubmitBindClickListener(this));
	}
	

	private void submitBindRequest() {
		// The response goes to CheckCodeCallback, which holds this activity; this runs both from
		// onCreate and through the static submitBind.
		consService.listConsN(new CheckCodeCallback(this));
	}
	

	// 图片操作----------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap;
		// A cancelled or failed pick returns before data is read, so the album branch only reads
		// data from a successful result.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// 如果是直接从相册获取
		case albumRequestCode:
			ContentResolver resolver = getContentResolver();
			Uri imageUri = data.getData();
			// The content Uri is turned into a file path so the image can be decoded by file name.
			String fileName=ImageUtils.getImagePath(getContext(), imageUri);
			try {
				// An exception from decoding or setting the background is only printed, and the
				// certificate view keeps its previous background.
				bitmap=ImageUtils.decodeSampledBitmap(fileName, 400, 400);
				certView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 如果是调用相机拍照时
		case cameraRequestCode:
			// Reads the fixed file image.jpg at the external storage root. Unlike the album branch
			// it has no try/catch, so an exception here propagates out of onActivityResult.
			String pathString = Environment.getExternalStorageDirectory() + "/image.jpg";
			bitmap=ImageUtils.decodeSampledBitmap(pathString, 400, 400);
			certView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			break;
		default:
			break;
		}
	}

	// 添加户号
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cons_bind_add);
		
		b("用户绑定");
		
		rightView = (View) findViewById(R.id.view_right);
		certLayout = (View) findViewById(R.id.layout_cert); // 证书整体
		certView = (View) findViewById(R.id.view_cert); // 证书图片
		exampleText = (TextView) findViewById(R.id.btn_example);
		consNoEdit = (EditText) findViewById(R.id.edt_cons_add_consno);
		consNameEdit = (EditText) findViewById(R.id.edt_cons_name);
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		certNoEdit = (EditText) findViewById(R.id.edt_cert_no);
		pwdEdit = (EditText) findViewById(R.id.edt_pwd);
		checkCodeEdit = (EditText) findViewById(R.id.edt_checkcode);
		checkCodeText = (TextView) findViewById(R.id.txt_checkcode);
		openDeclareText = (TextView) findViewById(R.id.txt_open_declare);
		okButton = (Button) findViewById(R.id.btn_cons_add_ok);
		
		// consService is created after the listeners but before submitBindRequest, which
		// dereferences it; moving that call above the ConsApi creation would throw
		// NullPointerException.
		bindListeners();
		consService = new ConsApi(this);
		submitBindRequest();
	}
}
