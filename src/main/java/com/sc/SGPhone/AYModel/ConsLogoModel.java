/*
 * Connects the user's account screens to the server and to the local SQLite store. Each Request
 * method builds a new ConsRequestSender, attaches the caller's callback and starts one operation,
 * so results come back only through that callback. The database methods open the helper's writable
 * database per call and close it before returning, reading or writing the AY_USER, AY_PROP_LIST
 * and USER_CONS_RELA tables. The static AyUser holds the shared user state: getAyUserData fills it
 * from AY_USER, saveAyUser and SaveAyUserToDB write it back, and getUserConsRela and
 * saveUSER_CONS_RELAData use its USER_NO as the key.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import unnamed.AddConsNoCallback;
import unnamed.CheckcodeCallback;
import unnamed.ConsElectricConverter;
import unnamed.ConsRequestSender;
import unnamed.CursorMapper;
import unnamed.DeleteConsNoCallback;
import unnamed.LoginCallback;
import unnamed.SelectConsNoCallback;
import unnamed.ZhuCheCallback;
import unnamed.ZhuCheParser;
import unnamed.NewObjectFactory;

public class ConsLogoModel extends DBHelper {

    /**
     * Built once in the constructor; RequestZhuChe turns the form into the request body with it.
     */
    private ZhuCheParser parser;

    /**
     * A new sender per call means overlapping requests each keep their own callback.
     */
    public void RequestAddConsNo(String s, AddConsNoCallback addconsnocallback) {
        ConsRequestSender consrequestsender = new ConsRequestSender();
        consrequestsender.setCallback(addconsnocallback);
        consrequestsender.addConsNo(s);
    }

    public void RequestCheckcode(String s, CheckcodeCallback checkcodecallback) {
        ConsRequestSender consrequestsender = new ConsRequestSender();
        consrequestsender.setCallback(checkcodecallback);
        consrequestsender.checkcode(s);
    }

    public void RequestDeleteConsNo(String s, DeleteConsNoCallback deleteconsnocallback) {
        ConsRequestSender consrequestsender = new ConsRequestSender();
        consrequestsender.setCallback(deleteconsnocallback);
        consrequestsender.deleteConsNo(s);
    }

    public boolean RequestDenglu(LoginCallback logincallback, String s) {
        boolean flag = false;
        // Login is attempted only when AyUser already has a non-empty user number and password;
        // otherwise nothing is sent, no callback fires, and false is returned.
        if(AyUser.getUSER_NO() != null && !AyUser.getUSER_NO().equals("") && (AyUser.getUSER_PASSWORD() != null && !AyUser.getUSER_PASSWORD().equals(""))) {
            ConsRequestSender consrequestsender = new ConsRequestSender();
            consrequestsender.setCallback(logincallback);
            consrequestsender.login(AyUser.getUSER_NO(), AyUser.getUSER_PASSWORD(), s);
            flag = true;
        }
        return flag;
    }

    public void RequestSelectConsNo(SelectConsNoCallback selectconsnocallback) {
        ConsRequestSender consrequestsender = new ConsRequestSender();
        consrequestsender.setCallback(selectconsnocallback);
        consrequestsender.selectConsNo();
    }

    public void RequestZhuChe(ConsLogoZhuChe conslogozhuche, ZhuCheCallback zhuchecallback) {
        ConsRequestSender consrequestsender = new ConsRequestSender();
        consrequestsender.setCallback(zhuchecallback);
        consrequestsender.zhuChe(parser.parse(conslogozhuche));
    }

    private int saveAyUserData(ContentValues contentvalues) {
        int i = 0;
        if(contentvalues != null) {
            String s = "";
            // SESSION_SECRET is dropped from the values so it is never written to AY_USER.
            contentvalues.remove("SESSION_SECRET");
            SQLiteDatabase sqlitedatabase = getWritableDatabase();
            SQLiteStatement sqlitestatement = null;
            long l;
            try {
                try {
                    // If USER_NO is absent, get returns null and toString throws; the catch sets
                    // the count to 0, so the insert branch runs.
                    s = contentvalues.get("USER_NO").toString();
                    sqlitestatement = sqlitedatabase.compileStatement("select count(1) from AY_USER where USER_NO=?");
                    sqlitestatement.bindString(1, s);
                    l = sqlitestatement.simpleQueryForLong();
                }
                catch(Exception exception2) {
                    l = 0L;
                }
                finally {
                    try {
                        // When compileStatement failed, sqlitestatement is still null; the
                        // swallowed exception covers that close.
                        sqlitestatement.close();
                    }
                    catch(Exception exception1) { }
                }
                // existing user row is updated, otherwise the table is replaced by the new row
                if(l > 0)
                {
                    try {
                        // USER_NO is removed so the update changes the other columns but not the
                        // key it matches on.
                        contentvalues.remove("USER_NO");
                        i = sqlitedatabase.update("AY_USER", contentvalues, "USER_NO=?", new String[] {
                            s
                        });
                    }
                    catch(Exception exception) { }
                }
                else {
                    try {
                        // Clearing the table first keeps AY_USER at one row at most.
                        sqlitedatabase.execSQL("delete from AY_USER");
                        // insert returns the new row id, or -1 on error, which is cast to int and
                        // returned; SaveAyUserToDB treats anything not above 0 as failure.
                        i = (int) sqlitedatabase.insert("AY_USER", null, contentvalues);
                    }
                    catch(Exception exception3) { }
                }
                // The result is the rows changed by the update or the inserted row id, and 0 when
                // the update or insert threw.
                return i;
            }
            finally{
                try {
					sqlitedatabase.close();
				} catch (Exception e) {
				}
            }
            
        } else {
            return 0;
        }
    }

    /**
     * Returns 1 when AyUser's values were written, 0 otherwise, including when conversion or
     * saving threw.
     */
    public int SaveAyUserToDB() {
        boolean flag;
        try {
            long l = saveAyUserData(ConsElectricConverter.toContentValues("com.sc.SGPhone.AYModel.AyUser"));
            if (l > 0L) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        if(flag)
        {
            return 1;
        }else{
            return 0;
        }
    }

    public void getAyUserData() {
        Cursor cursor = null;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        try {
            // Only the first row is read, matching saveAyUserData, which clears AY_USER before
            // inserting.
            cursor = sqlitedatabase.rawQuery((new StringBuilder("select * from AY_USER")).append(" limit 0,1").toString(), null);
            // Exceptions are swallowed, so a failed read gives the caller no signal.
            CursorMapper.mapCursor(cursor, "com.sc.SGPhone.AYModel.AyUser");
        } catch (Exception exception) {
        }
        finally{
            try {
                cursor.close();
            } catch (Exception cursorclose) {
                
            }
            try {
                sqlitedatabase.close();
            } catch (Exception sqlitedatabaseclose) {
               
            }
        }
    }

    /**
     * Ids 1 to 4 here must match the id checks in saveAyUser, which writes each state back to the
     * same AyUser flag.
     */
    public ArrayList getConfigArrayListData() {
        ArrayList arraylist = new ArrayList();
        ConfigInfo configinfo = new ConfigInfo();
        configinfo.setId(1);
        configinfo.setState(AyUser.getIS_YETS());
        configinfo.setTxt("余额提醒");
        arraylist.add(configinfo);

        ConfigInfo configinfo2 = new ConfigInfo();
        configinfo2.setId(2);
        configinfo2.setState(AyUser.getIS_JTBH());
        configinfo2.setTxt("阶梯变化");
        arraylist.add(configinfo2);

        ConfigInfo configinfo3 = new ConfigInfo();
        configinfo3.setId(3);
        configinfo3.setState(AyUser.getIS_XXTS());
        configinfo3.setTxt("消息推送");
        arraylist.add(configinfo3);

        ConfigInfo configinfo4 = new ConfigInfo();
        configinfo4.setId(4);
        configinfo4.setState(AyUser.getIS_DXDY());
        configinfo4.setTxt("短信订阅");
        arraylist.add(configinfo4);

        return arraylist;
    }

    public String getKaiTongString() {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        String ret="";
        Cursor cursor = sqlitedatabase
                .rawQuery("select * from AY_PROP_LIST where AY_PROP_TYPE='prop_agreement'",
                        null);
        if(null!=cursor&&cursor.moveToFirst())
        {
        	int index = cursor.getColumnIndex("AY_PROP_NAME");

            // The agreement text is read as bytes and decoded with the platform's default charset;
            // if no row matches, the empty string is returned.
            byte abyte0[] = cursor.getBlob(index);
            ret = new String(abyte0);
            cursor.close();
            try {
                sqlitedatabase.close();
            } catch (Exception excCursor) {
            }
        }
        else{
            try {
                sqlitedatabase.close();
            } catch (Exception excSqlite) {
            }
        }
        	
        return ret;
    }

    public ArrayList getUserConsRela() {
        ArrayList arraylist = new ArrayList() ;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // org numbers below '51422' are matched on 7 digits, the rest on 5
        Cursor cursor = sqlitedatabase
                .rawQuery("select ur.*,org.ORG_AREA,org.ORG_NAME from USER_CONS_RELA ur left join SA_ORG org on case when substr(ur.org_no,1,5)<'51422' then substr(ur.org_no,1,7)=org.ORG_NO else substr(ur.org_no,1,5)=org.ORG_NO end where ur.USER_NO=? order by ur.CONS_NO ASC",
                        new String[] {
                            String.valueOf(AyUser.getUSER_NO())
                        });
        try {
        	// If mapping throws, the empty list created above is returned.
        	arraylist = DataCursorToInfo.copyFieldCusrsor(cursor,
                    UserConsRelaOrg.class);
        } catch (Exception exception) {
        }
        finally{
            try {
                cursor.close();
            } catch (Exception cursorclose) {
            }

            try {
                sqlitedatabase.close();
            } catch (Exception sqliteClose) {
            }
        }
        return arraylist;
    }

    /**
     * Entries with ids other than 1 to 4 are ignored; SaveAyUserToDB still runs for a null or
     * empty list, and its result is discarded.
     */
    public void saveAyUser(ArrayList arraylist) {
        if(arraylist != null && arraylist.size() > 0) {
            for(int i = 0; i < arraylist.size(); i++) {
                ConfigInfo configinfo = (ConfigInfo)arraylist.get(i);
                if(configinfo.getId() == 1)
                    AyUser.setIS_YETS(configinfo.getState());
                else
                if(configinfo.getId() == 2)
                    AyUser.setIS_JTBH(configinfo.getState());
                else
                if(configinfo.getId() == 3)
                    AyUser.setIS_XXTS(configinfo.getState());
                else
                if(configinfo.getId() == 4)
                    AyUser.setIS_DXDY(configinfo.getState());
            }

        }
        SaveAyUserToDB();
    }

    public boolean saveUSER_CONS_RELAData(ArrayList arraylist) {
        boolean flag = false;
        ArrayList arraylist1;
        int i;
        arraylist1 = getUserConsRela();
        // Incoming rows take the UPDATE_DATE of stored rows with the same CONS_NO, so that date
        // survives the delete and reinsert below; rows with a new CONS_NO keep their own.
        if(arraylist1 != null && arraylist1.size() > 0) {
            for(i = 0; i < arraylist.size(); i++) {
                String s = ((UserConsRela)arraylist.get(i)).getCONS_NO();
                for(int j = 0; j < arraylist1.size(); j++)
                    if(s.equals(((UserConsRelaOrg)arraylist1.get(j)).getCONS_NO())) {
                        ((UserConsRela)arraylist.get(i)).setUPDATE_DATE(((UserConsRelaOrg)arraylist1.get(j)).getUPDATE_DATE());
                        break;
                    }

            }

        }
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        i = 0;
        try {
            // The delete and the inserts run without a transaction, so when some inserts fail the
            // user keeps only the rows that did insert.
            sqlitedatabase.delete("USER_CONS_RELA", "USER_NO=?", new String[] {
                    AyUser.getUSER_NO()
            });
            for(int k = 0; k < arraylist.size(); k++)
            {
                long l = 0L;
                try {
                    ContentValues contentvalues = ConsElectricConverter.toContentValues((UserConsRela)arraylist.get(k));
                    // RELA_ID, ORG_NAME and ORG_AREA are left out of each inserted row.
                    contentvalues.remove("RELA_ID");
                    contentvalues.remove("ORG_NAME");
                    contentvalues.remove("ORG_AREA");
                    l = sqlitedatabase.insert("USER_CONS_RELA", null, contentvalues);
                    if(l > 0L) {
                        i++;
                    }
                } catch (Exception exception) {
                }
               
            }
            // True only if every insert returned a positive id: 3 items with 2 inserted gives
            // false, while an empty list deletes the user's rows and returns true, since 0 equals
            // 0.
            if(i == arraylist.size()) 
            {
            	flag = true;
            }
        }
        catch (Exception exception) {
        }
        finally {
            try {
                sqlitedatabase.close();
            } catch (Exception sqlitedatabaseclose) {
               
            }
        }
        return flag;
        
    }

    public ConsLogoModel(Context context) {
        super(context);
        parser = new ZhuCheParser();
    }

    /**
     * Each newObject call returns a fresh UserConsRela.
     */
    class mMyNewObject implements NewObjectFactory {
        @Override
        public Object newObject() {
            return new UserConsRela();
        }
    }
}
