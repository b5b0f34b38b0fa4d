/*
 * Timer task that formats today's date as yyyyMMdd and compares it with the service's last update
 * date. When they differ, for example when the last date is yesterday, it sends an empty message
 * to the service's handler.
 */
package unnamed;

import com.sc.SGPhone.Service.SGPhoneService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

// 定时轮询：当天还没有取到消息时通知 Service 取消息
public class ServiceTimerTask extends TimerTask {
	final SGPhoneService service;

	public ServiceTimerTask(SGPhoneService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (!today.equals(SGPhoneService.getLastUpdateDate(service))) {
			SGPhoneService.getHandler(service).sendEmptyMessage(0);
		}
	}
}
