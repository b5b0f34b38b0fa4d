/*
 * Reads the USERGUIDE and GENERAL tables into BoxBean lists ordered by SEQUENCENO. Both methods
 * share the same row mapping. CONTENT is a blob turned into text with the platform default
 * charset, and rows lacking content or a sequence number are skipped.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sc.SGPhone.Bean.BoxBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao {
	
	DatabaseHelper databaseHelper;
	
	public NoticeDao(Context context){
		databaseHelper = new DatabaseHelper(context);
	}
	
	/**
	 * 用户指南
	 */
	public List<BoxBean> getUserGuides(){
		List<BoxBean> guides = new ArrayList<BoxBean>();
		SQLiteDatabase db = databaseHelper.getReadableDatabase();

		try{
			Cursor cursor =  db.rawQuery("select * from USERGUIDE order by SEQUENCENO;",null); 
			while(cursor.moveToNext()){
				
				BoxBean box = new BoxBean();
				box.setSEQUENCENO(cursor.getString(cursor.getColumnIndex("SEQUENCENO")));
				box.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
				// A null CONTENT blob makes new String throw, which the Throwable catch absorbs,
				// so the list ends at that row and the rows read before it are still returned.
				box.setCONTENT(new String(cursor.getBlob(cursor.getColumnIndex("CONTENT"))));
				if(box.getCONTENT() == null || box.getSEQUENCENO() == null || box.getSEQUENCENO() == null)
					continue;
				guides.add(box);
			}

		}catch(SQLException e){
			e.printStackTrace();
		}catch(Throwable e){
		}
		finally{
			// The database is closed after every query, whether it succeeded or not.
			db.close();
		}
		
		return guides;
	}

	/**
	 * 通用通知
	 */
	public List<BoxBean> getGeneralNotices(){
		List<BoxBean> guides = new ArrayList<BoxBean>();
		SQLiteDatabase db = databaseHelper.getReadableDatabase();

		try{
			Cursor cursor =  db.rawQuery("select * from GENERAL order by SEQUENCENO;",null); 
			while(cursor.moveToNext()){
				
				BoxBean box = new BoxBean();
				box.setSEQUENCENO(cursor.getString(cursor.getColumnIndex("SEQUENCENO")));
				box.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
				box.setCONTENT(new String(cursor.getBlob(cursor.getColumnIndex("CONTENT"))));
				if(box.getCONTENT() == null || box.getSEQUENCENO() == null || box.getSEQUENCENO() == null)
					continue;
				guides.add(box);
			}

		}catch(SQLException e){
			e.printStackTrace();
		}catch(Throwable e){
		}
		finally{
			db.close();
		}
		
		return guides;
	}
}
