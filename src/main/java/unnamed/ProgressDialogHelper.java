/*
 * Keeps one app-wide progress dialog in static fields and times it out. Each show call dismisses
 * any previous dialog, opens a new one, installs a handler and starts a TimeoutThread. If the
 * dialog is still open when the ticks run out, the thread messages that handler, which clears the
 * dialog and shows a busy toast. closeDialog cancels the thread first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sc.SGPhone.AYActivicy.R;

public class ProgressDialogHelper {
	public static Context context;
	public static Dialog progressDialog;
	static Boolean isShowing = false;
	public static Handler handler ;
	public static TimeoutThread timeoutThread;
	/**
	 * Counts ticks of 500 ms and checks cancelled after each; 120 ticks is one minute. It reads
	 * the static handler only when it fires, so it reaches whichever handler is current at that
	 * moment.
	 */
	public static class TimeoutThread extends Thread {
		private boolean cancelled = false;
		private int ticks=120;
		public void setTicks(int ticks) {
			this.ticks = ticks;
		}
		public void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}
		public void run() {
			try{
				for (int i=0;i<ticks;i++) {
					sleep(500);
					if(cancelled) {
						break;
					}
				}
				if(!cancelled) {
					Message message=new Message();
					message.arg1 = 9090;
					handler.sendMessage(message);
				}
			}catch (Exception e) {
			}
		}
	}
	public static void closeDialog() {
		try {
			if (progressDialog != null) {
				
				if(timeoutThread!=null) {
					timeoutThread.setCancelled(true);
				}
				// Blocks the calling thread for half a second before dismissing.
				Thread.sleep(500);
				progressDialog.dismiss();
				progressDialog = null;
				isShowing = false;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Opens a cancelable dialog with the default 120-tick timeout, whose expiry goes to
	 * BusyHandler.
	 */
	public static void showProgress(Context c) {
		try {
			if (progressDialog != null) {
				if(timeoutThread!=null) {
					timeoutThread.setCancelled(true);
				}
				progressDialog.dismiss();
				progressDialog = null;
				isShowing = false;
			}
		} catch (Exception e) {

		}
		context = c;		
		
		try {
			if (progressDialog != null) {
				if(timeoutThread!=null) {
					timeoutThread.setCancelled(true);
				}
				progressDialog.dismiss();
				progressDialog = null;
				isShowing = false;
			}
		} catch (Exception e) {

		}
		
		progressDialog = new Dialog(c, R.style.network_style_dialog);
		progressDialog.setContentView(R.layout.old_layout_progressbar);
		progressDialog.setCancelable(true);			
		progressDialog.show();
		
		isShowing = true;
		handler = new BusyHandler();
		timeoutThread = new TimeoutThread();
		timeoutThread.setTicks(120);
		timeoutThread.start();
	
	}
	
	/**
	 * Opens a non-cancelable dialog; timeout counts 500 ms ticks, so a value of 20 means ten
	 * seconds.
	 */
	public static void showProgressWithTimeout(Context c, int timeout) {
		context = c;		
		try {
			if (progressDialog != null) {
				if(timeoutThread!=null) {
					timeoutThread.setCancelled(true);
				}
				progressDialog.dismiss();
				progressDialog = null;
				isShowing = false;
			}
		} catch (Exception e) {

		}
		
		progressDialog = new Dialog(c, R.style.network_style_dialog);
		progressDialog.setContentView(R.layout.old_layout_progressbar_read_card);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		isShowing = true;
		
		handler = new BusyReadCardHandler();
		
		timeoutThread = new TimeoutThread();
		timeoutThread.setTicks(timeout);
		timeoutThread.start();
	}

}
