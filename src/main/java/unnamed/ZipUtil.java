/*
 * Pulls one file out of a zip stream. It walks the entries in order, copies the first
 * non-directory entry whose full path equals entryName, and returns its bytes. A null or empty
 * name, an absent entry, or a logged IOException gives null. Neither input nor the wrapping
 * ZipInputStream is closed, so the caller keeps ownership.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	
	/**
	 * 读取zip输入流的指定文件
	 * @param input
	 * @param entryName
	 * @return
	 */
	public static byte[] readZipEntry(InputStream input, String entryName){
		if(entryName==null||entryName.equals("")){return null;}
		byte[] results = null;
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipInputStream zis = new ZipInputStream(input);
			ZipEntry entry;
			while((entry=zis.getNextEntry())!=null){
				// Names are compared exactly, including any folder prefix such as "dir/file.txt".
				if (!entry.isDirectory() && entryName.equals(entry.getName())){
					byte[] bytes = new byte[4096];
					int count;
					while ((count = zis.read(bytes)) > 0) {
						out.write(bytes, 0, count);
					}
					results = out.toByteArray();
					break;
				}
				zis.closeEntry();
			}
		} catch (IOException ex) {
			Log.e("IOException", ex.getMessage());			
		}
		return results;
	}
}
