/*
 * Main-looper handler that runs the service's update fetch on any message, so work posted from a
 * timer thread runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sc.SGPhone.Service.SGPhoneService;

// 在主线程中发起消息查询
public class ServiceHandler extends Handler {
	final SGPhoneService service;

	public ServiceHandler(SGPhoneService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		SGPhoneService.runFetchUpdates(service);
	}
}
