/*
 * Appends a line made of an identifier and a file's absolute path to a shared static stream, but
 * only while the trace flag is set and the file exists.
 */
package cn.com.lordavo.plugin.unionpay.crypto;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public final class FileTrace {

	private static  boolean enabled=false;
	private static	DataOutputStream writer = null;
	
	public static boolean logEntry(String bankCodeOrCardNo, String filePath) {
		File file = new File(filePath);

		boolean success = false;
		// Both conditions must hold, or nothing is written and false is returned.
		if (file.exists() && enabled) {

			String data = bankCodeOrCardNo + " " + file.getAbsolutePath() + "\n";
			

			try {
				writer.writeBytes(data);
				success = true;
			} catch (IOException exception) {
				Log.e("error", exception.getMessage());
			}
		}
		return success;
	}
}
