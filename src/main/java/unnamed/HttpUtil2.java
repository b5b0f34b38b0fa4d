/*
 * Reads the whole entity body of an Apache HttpResponse into memory, either as UTF-8 text or as
 * raw bytes. Both methods treat a 404 status as no content, but they differ there and on errors.
 * getString returns "" for 404, and null for a null response or an IOException. getBytes returns
 * null for both and lets an IOException escape unchecked.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

public class HttpUtil2 {

	/**
	 * 将响应结果转换为字符串
	 * @param response
	 * @return
	 */
	public static String getString(HttpResponse response){
		String result = null;
		if(response!=null){
			// Only 404 is special-cased; other error statuses have their body read like a success.
			if(response.getStatusLine().getStatusCode()==404){ return "";}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] bytes = new byte[1024];
			InputStream input = null;
			try {
				input = response.getEntity().getContent();
				int readCount = 0;
				// read returns -1 at the end of the stream and never returns 0 with a 1024-byte
				// buffer, so the loop copies until the stream is exhausted.
				while((readCount=input.read(bytes))>0){
					out.write(bytes, 0, readCount);
				}
				result = new String(out.toByteArray(),"utf-8");
			} catch (IOException ex) {
				Log.e("aaaaaaaaaaaaaaaa", ex.getMessage());
			} finally{
				// The empty catch also absorbs the NullPointerException raised when getContent
				// failed before input was assigned.
				try{
					input.close();
				}catch(Exception ex){}
			}
		}
		return result;
	}
	
	/**
	 * 将响应结果转换为字节数组
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public static byte[] getBytes(HttpResponse response){
		try{
			if(response!=null&&response.getStatusLine().getStatusCode()!=404){
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] bytes = new byte[1024];
				InputStream input = response.getEntity().getContent();
				int readCount = 0;
				while((readCount=input.read(bytes))>0){
					out.write(bytes, 0, readCount);
				}
				bytes = out.toByteArray();
				input.close();
				out.close();
				return bytes;
			}
			return null;
		}catch(IOException ex){
			// Throwing the result of rethrowUnchecked tells the compiler this path ends; the call
			// itself already throws ex.
			throw rethrowUnchecked(ex);
		}
	}

	/** 不声明受检异常而原样抛出 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the checked IOException is thrown
		// unchanged without being declared; the cast is unchecked and does nothing at run time.
		throw (T) thrown;
	}
}
