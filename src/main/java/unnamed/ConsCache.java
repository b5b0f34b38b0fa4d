/*
 * Caches a ConsBean list, the selected consno and MeterRemandBean records in the private
 * preferences file "pi", all stored as JSON. Saving the list first fills each entry's org_area and
 * org_name from the sa_org table. Meter records live under two key families: one prefix plus a
 * consno, and another prefix plus a caller key. Removing an entry clears both families for its
 * consno before the shorter list is saved again.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsCache {

	private PrefsStore prefs;
	private DatabaseHelper databaseHelper;
	private String consKey = "a";
	private String selectedKey = "b";
	private String remandByConsNoPrefix  = "c";
	private String remandByKeyPrefix  = "d";
	
	
	
	
	public ConsCache(Context context) {
        this.prefs = new PrefsStore(context, "pi");
        databaseHelper = new DatabaseHelper(context);
    }
	
	public ArrayList<ConsBean> getConsList(){
		// ConsListType supplies the full generic type so the JSON is read back as a list of
		// ConsBean.
		Object obj = this.prefs.getObject(this.consKey, new ConsListType(this).getType());
		return obj ==null ? null : (ArrayList<ConsBean>)obj;
	}
	
	public void saveMeterRemand(MeterRemandBean meterRemand){
		if(meterRemand!=null){
			meterRemand.saveTime = new Date();
			prefs.putObject(this.remandByConsNoPrefix + meterRemand.consno, meterRemand);
		}
	}
	//保存选择的户号
	public void setSelectedConsNo(String consNo){
		this.prefs.putPrimitive(this.selectedKey, consNo);
	}
	
	public void saveMeterRemandByKey(String userKey,MeterRemandBean meterRemand){
		if(meterRemand!=null){
		    meterRemand.saveTime = new Date();
			prefs.putObject(this.remandByKeyPrefix + userKey, meterRemand);
		}
	}
	
	public void saveConsList(ArrayList<ConsBean> consList){
		if(null != consList){
			ConsBean consBean;
			SQLiteDatabase db = databaseHelper.getReadableDatabase();
			for(int i=0; i<consList.size();i++){
				consBean = consList.get(i);
	           	// Matches org_no against the first seven characters of orgno, e.g. orgno
	           	// "12345678901" looks up org_no "1234567"; with no match the entry keeps its
	           	// existing area and name.
	           	String sql = "select * from sa_org where org_no = substr(?,1, 7)";
				Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(consBean.orgno)});
				if(cursor.moveToFirst()){
					consBean.org_area=cursor.getString(cursor.getColumnIndex("ORG_AREA"));
					consBean.org_name=cursor.getString(cursor.getColumnIndex("ORG_NAME"));
				}
				cursor.close();
			}
		}
		// A null list is passed through, but putObject refuses null, so the previously stored list
		// stays in place.
		this.prefs.putObject(this.consKey, consList);
	}
	
	public ConsBean getSelectedCons(){
		// A null default makes getPrimitive read this key as a string; an empty or missing value
		// returns null without loading the list.
		String selectedConsNo =  (String) this.prefs.getPrimitive(this.selectedKey, null);
		if(!TextUtils.isEmpty(selectedConsNo)){
			List<ConsBean> consList = this.getConsList();
			if(null!=consList){
			   for(ConsBean cons : consList){
			   	 if(cons.consno.equals(selectedConsNo))
				    return cons;
			   }			   
			}
		}
		return null;
	}
	
	public ArrayList<ConsBean> removeCons(String consno){
		ArrayList<ConsBean> consList = this.getConsList();
		if(consList!=null)
		  for (ConsBean conS : consList) {
			if (TextUtils.equals(consno, conS.consno)) {
				consList.remove(conS);
				this.clearMeterRemand(conS.consno);
				this.clearMeterRemandByKey(conS.consno);
				// The break ends the for-each right after the removal, so the iterator never
				// advances over the modified list.
				break;
			}
		  }
		this.saveConsList(consList);
		return consList;
	}

	public MeterRemandBean getMeterRemand(String consNo){
		Object mrObj = this.prefs.getObject(this.remandByConsNoPrefix + consNo, (Type) MeterRemandBean.class);
		return mrObj!=null ? (MeterRemandBean) mrObj : null;
	}
	
	public boolean clearAll(){
		return prefs.clear();
	}
	
	public void clearMeterRemand(String consNo){
		// Overwrites the record with an empty string rather than removing the key.
		this.prefs.putPrimitive(this.remandByConsNoPrefix + consNo, "");
	}
	
	public MeterRemandBean getMeterRemandByKey(String userKey){
		Object mrObj = this.prefs.getObject(this.remandByKeyPrefix + userKey, (Type) MeterRemandBean.class);
		return mrObj!=null ? (MeterRemandBean) mrObj : null;
	}
	
	public void clearMeterRemandByKey(String userKey){
		this.prefs.putPrimitive(this.remandByKeyPrefix + userKey, "");
	}
}
