/*
 * Reads the body of an Apache HttpResponse into a String decoded as UTF-8. A null response gives
 * null, and a 404 status gives an empty string without reading the body. The two methods differ
 * only on IOException: getResponseData logs it and returns null, while getResponseDataNew throws
 * it on to the caller unchanged.
 */
package com.sc.SGPhone.RequestNew;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public class AyHttpDataUtil {

	public static String getResponseData(HttpResponse response) {

		String result = null;

		if (response != null) {

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {

				result = "";
			} else {

				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// The body is copied through a 1024-byte buffer until read returns no bytes. It is
				// decoded only after all bytes are gathered, so a multi-byte character split
				// between two reads still decodes correctly.
				byte[] bytes = new byte[1024];

				InputStream inputStream = null;
				try {

					inputStream = response.getEntity().getContent();

					int count = 0;
					while ((count = inputStream.read(bytes)) > 0) {

						outputStream.write(bytes, 0, count);
					}
					result = new String(outputStream.toByteArray(), "utf-8");
				} catch (IOException e) {

					result = null;
					Log.e("aaaaaaaaaaaaaaaa", e.getMessage());
				} finally {

					try {

						inputStream.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return result;
	}
	
	public static String getResponseDataNew(HttpResponse response) {

		String result = null;

		try {

			if (response != null) {

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {

					result = "";
				} else {

					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					byte[] bytes = new byte[1024];

					InputStream inputStream = null;

					inputStream = response.getEntity().getContent();

					int count = 0;
					while ((count = inputStream.read(bytes)) > 0) {

						outputStream.write(bytes, 0, count);
					}
					result = new String(outputStream.toByteArray(), "utf-8");
					inputStream.close();
				}
			}
		} catch (IOException e) {

			// passes the checked exception on without declaring it
			throw sneakyThrow(e);
		}
		return result;
	}

	/**
	 * T is inferred as RuntimeException at the call, and the cast goes unchecked after erasure, so
	 * the original IOException object itself is thrown. The method never returns; its return type
	 * only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
