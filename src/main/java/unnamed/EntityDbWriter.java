/*
 * Writes lists of entities into local SQLite tables as upserts, opening the writable database per
 * call and closing it in finally. Each list saver skips entries without a key and, where the
 * entity has a delete flag, deletes the flagged rows. It then probes with select count(1) to
 * choose update or insert, and counts each entry handled. It returns true only when that count
 * equals the list size. Each statement runs on its own with no transaction, so an exception midway
 * leaves earlier rows written and the result false.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sc.SGPhone.Old.Bean.AySaOrg;
import com.sc.SGPhone.AYModel.GeneralEntity;
import com.sc.SGPhone.AYModel.GuideEntity;
import com.sc.SGPhone.AYModel.LadderPriceEntity;
import com.sc.SGPhone.AYModel.PeriodPriceEntity;
import com.sc.SGPhone.AYModel.SaleNetWork;

import java.util.List;

public class EntityDbWriter extends PhoneDbHelper{

	public EntityDbWriter(Context context) {
		super(context);
	}
	//保存营销网点
	public boolean saveSaleNetworks(List<SaleNetWork> list){
		boolean ret = false;
		// A null or empty list writes nothing and returns false.
		if (list != null && list.size() != 0) {
			SQLiteDatabase sdb = getWritableDatabase();
			if(sdb == null){
				return ret;
			}
			SQLiteStatement stmt = null;
			long rst = 0;
			// Counts deletions always, and upserts only when update or insert reported a row.
			int count = 0;
			try {
				SaleNetWork saleNetWork = null;
				for (int i = 0; i < list.size(); i++) {
					saleNetWork = list.get(i);
					// Skipped entries still count against list.size(), so any one makes the result
					// false. For example, 3 entries with 1 lacking an id and 2 stored gives count
					// 2, so the method returns false.
					if (saleNetWork.getNETWORK_ID() == null || saleNetWork.getNETWORK_ID().equals("")) {
						continue;
					}
					if (saleNetWork.getNETWORK_ISDELETE() != null && saleNetWork.getNETWORK_ISDELETE().equals("1")) {
						// The deletion is counted whether or not a matching row existed.
						sdb.execSQL("delete from SALE_NETWORK where NETWORK_ID=?", new Object[]{saleNetWork.getNETWORK_ID()});
						count++;
						continue;
					}
					// The row count for this id decides below between update and insert.
					stmt = sdb.compileStatement("select count(1) from SALE_NETWORK where NETWORK_ID=?");
					stmt.bindString(1, saleNetWork.getNETWORK_ID());
					ContentValues contentValues = new ContentValues();
					contentValues.put("NETWORK_ID", saleNetWork.getNETWORK_ID());
					contentValues.put("NETWORK_AREA", saleNetWork.getNETWORK_AREA());
					contentValues.put("NETWORK_ORG", saleNetWork.getNETWORK_ORG());
					contentValues.put("NETWORK_NAME", saleNetWork.getNETWORK_NAME());
					contentValues.put("NETWORK_TYPE", saleNetWork.getNETWORK_TYPE());
					contentValues.put("NETWORK_ADDR", saleNetWork.getNETWORK_ADDR());
					contentValues.put("NETWORK_PHONE", saleNetWork.getNETWORK_PHONE());
					contentValues.put("NETWORK_START_TIME", saleNetWork.getNETWORK_START_TIME());
					contentValues.put("NETWORK_END_TIME", saleNetWork.getNETWORK_END_TIME());
					contentValues.put("NETWORK_GPS", saleNetWork.getNETWORK_GPS());
					contentValues.put("NETWORK_GPS_LAT", saleNetWork.getNETWORK_GPS_LAT());
					contentValues.put("NETWORK_GPS_LON", saleNetWork.getNETWORK_GPS_LON());
					// A null image is stored as null. A value that is not a byte array throws a
					// ClassCastException, which is swallowed and leaves the column out, so an
					// update then keeps the stored image.
					try {
						contentValues.put("NETWORK_IMAGE", (byte[])saleNetWork.getNETWORK_IMAGE());
					} catch (Exception e) {
					}
					if (stmt.simpleQueryForLong() > 0) {
						// The id is already the WHERE key, so it is dropped from the updated
						// values.
						contentValues.remove("NETWORK_ID");
						rst = sdb.update("SALE_NETWORK", contentValues, "NETWORK_ID=?", new String[]{saleNetWork.getNETWORK_ID()});
						if (rst > 0) {
							count++;
						}
					}else {
						rst = sdb.insert("SALE_NETWORK", null, contentValues);
						if (rst > 0) {
							count++;
						}
					}
				}
				// Reached only if no row threw. An exception jumps past this and leaves ret false.
				ret = count == list.size();
			} catch (Exception e) {
			} finally{
				// stmt is still null when no entry reached the probe (all skipped or deleted). The
				// resulting exception is swallowed, as is any failure to close.
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}
	//保存专项规定
	public boolean saveGenerals(List<GeneralEntity> list){
		boolean ret = false;
		if (list != null && list.size() != 0) {
			SQLiteDatabase sdb = getWritableDatabase();
			if(sdb == null){
				return ret;
			}
			SQLiteStatement stmt = null;
			long rst = 0;
			int count = 0;
			try {
				GeneralEntity generalEntity = null;
				for (int i = 0; i < list.size(); i++) {
					generalEntity = list.get(i);
					if (generalEntity.getSEQUENCENO() == null || generalEntity.getSEQUENCENO().equals("")) {
						continue;
					}
					// Here the delete marker is ISDELETE "1", matched against SEQUENCENO.
					if (generalEntity.getISDELETE() != null && generalEntity.getISDELETE().equals("1")) {
						sdb.execSQL("delete from GENERAL where SEQUENCENO=?", new Object[]{generalEntity.getSEQUENCENO()});
						count++;
						continue;
					}
					stmt = sdb.compileStatement("select count(1) from GENERAL where SEQUENCENO=?");
					stmt.bindString(1, generalEntity.getSEQUENCENO());
					ContentValues contentValues = new ContentValues();
					contentValues.put("TITLE", generalEntity.getTITLE());
					// CONTENT is stored as UTF-8 bytes. A null CONTENT throws here, and the outer
					// catch ends the whole save with false.
					contentValues.put("CONTENT", generalEntity.getCONTENT().getBytes("UTF8"));
					if (stmt.simpleQueryForLong() > 0) {
						// The update writes only TITLE and CONTENT. SEQUENCENO is added to the
						// values only for an insert.
						rst = sdb.update("GENERAL", contentValues, "SEQUENCENO=?", new String[]{generalEntity.getSEQUENCENO()});
						if (rst > 0) {
							count++;
						}
					}else {
						contentValues.put("SEQUENCENO", generalEntity.getSEQUENCENO());
						rst = sdb.insert("GENERAL", null, contentValues);
						if (rst > 0) {
							count++;
						}
					}
				}
				ret = count == list.size();
			} catch (Exception e) {
			} finally{
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}
	//保存合同
	public boolean saveAgreement(String content){
		boolean ret = false;
		// Null or empty text returns false without opening the database.
		if (content != null && !"".equals(content)) {
			// sdb is not null-checked here. If it is null, compileStatement throws, the catch sets
			// false, and both closes in finally fail silently.
			SQLiteDatabase sdb = getWritableDatabase();
			SQLiteStatement stmt = null;
			try {
				// The agreement is kept in AY_PROP_LIST rows whose AY_PROP_TYPE is
				// 'prop_agreement', with the text stored as UTF-8 bytes in AY_PROP_NAME.
				stmt = sdb.compileStatement("select count(1) from AY_PROP_LIST where AY_PROP_TYPE='prop_agreement'");
				if (stmt.simpleQueryForLong() > 0) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("AY_PROP_NAME", content.getBytes("UTF8"));
					// Every row of that type is overwritten. Success means at least one row
					// changed.
					int count = sdb.update("AY_PROP_LIST", contentValues, "AY_PROP_TYPE=?", new String[]{"prop_agreement"});
					if (count > 0) {
						ret = true;
					}
				}else {
					ContentValues contentValues = new ContentValues();
					contentValues.put("AY_PROP_TYPE", "prop_agreement");
					contentValues.put("AY_PROP_NAME", content.getBytes("UTF8"));
					long rst = sdb.insert("AY_PROP_LIST", null, contentValues);
					if (rst > 0) {
						ret = true;
					}
				}
			} catch (Exception e) {
				ret = false;
			}finally{
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}
	//保存阶梯价格设置
	public boolean saveLadderPrices(List<LadderPriceEntity> list){
		boolean ret = false;
		if (list != null && list.size() != 0) {
			SQLiteDatabase sdb = getWritableDatabase();
			if(sdb == null){
				return ret;
			}
			SQLiteStatement stmt = null;
			long rst = 0;
			int count = 0;
			try {
				LadderPriceEntity ladderPrice = null;
				for (int i = 0; i < list.size(); i++) {
					ladderPrice = list.get(i);
					// LADDER has no delete flag: every entry with a LADDERNO is upserted, and the
					// others are skipped.
					if (ladderPrice.getLADDERNO() == null || ladderPrice.getLADDERNO().equals("")) {
						continue;
					}
					stmt = sdb.compileStatement("select count(1) from LADDER where LADDERNO=?");
					stmt.bindString(1, ladderPrice.getLADDERNO());
					ContentValues contentValues = new ContentValues();
					contentValues.put("LADDERNO", ladderPrice.getLADDERNO());
					contentValues.put("LEVEL", ladderPrice.getLEVEL());
					contentValues.put("ADDPRICE", ladderPrice.getADDPRICE());
					if (stmt.simpleQueryForLong() > 0) {
						// LADDERNO stays only in the WHERE clause of the update, so LEVEL and
						// ADDPRICE are the changed columns.
						contentValues.remove("LADDERNO");
						rst = sdb.update("LADDER", contentValues, "LADDERNO=?", new String[]{ladderPrice.getLADDERNO()});
						if (rst > 0) {
							count++;
						}
					}else {
						rst = sdb.insert("LADDER", null, contentValues);
						if (rst > 0) {
							count++;
						}
					}
				}
				ret = count == list.size();
			} catch (Exception e) {
			}finally{
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
			
		}
		return ret;
	}
	//保存指导
	public boolean saveGuides(List<GuideEntity> list){
		boolean ret = false;
		if (list != null && list.size() != 0) {
			SQLiteDatabase sdb = getWritableDatabase();
			if(sdb == null){
				return ret;
			}
			SQLiteStatement stmt = null;
			long rst = 0;
			int count = 0;
			try {
				GuideEntity guideEntity = null;
				for (int i = 0; i < list.size(); i++) {
					guideEntity = list.get(i);
					if (guideEntity.getSEQUENCENO() == null || guideEntity.getSEQUENCENO().equals("")) {
						continue;
					}
					// Same rules as saveGenerals, applied to USERGUIDE.
					if (guideEntity.getISDELETE() != null && guideEntity.getISDELETE().equals("1")) {
						sdb.execSQL("delete from USERGUIDE where SEQUENCENO=?", new Object[]{guideEntity.getSEQUENCENO()});
						count++;
						continue;
					}
					stmt = sdb.compileStatement("select count(1) from USERGUIDE where SEQUENCENO=?");
					stmt.bindString(1, guideEntity.getSEQUENCENO());
					ContentValues contentValues = new ContentValues();
					contentValues.put("TITLE", guideEntity.getTITLE());
					// A null CONTENT throws here and aborts the remaining entries.
					contentValues.put("CONTENT", guideEntity.getCONTENT().getBytes("UTF8"));
					if (stmt.simpleQueryForLong() > 0) {
						rst = sdb.update("USERGUIDE", contentValues, "SEQUENCENO=?", new String[]{guideEntity.getSEQUENCENO()});
						if (rst > 0) {
							count++;
						}
					}else {
						// SEQUENCENO is set only on insert, because the update matches on it.
						contentValues.put("SEQUENCENO", guideEntity.getSEQUENCENO());
						rst = sdb.insert("USERGUIDE", null, contentValues);
						if (rst > 0) {
							count++;
						}
					}
				}
				ret = count == list.size();
			} catch (Exception e) {
			} finally{
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
			
		}
		return ret;
	}
	//保存渠道代码
	public boolean saveSaOrgs(List<AySaOrg> list){
		boolean ret = false;
		if (list != null && list.size() != 0) {
			SQLiteDatabase sdb = getWritableDatabase();
			if(sdb == null){
				return ret;
			}
			SQLiteStatement stmt = null;
			long rst = 0;
			int count = 0;
			try {
				AySaOrg aySaOrg = null;
				for (int i = 0; i < list.size(); i++) {
					aySaOrg = list.get(i);
					if (aySaOrg.getORG_NO() == null || aySaOrg.getORG_NO().equals("")) {
						continue;
					}
					// In this table the delete marker is ISDELETE "0". Entries with any other
					// value, "1" included, are upserted.
					if (aySaOrg.getISDELETE() != null && aySaOrg.getISDELETE().equals("0")) {
						sdb.execSQL("delete from SA_ORG where ORG_NO=?", new Object[]{aySaOrg.getORG_NO()});
						count++;
						continue;
					}
					stmt = sdb.compileStatement("select count(1) from SA_ORG where ORG_NO=?");
					stmt.bindString(1, aySaOrg.getORG_NO());
					ContentValues contentValues = new ContentValues();
					contentValues.put("ORG_NO", aySaOrg.getORG_NO());
					contentValues.put("ORG_AREA", aySaOrg.getORG_AREA());
					contentValues.put("ORG_NAME", aySaOrg.getORG_NAME());
					contentValues.put("ATTR4", aySaOrg.getATTR4());
					if (stmt.simpleQueryForLong() > 0) {
						// ORG_NO is removed so the update changes only ORG_AREA, ORG_NAME and
						// ATTR4.
						contentValues.remove("ORG_NO");
						rst = sdb.update("SA_ORG", contentValues, "ORG_NO=?", new String[]{aySaOrg.getORG_NO()});
						if (rst > 0) {
							count++;
						}
					}else {
						rst = sdb.insert("SA_ORG", null, contentValues);
						if (rst > 0) {
							count++;
						}
					}
				}
				ret = count == list.size();
			} catch (Exception e) {
			} finally{
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
			
		}
		return ret;
	}
	//保存峰平谷时段价格设置
	public boolean savePeriodPrices(List<PeriodPriceEntity> list){
		boolean ret = false;
		if (list != null && list.size() != 0) {
			SQLiteDatabase sdb = getWritableDatabase();
			if(sdb == null){
				return ret;
			}
			SQLiteStatement stmt = null;
			long rst = 0;
			int count = 0;
			try {
				PeriodPriceEntity periodrice = null;
				// There is no key check or delete flag: each entry is upserted by TYPE. A null
				// TYPE is probed as the text "null".
				for (int i = 0; i < list.size(); i++) {
					periodrice = list.get(i);
					stmt = sdb.compileStatement("select count(1) from Period where type=?");
					stmt.bindString(1, String.valueOf(periodrice.getTYPE()));
					ContentValues contentValues = new ContentValues();
					contentValues.put("MONTHSCOPE", periodrice.getMONTHSCOPE());
					contentValues.put("PRICE_F", periodrice.getPRICE_F());
					contentValues.put("PRICE_P", periodrice.getPRICE_P());
					contentValues.put("PRICE_G", periodrice.getPRICE_G());
					// The update changes MONTHSCOPE, PRICE_F, PRICE_P and PRICE_G on every row
					// with this type.
					if (stmt.simpleQueryForLong() > 0) {
						rst = sdb.update("Period", contentValues, "type=?", new String[]{periodrice.getTYPE()});
						if (rst > 0) {
							count++;
						}
					}else {
						// TYPE is added only for an insert, because on update it is the WHERE key.
						contentValues.put("TYPE", periodrice.getTYPE());
						rst = sdb.insert("Period", null, contentValues);
						if (rst > 0) {
							count++;
						}
					}
				}
				// Every entry must have changed or inserted a row. Otherwise the method returns
				// false, even though the other rows stay saved.
				ret = count == list.size();
			} catch (Exception e) {
			}finally{
				try {
					// stmt is closed last because each iteration compiles a new probe. A null stmt
					// from an empty loop cannot occur here, since the list is non-empty and
					// nothing is skipped.
					stmt.close();
				} catch (Exception e) {
				}
				try {
					sdb.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}
}
