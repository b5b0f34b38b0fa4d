/*
 * Sends one HTTP request with an optional UTF-8 text body and returns the response body as a
 * single string. On a non-200 status or a caught exception it returns an empty string and prints
 * the code or stack trace. The connection is disconnected in finally on every path.
 */
package com.sc.SGPhone.AYElec.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpWrapper {
	public static String SubmitHttpRequest(String strUrl, String strMethod, String strParam) 
	{
		String strResult = "";
		HttpURLConnection connection = null;
		try 
		{
			URL url = new URL(strUrl);
			connection = (HttpURLConnection) url.openConnection();
			
			if (connection != null) 
			{
				/*连接超时时间 */
				connection.setConnectTimeout(40000);
				/*读取超时时间*/
				connection.setReadTimeout(40000);
				connection.setRequestProperty("Content-Type", "text/plain");
				connection.setRequestMethod(strMethod);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				// Any body is written after connect and before getResponseCode, which waits for
				// the reply within the 40-second timeouts.
				connection.connect();

				if (strParam != null && strParam.length() > 0) 
				{
					OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
					out.write(strParam);
					out.flush();
					out.close();
				}
				
				int nCode = connection.getResponseCode();
				
				if (HttpURLConnection.HTTP_OK == nCode) 
				{
					InputStream is = connection.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					String strLine = "";
					// Lines are trimmed and joined with no separator and blank lines are dropped,
					// so "  <a>", "", " <b/>" become "<a><b/>".
					while ((strLine = reader.readLine()) != null) 
					{
						if (strLine.length() > 0) 
						{
							strResult += strLine.trim();
						}
					}
					reader.close();
				}
				else
				{
					strResult = "";
					System.out.println("Error:" + nCode);
				}
			} 
			else 
			{
				strResult = "";
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		} 
		catch (ProtocolException e) {
			e.printStackTrace();
		} 
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		} 
		finally 
		{
			if (connection != null) 
			{
				connection.disconnect();
			}
		}
		return strResult;
	}
}
