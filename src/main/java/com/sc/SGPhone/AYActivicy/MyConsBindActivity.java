/*
 * Shows the user's bound account numbers in a list, binds a new number typed into an edit box, and
 * offers unbinding on long-press. The list is first filled from entries cached in LocalCache;
 * reloadConsList then asks ConsApi for fresh data, and ConsListRefreshCallback receives the
 * result. The callback and listener classes are handed this activity and reach its private fields
 * and methods through the static access methods. That makes consList, adapter and bindStore state
 * shared with those classes. An intent extra switches on apply mode, which hides the notes view
 * and skips the right-button setup.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.R;
import com.sc.SGPhone.Bean.ConsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindResultCallback;
import unnamed.BindSuccessCallback;
import unnamed.ConsListRefreshCallback;
import unnamed.ConsApi;
import unnamed.ConsUnbindClickListener;
import unnamed.ImageDialog;
import unnamed.LocalCache;
import unnamed.OpenAddConsClickListener;
import unnamed.OpenApplyConfirmListener;
import unnamed.PayApi;
import unnamed.UnbindConfirmListener;
import unnamed.UnbindResultCallback;

public class MyConsBindActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Compared with the incoming request code in onActivityResult; together with
	 * MyApplyPayActivity.RESULT_SUBMITTED it triggers a list reload.
	 */
	public static int bindRequestCode = 1001; // 请求码  
	/**
	 * Compared in onActivityResult; only a result code of 1001 returned for this request code
	 * triggers a reload.
	 */
	public static int addRequestCode = 1002; // 请求码
	/**
	 * Intent extra key read in onCreate; an absent extra reads as false, which gives the normal
	 * binding screen.
	 */
	public static String APPLY_MODE_KEY = "isApply";
	
	private ListView consListView;
	private EditText consNoEdit;
	private View addButton;
	private View watchButton;
	private View noteView; // 注意事项view
	
	private ConsApi consService;
	private LocalCache bindStore;
	/**
	 * The same list object is handed to ConsAdapter in onCreate, so changing it and then notifying
	 * the adapter is how the screen updates.
	 */
	private List<ConsBean> consList;
	private BaseAdapter adapter;
	private boolean isApplyMode=false;
	
	/**
	 * Renders one row per ConsBean, turning its prepaymode and request_status into one of four
	 * status texts, and shows the row's apply button only for the fallback state.
	 */
	public class ConsAdapter extends BaseAdapter {
		private List<ConsBean> consBeans;
		private LayoutInflater inflater;
		private final int colorSupported = Color.parseColor("#66CC00");
		/**
		 * The not-supported, applying and not-opened colors share one value, so on screen only the
		 * supported state differs by color.
		 */
		private final int colorNotSupported = Color.parseColor("#CCCC00");
		private final int colorApplying = Color.parseColor("#CCCC00");
		private final int colorNotOpened = Color.parseColor("#CCCC00");
		private final String textSupported = "支持网上购电";
		private final String textNotOpened = "未开通网上购电";
		private final String textApplying = "网上购电正在申请中";
		private final String textNotSupported = "不支持网上购电";

		public ConsAdapter(Context context, List<ConsBean> beans) {
			this.consBeans = beans;
			this.inflater = LayoutInflater.from(context);
		}

		// 供外部监听类取得所属的Activity
		public static MyConsBindActivity accessActivity(MyConsBindActivity.ConsAdapter consAdapter) {
			// Lets listeners that hold only the adapter, such as the ConsUnbindClickListener built
			// in getView, reach the enclosing activity.
			return consAdapter.getOuterActivity();
		}

		@Override
		public int getCount() {
			return consBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return consBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				final ConsBean bean = (ConsBean) consBeans.get(position);
				if (bean != null) {
					// A row is inflated anew on every call whatever convertView holds; if bean is
					// null, the passed convertView is returned unchanged.
					convertView = inflater.inflate(R.layout.listview_cons, null);
					TextView consNo_textView  = (TextView) convertView.findViewById(R.id.column_cons_no);
					TextView cons_status = (TextView) convertView.findViewById(R.id.column_request_status);
					TextView cons_name = (TextView) convertView.findViewById(R.id.column_cons_name);
					TextView cons_addr = (TextView) convertView.findViewById(R.id.column_cons_addr);
					TextView apply_btn = (TextView) convertView.findViewById(R.id.btn_apply);
					
					consNo_textView.setText("");
					cons_status.setText("");
					cons_name.setText("");
					cons_addr.setText("");
					
					
					apply_btn.setVisibility(View.GONE);
					// The listener is bound to this row's bean; the button stays hidden unless the
					// final else branch below makes it visible.
					apply_btn.setOnClickListener(new ConsUnbindClickListener(this,bean));
					// The number is prefixed by its area in brackets, e.g. org_area "51" and
					// consno "1234567890" give "[51]1234567890".
					consNo_textView.setText("["+bean.org_area+"]"+ bean.consno);
					cons_name.setText(bean.consname);
					// In the status chain below, prepaymode is tested before request_status: a
					// bean with PREPAYMODE_LATER shows as supported even if its request_status is
					// a refusal, and request_status is consulted only when prepaymode matches none
					// of the three listed modes.
					cons_addr.setText(bean.org_name);
					
					// 统一显示各种状态
					if (TextUtils.equals(bean.prepaymode, ConsBean.PREPAYMODE_NOTCAIJI)) {
						// 不支持网上购电
						cons_status.setText(textNotSupported);
						cons_status.setTextColor(colorNotSupported);
					} else if (TextUtils.equals(bean.prepaymode, ConsBean.PREPAYMODE_LATER)
							|| TextUtils.equals(bean.prepaymode, ConsBean.PREPAYMODE_REMOTE)) {
						// 支持网上购电
						cons_status.setText(textSupported);
						cons_status.setTextColor(colorSupported);
					} else if (TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_NOTSUPPORT)
							|| TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_REFUSED1)

							|| TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_REFUSED2)) {
						// 不支持网上购电
						cons_status.setText(textNotSupported);
						cons_status.setTextColor(colorNotSupported);
					} else if (TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_OK)) {
						// 支持网上购电
						cons_status.setText(textSupported);
						cons_status.setTextColor(colorSupported);
					} else if (TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_KAITONG1)
							|| TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_KAITONG2)
							|| TextUtils.equals(bean.request_status, ConsBean.REQUEST_STATUS_KAITONG3)) {
						// 正在申请
						cons_status.setText(textApplying);
						cons_status.setTextColor(colorApplying);
					} else {
						// 未开通网上购电
						cons_status.setText(textNotOpened);
						cons_status.setTextColor(colorNotOpened);
						
						// Reached when no listed value matches, so unrecognised status codes also
						// land here and get the apply button.
						apply_btn.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception ex) {
			}
			// An exception while building the row is swallowed, and whatever convertView holds at
			// that point is returned: the original view, or a partly filled new row.
			return convertView;
		}

		private MyConsBindActivity getOuterActivity() {
			return MyConsBindActivity.this;
		}

	}
	
	// 供外部回调类访问的方法
	public static EditText accessConsNoEdit(MyConsBindActivity activity) {
		return activity.consNoEdit;
	}

	public static void accessHideKeyboard(MyConsBindActivity activity, View view) {
		activity.hideKeyboard(view);
	}

	public static void accessBindConsNo(MyConsBindActivity activity, String consno) {
		activity.bindConsNo(consno);
	}

	public static void accessOnBindSuccess(MyConsBindActivity activity, String consno, String prepaymode, String requestStatus) {
		activity.onBindSuccess(consno, prepaymode, requestStatus);
	}

	/**
	 * Returns the live list the adapter displays; callers that change it must call
	 * notifyDataSetChanged on the adapter for the ListView to redraw.
	 */
	public static List getConsList(MyConsBindActivity activity) {
		return activity.consList;
	}

	public static void accessQueryConsInfo(MyConsBindActivity activity, String consno) {
		activity.queryConsInfo(consno);
	}

	public static LocalCache getBindStore(MyConsBindActivity activity) {
		return activity.bindStore;
	}

	public static BaseAdapter getAdapter(MyConsBindActivity activity) {
		return activity.adapter;
	}
	
	private void hideKeyboard(View view) {
	    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Uses the given view's window token to close the soft keyboard attached to that window;
	    // flag 0 adds no conditions.
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	// 绑定成功后提示，符合条件时询问是否开通网上购电
	private void onBindSuccess(String consno, String prepaymode, String requestStatus) {
		String message = "绑定户号成功！";
		// The prompt branch runs only when prepaymode is CATV, CAIJI or CAIJI_TG and requestStatus
		// equals REQUEST_STATUS_SUPPORT. For example, CAIJI with any other status, or SUPPORT with
		// PREPAYMODE_LATER, takes the plain-message branch. OpenApplyConfirmListener carries
		// consno so the follow-up knows which number it concerns.
		if (!TextUtils.equals(prepaymode, ConsBean.PREPAYMODE_CATV) && !TextUtils.equals(prepaymode, ConsBean.PREPAYMODE_CAIJI)
				&& !TextUtils.equals(prepaymode, ConsBean.PREPAYMODE_CAIJI_TG)
				|| !TextUtils.equals(requestStatus, ConsBean.REQUEST_STATUS_SUPPORT)) {
			f(message);
		} else {
			b(message + "是否立即开通网上购电？", new OpenApplyConfirmListener(this, consno));
		}
		// The reload runs in both branches, whatever the user answers to the prompt.
		reloadConsList();
	}
	
	private void queryConsInfo(String consno) {
		consService.deleteCons(consno, new UnbindResultCallback(MyConsBindActivity.this,consno));
	}
	
	
	private void bindConsNo(String consno) {
		PayApi payservie=new PayApi(this);
		// A new PayApi is created per call, unlike consService, which lives as long as the
		// activity; BindSuccessCallback receives consno along with the response.
		payservie.queryBuyRequest(consno, new BindSuccessCallback(this, consno));
	}
	

	private void showHongqiImage() {
		Drawable drawable = getResources().getDrawable(R.drawable.img_cons_hongqi);
		ImageDialog.showDrawable(this, drawable);
	}

	
	private void submitAddCons() {
		String consno = consNoEdit.getText().toString();
		// Empty input does nothing. A length other than 10 (e.g. 9 characters) stops at the prompt
		// and sends no request. Only exactly 10 characters, of any kind, reach updateCons, whose
		// outcome goes to BindResultCallback.
		if (!TextUtils.isEmpty(consno)) {
			if (consno.length() != 10) {
				d("请输入正确的户号");
			} else {
				consService.updateCons(consno, new BindResultCallback(this));
			}
		}
	}

		
	private void reloadConsList() {
		// The response goes to ConsListRefreshCallback, which holds this activity and can reach
		// consList, bindStore and adapter through the static accessors.
		consService.listCons(new ConsListRefreshCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		super.onActivityResult(requestCode, resultCode, intent); 
		// 网上购电流程
		if (requestCode == bindRequestCode && resultCode == MyApplyPayActivity.RESULT_SUBMITTED){
			reloadConsList();
		}
		if (requestCode == addRequestCode && resultCode == 1001) {
			reloadConsList();
		}
	} 


	@Override
	public void onClick(View v) {
		// Only the add and watch views register this activity as their click listener in onCreate,
		// so any other id falls through without action.
		switch (v.getId()) {
		case R.id.view_add:
			submitAddCons();
			break;

		case R.id.view_watch:
			showHongqiImage();
			break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cons_bind);
	
		consListView = (ListView) findViewById(R.id.listView);
		consNoEdit = (EditText) findViewById(R.id.edit_cons_no);
		addButton = findViewById(R.id.view_add);
		watchButton = findViewById(R.id.view_watch);
		noteView=findViewById(R.id.txt_note);
		
		consService = new ConsApi(this);
		bindStore = new LocalCache(this);
		consList = new ArrayList<>();
		// The adapter must wrap the same consList that cached and refreshed entries are added to,
		// or updates would not appear.
		adapter = new ConsAdapter(this, consList);
		consListView.setAdapter(adapter);
		consListView.setOnItemLongClickListener(this);

		addButton.setOnClickListener(this);
		watchButton.setOnClickListener(this);

		// Cached entries are shown before the server refresh issued at the end of onCreate; a null
		// or empty cache leaves the list empty until that refresh.
		List<ConsBean> list = bindStore.getConsList();
		if (null != list && list.size() > 0) {
			consList.addAll(list);
		}
		adapter.notifyDataSetChanged();
		// 判断是否为申请模式
		isApplyMode = getIntent().getBooleanExtra(APPLY_MODE_KEY, false);
		// Normal mode makes the notes view visible, calls showRightButton and passes an
		// OpenAddConsClickListener. Apply mode hides the notes view and skips those calls.
		if(!isApplyMode)
		{
			noteView.setVisibility(View.VISIBLE);
			b("用户绑定");
			showRightButton();
			f(R.drawable.icon_add);
			b(new OpenAddConsClickListener(this));
		}
		else
		{
			b("网上购电申请");
			noteView.setVisibility(View.GONE);
		}
		

		reloadConsList(); // 加载本地数据↑	    	并从服务器更新数据覆盖界面
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes consList directly; this is valid because the adapter shows that
		// same list in the same order.
		ConsBean bean = (ConsBean) consList.get(position);
		b(String.format("确认要解绑 %s[%s] 吗？", bean.consname, bean.consno),
				new UnbindConfirmListener(this,bean));
		// Returning false reports the long click to the ListView as not consumed.
		return false;
	}


	


}
