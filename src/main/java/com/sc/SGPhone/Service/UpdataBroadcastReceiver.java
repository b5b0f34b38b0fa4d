/*
 * Installs a downloaded package when a download-complete broadcast carries the id saved in
 * AppPrefs. On a match, it opens the file from DownloadManager with the Android package MIME type,
 * so the system installer handles it. Downloads with any other id are ignored.
 */
package com.sc.SGPhone.Service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppPrefs;

/**
 * 下载完成后安装安装包
 */
public class UpdataBroadcastReceiver
		extends
		BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to -1 when the intent carries no download id.
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		AppPrefs appPrefs = new AppPrefs(context);

		if (appPrefs.getTimestamp(0L) == downloadId) {
			// Despite its name, this variable holds the DownloadManager service, not a download
			// id.
			DownloadManager id = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(id.getUriForDownloadedFile(downloadId)
					, "application/vnd.android.package-archive");
			// Starting an activity from a receiver's context, which is not an activity, needs
			// NEW_TASK.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		}
	}
}
