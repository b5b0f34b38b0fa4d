/*
 * Static helpers that show a one-button message dialog, attach a formatting watcher to a text
 * field, and check whether another app is in front. The button label is a string resource looked
 * up by name, and the button only closes the dialog.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.widget.EditText;

import cn.com.lordavo.plugin.unionpay.system.StringIds;

import java.util.List;

public final class DialogUtil {
	/**
	 * message is a string resource ID here. The button label is found by name through
	 * ResourceLookup, which yields 0 when no such resource exists.
	 */
	public static void showMessage(int message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(
				ResourceLookup.getStringId(
						StringIds.systemConfirmText, context),
				new DialogCancelClickListener());
		AlertDialog messageDialog = builder.create();
		messageDialog.show();
	}

	public static void showMessageRes(int message, Context context) {
		showMessage(message, context);
	}

	/**
	 * Attaches a FormatTextWatcher that holds the same EditText it listens to.
	 */
	public static void addFormatWatcher(final EditText editText) {
		editText.addTextChangedListener(new FormatTextWatcher(editText));
	}

	public static void showMessage(String message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(
				ResourceLookup.getStringId(
						StringIds.systemConfirmText, context),
				new DialogCancelListener());
		AlertDialog messageDialog = builder.create();
		messageDialog.show();
	}

	/**
	 * Checks only the top activity of the most recent task, since getRunningTasks(1) returns at
	 * most one entry, and get(0) throws if the list is empty. The check is a substring match: an
	 * app package "com.a" counts a top package "com.a.b" as its own and returns false.
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);

		ComponentName topActivity = runningTasks.get(0).topActivity;

		return !topActivity.getPackageName().contains(context.getPackageName());
	}
}
