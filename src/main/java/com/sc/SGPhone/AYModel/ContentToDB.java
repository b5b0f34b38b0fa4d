/*
 * Writes content lists from outside into local SQLite tables, with one public save method per
 * table. Each method returns true only when every list entry was applied. Each method follows the
 * same path: it opens a writable database from the inherited helper and walks the list. For each
 * entry it either deletes the row when the entry's delete flag is set, or counts existing rows
 * with the entry's key and then updates that row or inserts a new one. The database is closed in
 * finally. No transaction wraps the loop, so when an exception stops a call midway, rows already
 * written stay and the call returns false. Callers must pass lists that hold the exact entity type
 * each method casts to.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import com.sc.SGPhone.Old.Bean.AySaOrg;

/**
 * 将内容列表写入本地数据库
 */
public class ContentToDB extends DBHelper {
    /**
     * Delete marker compared against ISDELETE by saveGeneral and saveGuide. saveSaleNetWork uses
     * its own literal "1", and saveSaOrg uses the literal "0".
     */
    private static final String IsDeleteString = "1";

    public ContentToDB(Context context) {
        super(context);
    }

    /**
     * Stores the agreement text as the AY_PROP_LIST row whose type is prop_agreement. It updates
     * that row if one exists and inserts it otherwise. Null or empty text is refused with false
     * before the database is opened.
     */
    public boolean saveAgreement(String agreement) {
        if (agreement == null || "".equals(agreement)) {
            return false;
        }
        SQLiteStatement sqlstatement = null;
        SQLiteDatabase sqlite = this.getWritableDatabase();
        try {
            // The count decides between update and insert, so repeated calls rewrite the existing
            // prop_agreement row rather than adding another one.
            sqlstatement = sqlite.compileStatement("select count(1) from AY_PROP_LIST where AY_PROP_TYPE='prop_agreement'".toString());
            long ret = 0;
            if (sqlstatement.simpleQueryForLong() > 0) {
                ContentValues cvs = new ContentValues();
                // The text is stored as UTF-8 bytes, so readers of AY_PROP_NAME must decode the
                // column as UTF-8.
                cvs.put("AY_PROP_NAME", agreement.getBytes("UTF8"));
                ret = sqlite.update("AY_PROP_LIST", cvs, "AY_PROP_TYPE=?",
                        new String[]{"prop_agreement"});
            } else {
                ContentValues cvs = new ContentValues();
                cvs.put("AY_PROP_TYPE", "prop_agreement");
                cvs.put("AY_PROP_NAME", agreement.getBytes("UTF8"));
                ret = sqlite.insert("AY_PROP_LIST", null, cvs);
            }
            // update returns the number of rows changed, and insert returns the new row id or -1.
            // So a value greater than zero means a row was written in either branch.
            return ret > 0;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                sqlstatement.close();
            } catch (Exception e) {
            }
            // Each close sits in its own try, so a failure closing the statement does not skip
            // closing the database.
            try {
                sqlite.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Mirrors GENERAL entries by SEQUENCENO. Entries with a null or empty SEQUENCENO are skipped
     * but still count in list.size(), so any such entry makes the result false. Example: three
     * entries, one with an empty key and two written, give ct 2 against size 3, and the call
     * returns false.
     */
    public boolean saveGeneral(List list) {
        if (list == null || list.size() == 0) return false;
        SQLiteStatement sqlstatement = null;
        SQLiteDatabase sqlite = this.getWritableDatabase();
        // A null database ends the call early with false, before the try, so the finally block is
        // not reached.
        if (sqlite == null) return false;
        try {
            int ct = 0;
            for (int i = 0; i < list.size(); i++) {
                GeneralEntity entity = (GeneralEntity) list.get(i);

                if (entity.getSEQUENCENO() == null) continue;
                if (entity.getSEQUENCENO().equals("")) continue;
                if (entity.getISDELETE() != null && entity.getISDELETE().equals(IsDeleteString)) {
                    sqlite.execSQL("delete from GENERAL where SEQUENCENO=?", new Object[]{entity.getSEQUENCENO()});
                    // A delete is counted whether or not a row matched, since execSQL reports no
                    // affected-row count.
                    ct++;
                } else {
                    sqlstatement = sqlite.compileStatement("select count(1) from GENERAL where SEQUENCENO=?");
                    sqlstatement.bindString(1, entity.getSEQUENCENO());
                    ContentValues cvs = new ContentValues();
                    cvs.put("TITLE", entity.getTITLE());
                    // A null CONTENT throws here, which ends the whole call through the catch with
                    // false and leaves earlier entries already written.
                    cvs.put("CONTENT", entity.getCONTENT().getBytes("UTF8"));
                    if (sqlstatement.simpleQueryForLong() > 0) {
                        long ret = sqlite.update("GENERAL", cvs, "SEQUENCENO=?",
                                new String[]{entity.getSEQUENCENO()});
                        if (ret > 0) ct++;
                    } else {
                        // SEQUENCENO is added only for the insert. The update matches on it
                        // through the where clause and leaves it unchanged.
                        cvs.put("SEQUENCENO", entity.getSEQUENCENO());
                        long ret = sqlite.insert("GENERAL", null, cvs);
                        if (ret > 0) ct++;
                    }
                }
            }
            if (ct == list.size())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                // When every entry was deleted or skipped, no statement was compiled and closing
                // null throws. The empty catch absorbs that, and the database is still closed
                // below.
                sqlstatement.close();
            } catch (Exception e) {
            }
            try {
                sqlite.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same flow as saveGeneral, applied to the USERGUIDE table with GuideEntity entries and the
     * same delete marker.
     */
    public boolean saveGuide(List list) {
        if (list == null || list.size() == 0) return false;
        SQLiteStatement sqlstatement = null;
        SQLiteDatabase sqlite = this.getWritableDatabase();
        if (sqlite == null) return false;
        try {
            int ct = 0;
            for (int i = 0; i < list.size(); i++) {
                GuideEntity entity = (GuideEntity) list.get(i);

                if (entity.getSEQUENCENO() == null) continue;
                if (entity.getSEQUENCENO().equals("")) continue;
                if (entity.getISDELETE() != null && entity.getISDELETE().equals(IsDeleteString)) {
                    sqlite.execSQL("delete from USERGUIDE where SEQUENCENO=?", new Object[]{entity.getSEQUENCENO()});
                    ct++;
                } else {
                    sqlstatement = sqlite.compileStatement("select count(1) from USERGUIDE where SEQUENCENO=?");
                    sqlstatement.bindString(1, entity.getSEQUENCENO());
                    ContentValues cvs = new ContentValues();
                    cvs.put("TITLE", entity.getTITLE());
                    cvs.put("CONTENT", entity.getCONTENT().getBytes("UTF8"));
                    if (sqlstatement.simpleQueryForLong() > 0) {
                        long ret = sqlite.update("USERGUIDE", cvs, "SEQUENCENO=?",
                                new String[]{entity.getSEQUENCENO()});
                        if (ret > 0) ct++;
                    } else {
                        cvs.put("SEQUENCENO", entity.getSEQUENCENO());
                        long ret = sqlite.insert("USERGUIDE", null, cvs);
                        if (ret > 0) ct++;
                    }
                }
            }
            if (ct == list.size())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                sqlstatement.close();
            } catch (Exception e) {
            }
            try {
                sqlite.close();
            } catch (Exception e) {
            }
        }
    }


//LADDER

    public boolean saveLadderPrice(List list) {
        // Upserts LADDER rows keyed by LADDERNO with LEVEL and ADDPRICE. This list has no delete
        // flag, so entries are only inserted or updated. Entries with a null or empty LADDERNO are
        // skipped, yet they still make the result false.
        if (list == null || list.size() == 0) return false;
        SQLiteStatement sqlstatement = null;
        SQLiteDatabase sqlite = this.getWritableDatabase();
        if (sqlite == null) return false;
        try {
            int ct = 0;
            for (int i = 0; i < list.size(); i++) {
                LadderPriceEntity entity = (LadderPriceEntity) list.get(i);
                if (entity.getLADDERNO() == null) continue;
                if (entity.getLADDERNO().equals("")) continue;
                sqlstatement = sqlite.compileStatement("select count(1) from LADDER where LADDERNO=?");
                sqlstatement.bindString(1, entity.getLADDERNO());
                ContentValues cvs = new ContentValues();
                cvs.put("LADDERNO", entity.getLADDERNO());
                cvs.put("LEVEL", entity.getLEVEL());
                cvs.put("ADDPRICE", entity.getADDPRICE());
                if (sqlstatement.simpleQueryForLong() > 0) {
                    // The key is dropped from the values before updating because it is already the
                    // where argument. The insert branch keeps it so the new row carries its key.
                    cvs.remove("LADDERNO");
                    long ret = sqlite.update("LADDER", cvs, "LADDERNO=?",
                            new String[]{entity.getLADDERNO()});
                    if (ret > 0) ct++;
                } else {
                    long ret = sqlite.insert("LADDER", null, cvs);
                    if (ret > 0) ct++;
                }

            }
            if (ct == list.size())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                sqlstatement.close();
            } catch (Exception e) {
            }
            try {
                sqlite.close();
            } catch (Exception e) {
            }
        }
    }

//Period
public boolean savePeriodPrice(List list) {
    // Upserts Period price rows keyed by TYPE. Unlike the other lists it skips no entry, so each
    // entry is expected to carry a usable type, and success still needs one written row per entry.
    if (list == null || list.size() == 0) return false;
    SQLiteStatement sqlstatement = null;
    SQLiteDatabase sqlite = this.getWritableDatabase();
    if (sqlite == null) return false;
    try {
        int ct = 0;
        for (int i = 0; i < list.size(); i++) {
            PeriodPriceEntity entity = (PeriodPriceEntity) list.get(i);
            // SQLite matches column names without regard to case, so type here and TYPE in the
            // insert name the same column.
            sqlstatement = sqlite.compileStatement("select count(1) from Period where type=?");
            sqlstatement.bindString(1, String.valueOf(entity.getTYPE()));
            ContentValues cvs = new ContentValues();
            cvs.put("MONTHSCOPE", entity.getMONTHSCOPE());
            cvs.put("PRICE_F", entity.getPRICE_F());
            cvs.put("PRICE_P", entity.getPRICE_P());
            cvs.put("PRICE_G", entity.getPRICE_G());

            if (sqlstatement.simpleQueryForLong() > 0) {
                long ret = sqlite.update("Period", cvs, "type=?",
                        new String[]{entity.getTYPE()});
                if (ret > 0) ct++;
            } else {
                // TYPE is only needed on insert, because the update finds the row through type=?
                // instead.
                cvs.put("TYPE", entity.getTYPE());
                long ret = sqlite.insert("Period", null, cvs);
                if (ret > 0) ct++;
            }
        }
        if (ct == list.size())
            return true;
        else
            return false;
    } catch (Exception e) {
        return false;
    } finally {
        try {
            sqlstatement.close();
        } catch (Exception e) {
        }
        try {
            sqlite.close();
        } catch (Exception e) {
        }
    }
}

    /**
     * Syncs SA_ORG rows by ORG_NO with the same delete-or-upsert flow. Here the delete branch is
     * taken when ISDELETE equals "0", and ORG_NO is removed before an update.
     */
    public boolean saveSaOrg(List list) {
        if (list == null || list.size() == 0) return false;
        SQLiteStatement sqlstatement = null;
        SQLiteDatabase sqlite = this.getWritableDatabase();
        if (sqlite == null) return false;
        try {
            int ct = 0;
            for (int i = 0; i < list.size(); i++) {
                AySaOrg entity = (AySaOrg) list.get(i);
                if (entity.getORG_NO() == null) continue;
                if (entity.getORG_NO().equals("")) continue;
                if (entity.getISDELETE() != null && entity.getISDELETE().equals("0")) {
                    sqlite.execSQL("delete from SA_ORG where ORG_NO=?", new Object[]{entity.getORG_NO()});
                    ct++;
                } else {
                    sqlstatement = sqlite.compileStatement("select count(1) from SA_ORG where ORG_NO=?");
                    sqlstatement.bindString(1, entity.getORG_NO());
                    ContentValues cvs = new ContentValues();
                    cvs.put("ORG_NO", entity.getORG_NO());
                    cvs.put("ORG_AREA", entity.getORG_AREA());
                    cvs.put("ORG_NAME", entity.getORG_NAME());
                    cvs.put("ATTR4", entity.getATTR4());
                    if (sqlstatement.simpleQueryForLong() > 0) {
                        cvs.remove("ORG_NO");
                        long ret = sqlite.update("SA_ORG", cvs, "ORG_NO=?",
                                new String[]{entity.getORG_NO()});
                        if (ret > 0) ct++;
                    } else {
                        long ret = sqlite.insert("SA_ORG", null, cvs);
                        if (ret > 0) ct++;
                    }
                }
            }
            if (ct == list.size())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                sqlstatement.close();
            } catch (Exception e) {
            }
            try {
                sqlite.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Syncs SALE_NETWORK rows by NETWORK_ID. It deletes when NETWORK_ISDELETE equals "1" and
     * otherwise upserts the area, organisation, contact, hours, GPS and image columns.
     */
    public boolean saveSaleNetWork(List list) {
        if (list == null || list.size() == 0) return false;
        SQLiteStatement sqlstatement = null;
        SQLiteDatabase sqlite = this.getWritableDatabase();
        if (sqlite == null) return false;
        try {
            int ct = 0;
            for (int i = 0; i < list.size(); i++) {
                SaleNetWork entity = (SaleNetWork) list.get(i);
                if (entity.getNETWORK_ID() == null) continue;
                if (entity.getNETWORK_ID().equals("")) continue;
                if (entity.getNETWORK_ISDELETE() != null && entity.getNETWORK_ISDELETE().equals("1")) {
                    sqlite.execSQL("delete from SALE_NETWORK where NETWORK_ID=?", new Object[]{entity.getNETWORK_ID()});
                    ct++;
                } else {
                    sqlstatement = sqlite.compileStatement("select count(1) from SALE_NETWORK where NETWORK_ID=?");
                    sqlstatement.bindString(1, entity.getNETWORK_ID());
                    ContentValues cvs = new ContentValues();
                    cvs.put("NETWORK_ID", entity.getNETWORK_ID());
                    cvs.put("NETWORK_AREA", entity.getNETWORK_AREA());
                    cvs.put("NETWORK_ORG", entity.getNETWORK_ORG());
                    cvs.put("NETWORK_NAME", entity.getNETWORK_NAME());
                    cvs.put("NETWORK_TYPE", entity.getNETWORK_TYPE());
                    cvs.put("NETWORK_ADDR", entity.getNETWORK_ADDR());
                    cvs.put("NETWORK_PHONE", entity.getNETWORK_PHONE());
                    cvs.put("NETWORK_START_TIME", entity.getNETWORK_START_TIME());
                    cvs.put("NETWORK_END_TIME", entity.getNETWORK_END_TIME());
                    cvs.put("NETWORK_GPS", entity.getNETWORK_GPS());
                    cvs.put("NETWORK_GPS_LAT", entity.getNETWORK_GPS_LAT());
                    cvs.put("NETWORK_GPS_LON", entity.getNETWORK_GPS_LON());
                    try {
                        // If the image value is not a byte array, the cast throws and is swallowed
                        // here. The row is then written without NETWORK_IMAGE, so an update keeps
                        // whatever image the row already had.
                        cvs.put("NETWORK_IMAGE", (byte[]) entity.getNETWORK_IMAGE());
                    } catch (Exception ignored) {
                    }
                    // Same count-then-update-or-insert choice as the other lists, with NETWORK_ID
                    // removed before an update as in saveLadderPrice.
                    if (sqlstatement.simpleQueryForLong() > 0) {
                        cvs.remove("NETWORK_ID");
                        long ret = sqlite.update("SALE_NETWORK", cvs, "NETWORK_ID=?",
                                new String[]{entity.getNETWORK_ID()});
                        if (ret > 0) ct++;
                    } else {
                        long ret = sqlite.insert("SALE_NETWORK", null, cvs);
                        if (ret > 0) ct++;
                    }
                }
            }
            if (ct == list.size())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                sqlstatement.close();
            } catch (Exception e) {
            }
            try {
                sqlite.close();
            } catch (Exception e) {
            }
        }
    }
}
