/*
 * Saves bitmaps as PNG files in the app-private directory "FAULT" and decodes them back, using the
 * given url string verbatim as the file name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCache  {
	
	PrefsStore prefs;
	
	Context context;
	
    final String dirName = "FAULT";
    
	public ImageCache(Context context) {
		this.prefs = new PrefsStore(context, "ApplyModel");
		this.context = context;
	}
	
	public Bitmap loadBitmap(String url){

		Bitmap bitmap = null;
		
		try{
            File dir = this.context.getDir(this.dirName, 0);
            String fileName = url;
            File file = new File(dir, fileName);
            // decodeFile yields null when the file is missing or undecodable, so callers get null
            // rather than an exception.
            bitmap = BitmapFactory.decodeFile(file.getPath());
		}catch(Exception e){
			
		}
		
		return bitmap;
	}
	
	public void saveBitmap(String url, Bitmap bitMap){
		File dir = this.context.getDir(this.dirName,0);
		if(!dir.exists())
            dir.mkdir();
        File file = new File(dir, url); 
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitMap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fOut != null)
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}

}
