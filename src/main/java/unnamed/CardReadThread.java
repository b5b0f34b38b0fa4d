/*
 * Background thread that sends the read command for the card file at the activity's current index;
 * ConnectHandler starts a new one after each accepted reply.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;

/** 向读写卡终端发送读取当前卡文件（index）的命令帧 */
public class CardReadThread extends Thread {
	final CardBuleToothActivity activity;

	public CardReadThread(CardBuleToothActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CardFile file = CardBuleToothActivity.getCardFiles(activity)[activity.index];
		CardBuleToothActivity.sendBytes(activity, AudioCommandEncoder.readFrame(file.command()));
	}
}
