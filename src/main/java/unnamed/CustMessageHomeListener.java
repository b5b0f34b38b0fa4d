package unnamed;

import com.sc.SGPhone.AYActivicy.CustMessageMainActivity;

// 我的消息的首页按钮：回到主界面
public class CustMessageHomeListener extends HomeButtonClickListener {
	public CustMessageHomeListener(CustMessageMainActivity activity) {
		super(activity);
	}
}
