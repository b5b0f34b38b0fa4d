/*
 * Write-card button handler. It shows a progress dialog, logs the write warning and polls the
 * terminal. When PacketBuilder.finalized is set, it sends p52 with QueryPrepHandler; otherwise it
 * sends packet50 with QueryResultHandler.
 */
package unnamed;

import android.view.View;

/**
 * 写卡点击监听器。
 */
class WriteCardClickListener implements View.OnClickListener {
	final CardReaderView.WriteStartCallback parent;

	WriteCardClickListener(CardReaderView.WriteStartCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		ProgressDialogHelper.showProgressWithTimeout(parent.host.context, 100);
		parent.host.appendLog("正在写卡\r\n1、请勿关闭程序、取出购电卡、拨出读写卡器。\r\n2、如果在此过程中遇到来电中断，请重新读购电卡并完成补写。");
		parent.host.appendLog("正在查询购电数据，请稍待……");
		if (PacketBuilder.finalized) {
			// The flag is cleared before polling, so the next click sends packet50.
			PacketBuilder.finalized = false;
			RetryPoller.startPolling(PacketBuilder.p52, parent.host.new QueryPrepHandler(), new long[]{3000, 3000, 3000});
		} else {
			RetryPoller.startPolling(PacketBuilder.packet50, parent.host.new QueryResultHandler(), new long[]{3000, 3000, 3000});
		}
	}
}
