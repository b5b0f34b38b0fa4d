/*
 * Click handler that reads the card's reset and parameter files for a chosen user, passing the
 * outcome to CardResetCallback.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

/**
 * 读取购电卡复位信息和参数文件的点击监听器。
 */
class CardResetClickListener implements View.OnClickListener {
	final ReadCardPurchaseView host;
	private final ReadUserInfo userInfo;

	CardResetClickListener(ReadCardPurchaseView host, ReadUserInfo userInfo) {
		this.host = host;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		// The callbacks null this field after a read, so a fresh controller is created on the next
		// click.
		if (host.fileDownloader == null)
			host.fileDownloader = new CardReadController(host.context);
		host.fileDownloader.readFiles(new CardCommand[]{CardCommand.CARD_RESET, CardCommand.PARAMETER_FILE}, new CardResetCallback(this, userInfo));
	}
}
