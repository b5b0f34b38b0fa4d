/*
 * Handles the server reply to a card-write request. reply splits the pipe-separated answer. On
 * success the callback stores the fields, sets the next step to 11 and reports success. On failure
 * reply shows the server's message and dismisses the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 写卡报文（52）返回：取得认证和反写数据后开始写卡 */
public class RechargeCallback implements RetryPoller.ResultListener {
	final SetPayCarActivity activity;

	public RechargeCallback(SetPayCarActivity activity, Object extra) {
		this.activity = activity;
	}

	public void onResult(String result) {
		String[] data = reply(activity, result, 7, 13);
		if (data != null) {
			SetPayCarActivity.setCardDataB(activity, data);
			SetPayCarActivity.setNextStep(activity, 11);
			activity.onResult(true);
		}
	}

	// 应答 0|... 为成功，认证数据放在 verify 位：读到的卡随机数 + 服务端 auth 位的认证字；失败时显示服务端的说明
	static String[] reply(SetPayCarActivity activity, String result, int verify, int auth) {
		// A null result becomes an empty array, so it falls through to the failure branch with the
		// network error message.
		String[] data = result == null ? new String[0] : result.split("[|]");
		// Success needs a leading "0" and more fields than the auth index. For example, auth 13
		// requires at least 14 fields.
		if (data.length > auth && "0".equals(data[0])) {
			data[verify] = SetPayCarActivity.getAudioHelper(activity).getRandom() + data[auth];
			return data;
		}
		String msg = data.length > 2 ? data[2] : DialogHelper.networkErrorMessage;
		SetPayCarActivity.logMessage(activity, msg);
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		ProgressHelper.dismiss();
		return null;
	}
}
