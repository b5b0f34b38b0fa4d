/*
 * Side drawer fragment that shows the logged-in phone number and the current theme name. It has
 * entries for logout, account binding, password change and skin change. User data is read from
 * UserStore when the view is created. Logout goes through UserApi with a LogoutCallback that is
 * given this fragment. The static getters expose the two stores to code outside the class.
 */
package com.sc.SGPhone.AYFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.BaseActivity;
import com.sc.SGPhone.AYActivicy.LoginModifyPwdActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyChangeSkinActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.UserBean;

import unnamed.LogoutCallback;
import unnamed.LocalCache;
import unnamed.UserStore;
import unnamed.UserApi;

/**
 * 侧滑菜单
 */
public class SlidingMenuFragment extends Fragment implements View.OnClickListener {
	private TextView phoneView; // 手机号视图
	private Button logoutButton; // 退出
	private View changePwdView; // 修改密码
	private View bindView; // 绑定
	private View changeSkinView; // 切换皮肤
	private TextView themeNameView;
	private UserStore userStore;
	/**
	 * Created in onCreateView and reachable from outside only through getConsStore.
	 */
	private LocalCache consStore;
	private UserBean currentUser; // 当前登录用户

	/**
	 * Both accessors return null until onCreateView has run, since the stores are created there.
	 */
	public static UserStore getUserStore(SlidingMenuFragment fragment){
		return fragment.userStore;
	}

	public static LocalCache getConsStore(SlidingMenuFragment fragment){
		return fragment.consStore;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slidingmenu, null);
		phoneView = (TextView) view.findViewById(R.id.txt_phone);
		logoutButton = (Button) view.findViewById(R.id.btn_logout);
		bindView = view.findViewById(R.id.view_bind);
		changePwdView = view.findViewById(R.id.view_changepwd);
		changeSkinView = view.findViewById(R.id.view_changeskin);
		themeNameView = (TextView) view.findViewById(R.id.txt_theme_name);
		logoutButton.setOnClickListener(this);
		bindView.setOnClickListener(this);
		changePwdView.setOnClickListener(this);
		changeSkinView.setOnClickListener(this);
		// 初始化数据
		consStore = new LocalCache(getActivity());
		userStore = new UserStore(getActivity()); // 用户数据存储
		currentUser = userStore.getUser();
		// With no stored user, the phone field keeps its layout text.
		if (currentUser != null) {
			phoneView.setText(currentUser.phone);
		}
		// The host must be a BaseActivity; the theme name is read once, so it shows the value from
		// when the view was created.
		String themeName = ((BaseActivity)getActivity()).getThemeName();
		themeNameView.setText(themeName);
		return view;
	}
	/** 切换皮肤 */
	private void openChangeSkin(){
		Intent intent = new Intent(getActivity(), MyChangeSkinActivity.class);
		startActivity(intent);		
	}
	/** 打开绑定用户 */
	private void openConsBind(){
		Intent intent = new Intent(getActivity(),MyConsBindActivity.class);
		// The result goes to the host activity under MainActivity.loginRequestCode, just like the
		// home screen's binding tile.
		getActivity().startActivityForResult(intent, MainActivity.loginRequestCode);
	}
	/** 打开修改密码 */
	private void openChangePwd(){
		Intent intent = new Intent(getActivity(),
				LoginModifyPwdActivity.class);
		startActivity(intent);
	}
	/** 退出 */
	private void logout(){
		// This only starts the request; the outcome is handled by LogoutCallback.
		new UserApi(getActivity())
				.logout(new LogoutCallback(SlidingMenuFragment.this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_logout:
			// 注销
			logout();
			break;
		case R.id.view_bind:
			// 绑定用户
			openConsBind();
			break;
		case R.id.view_changepwd:
			// 修改密码
			openChangePwd();
			break;
		case R.id.view_changeskin:
			openChangeSkin();
			break;

		default:
			break;
		}
	}
}
