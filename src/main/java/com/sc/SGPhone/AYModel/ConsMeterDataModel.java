/*
 * Reads and writes per-customer meter readings in a local SQLite database: CONS_METER_DATA rows
 * keyed by CONS_NO and THEDATE, report rows from CONS_COMM_PROTOCOL_FINAL_REPORT, and reads in
 * CONS_READ_ELECTRIC. Three query methods run their work inside a BackgroundLoader and pass the
 * resulting list to the callback's onSaveSuccess; the rest run on the calling thread. Lists kept
 * newest first are turned into differences between neighbouring rows by getJSDouble, and two
 * month-shaping methods lay readings out by calendar month for display. Saving replaces a
 * customer's rows and then recomputes the month figures in CONS_ELECTRIC through UpdateMonthData.
 * Small inner classes build the history GET requests and create empty row objects.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;

import unnamed.BackgroundLoader;
import unnamed.ConsElectricConverter;
import unnamed.CursorMapper;
import unnamed.DataCallback;
import unnamed.MonthDataItem;
import unnamed.HttpMethod;
import unnamed.IBIBDataExec;
import unnamed.IBIHttpRequest;
import unnamed.NewObjectFactory;

/**
 * getWritableDatabase, called throughout without a receiver, is inherited from DBHelper; nearly
 * every method gets the database this way and closes it before returning.
 */
public class ConsMeterDataModel extends DBHelper {

    public ConsMeterDataModel(Context context) {
        super(context);
    }

    /**
     * Loads up to twelve of the customer's newest CONS_METER_DATA rows and turns each row's READ1
     * to READ4 and TOTAL into the difference from the next older row. The oldest row is dropped
     * because it has no older neighbour, so twelve rows give at most eleven results. Example:
     * TOTAL "1500" followed by an older "1380.5" gives TOTAL "119.50", TOTALH "1500" and THEDATE_H
     * set to the older row's date.
     */
    public void GetConsMeterDataModel(final String FROM_C_NO, final String cons_no, DataCallback sc ){
        BackgroundLoader sl = new BackgroundLoader(new BackgroundLoader.LoaderListener() {

            // Reports through the sc argument handed to load, which shadows the method's own sc
            // parameter.
            @Override
            public void load(DataCallback sc) {
                SQLiteDatabase db = null;
                ArrayList al = new ArrayList();
                CONS_METER_DATA_info ConsElectric = new CONS_METER_DATA_info();
                // The default filter binds two values, COMM_ADDRESS then CONS_NO; the order of
                // selectionArgs must match the order of the placeholders.
                String mod_select=" COMM_ADDRESS=? " +
                        "   and CONS_NO=?";
                String[] selectionArgs = new String[]{String.valueOf(FROM_C_NO), String.valueOf(cons_no)};
                try {
                    // A FROM_C_NO that parses as integer zero, such as "0" or "000", or that fails
                    // to parse at all (null, empty, letters), widens the filter to CONS_NO alone;
                    // new BigInteger(null) throws and lands in the catch as well.
                    BigInteger fromNo = new BigInteger(FROM_C_NO);
                    if (new BigInteger("0").compareTo(fromNo) == 0) {
                        mod_select=" CONS_NO=?";
                        selectionArgs = new String[]{String.valueOf(cons_no)};
                    }
                } catch (Exception e) {
                    mod_select=" CONS_NO=?";
                    selectionArgs = new String[]{String.valueOf(cons_no)};
                }
                // Descending THEDATE with LIMIT 0,12 keeps the twelve newest rows, newest first,
                // which the neighbour differencing below relies on.
                String sql="select * from CONS_METER_DATA where"+mod_select+" order by THEDATE desc LIMIT 0,12";
                try {
                    // There is no catch here: a query failure runs the finally block, closes the
                    // database and leaves load without calling onSaveSuccess.
                    db = getWritableDatabase();
                    al = DataCursorToInfo.copyFieldCusrsor(db.rawQuery(sql, selectionArgs), CONS_METER_DATA_info.class);
                    if(al!=null && al.size()>0){
                        ArrayList listarr = new ArrayList();
                        for (int i = 0; i < al.size(); i++) {
                            // The guard stops the loop from reading past the end; the last row is
                            // never added to listarr.
                            if (i+1 < al.size()) {
                                ConsElectric = (CONS_METER_DATA_info) al.get(i);
                                CONS_METER_DATA_info ConsElectric_old = (CONS_METER_DATA_info) al.get(i+1);
                                // getJSDouble yields an empty string whenever either reading is
                                // missing or unparsable, so a gap in the data shows as blank
                                // rather than as a number.
                                ConsElectric.setREAD1(getJSDouble(ConsElectric.getREAD1(),ConsElectric_old.getREAD1()));
                                ConsElectric.setREAD2(getJSDouble(ConsElectric.getREAD2(),ConsElectric_old.getREAD2()));
                                ConsElectric.setREAD3(getJSDouble(ConsElectric.getREAD3(),ConsElectric_old.getREAD3()));
                                ConsElectric.setREAD4(getJSDouble(ConsElectric.getREAD4(),ConsElectric_old.getREAD4()));
                                // TOTALH must be set before TOTAL is overwritten, because it
                                // preserves the raw cumulative total that UpdateMonthData later
                                // reads back from stored rows.
                                ConsElectric.setTOTALH(ConsElectric.getTOTAL());
                                ConsElectric.setTOTAL(getJSDouble(ConsElectric.getTOTAL(),ConsElectric_old.getTOTAL()));
                                ConsElectric.setTHEDATE_H(ConsElectric_old.getTHEDATE());
                                // READ_LADDER1 is subtracted from SUB_READ1 to SUB_READ4 when it
                                // is non-empty; READ_LADDER2 is used only when READ_LADDER1 is
                                // null or empty. Example: READ_LADDER1 "100" and SUB_READ1 "250"
                                // give SUB_READ1 "150.0".
                                if(ConsElectric.getREAD_LADDER1()!=null && !ConsElectric.getREAD_LADDER1().equals("")){
                                    try {
                                        // All five values are parsed before any setter runs, so if
                                        // one fails to parse the catch leaves all four SUB_READ
                                        // fields unchanged rather than half updated.
                                        double READ_LADDER1 =  Double.valueOf(ConsElectric.getREAD_LADDER1());
                                        double SUB_READ1 =   Double.valueOf(ConsElectric.getSUB_READ1()); ;
                                        double SUB_READ2 =   Double.valueOf(ConsElectric.getSUB_READ2()); ;
                                        double SUB_READ3 =   Double.valueOf(ConsElectric.getSUB_READ3()); ;
                                        double SUB_READ4 =   Double.valueOf(ConsElectric.getSUB_READ4()); ;
                                        SUB_READ1 = SUB_READ1 - READ_LADDER1;
                                        ConsElectric.setSUB_READ1(String.valueOf(SUB_READ1));
                                        SUB_READ2 = SUB_READ2 - READ_LADDER1;
                                        ConsElectric.setSUB_READ2(String.valueOf(SUB_READ2));
                                        SUB_READ3 = SUB_READ3 - READ_LADDER1;
                                        ConsElectric.setSUB_READ3(String.valueOf(SUB_READ3));
                                        SUB_READ4 = SUB_READ4 - READ_LADDER1;
                                        ConsElectric.setSUB_READ4(String.valueOf(SUB_READ4));
                                    } catch (Exception e) {
                                    }
                                }else if(ConsElectric.getREAD_LADDER2()!=null && !ConsElectric.getREAD_LADDER2().equals("")){
                                    try {
                                        // Same subtraction as the branch above, with READ_LADDER2
                                        // as the amount even though the local keeps the
                                        // READ_LADDER1 name.
                                        double READ_LADDER1 =  Double.valueOf(ConsElectric.getREAD_LADDER2());
                                        double SUB_READ1 =   Double.valueOf(ConsElectric.getSUB_READ1()); ;
                                        double SUB_READ2 =   Double.valueOf(ConsElectric.getSUB_READ2()); ;
                                        double SUB_READ3 =   Double.valueOf(ConsElectric.getSUB_READ3()); ;
                                        double SUB_READ4 =   Double.valueOf(ConsElectric.getSUB_READ4()); ;
                                        SUB_READ1 = SUB_READ1 - READ_LADDER1;
                                        ConsElectric.setSUB_READ1(String.valueOf(SUB_READ1));
                                        SUB_READ2 = SUB_READ2 - READ_LADDER1;
                                        ConsElectric.setSUB_READ2(String.valueOf(SUB_READ2));
                                        SUB_READ3 = SUB_READ3 - READ_LADDER1;
                                        ConsElectric.setSUB_READ3(String.valueOf(SUB_READ3));
                                        SUB_READ4 = SUB_READ4 - READ_LADDER1;
                                        ConsElectric.setSUB_READ4(String.valueOf(SUB_READ4));
                                    } catch (Exception e) {
                                    }
                                }
                                listarr.add(ConsElectric);
                            }
                        }
                        // al is replaced only when the query returned rows; an empty or null
                        // result from copyFieldCusrsor is passed on as it is.
                        al = listarr;
                    }
                } finally {
                    if (db != null){
                        db.close();
                        db = null;
                    }
                }

                sc.onSaveSuccess(al);
            }
        },sc);
        sl.execute();
    }

    /**
     * Loads up to twelve newest CONS_COMM_PROTOCOL_FINAL_REPORT rows and copies each into a new
     * CONS_METER_DATA_info, so callers get the same row type as GetConsMeterDataModel but holding
     * raw report values, not differences. The FROM_C_NO rule for widening the filter is the same.
     */
    public void GetConsMeterReadDataModel(String FROM_C_NO,final String cons_no,DataCallback sc ){
        BackgroundLoader sl = new BackgroundLoader(new BackgroundLoader.LoaderListener() {

            @Override
            public void load(DataCallback sc) {
                SQLiteDatabase db = null;
                ArrayList al = new ArrayList();
                String mod_select=" COMM_ADDRESS=? and CONS_NO=? ";
                String[] selectionArgs = new String[]{String.valueOf(FROM_C_NO), String.valueOf(cons_no)};
                try {
                    BigInteger fromNo = new BigInteger(FROM_C_NO);
                    if (new BigInteger("0").compareTo(fromNo) == 0) {
                        mod_select=" CONS_NO=? ";
                        selectionArgs = new String[]{String.valueOf(cons_no)};
                    }
                } catch (Exception e) {
                    mod_select=" CONS_NO=? ";
                    selectionArgs = new String[]{String.valueOf(cons_no)};
                }

                String sql="select * from CONS_COMM_PROTOCOL_FINAL_REPORT where" +
                        mod_select+" order by THEDATE desc LIMIT 0,12";

                try {
                    db = getWritableDatabase();
                    al = DataCursorToInfo.copyFieldCusrsor(db.rawQuery(sql, selectionArgs), CONS_COMM_PROTOCOL_FINAL_REPORT_info.class);

                    if(al!=null && al.size()>0){
                        ArrayList listarr = new ArrayList();
                        for (int i = 0; i < al.size(); i++) {
                            CONS_METER_DATA_info METER_DATA = new CONS_METER_DATA_info();
                            CONS_COMM_PROTOCOL_FINAL_REPORT_info CONS_PD = (CONS_COMM_PROTOCOL_FINAL_REPORT_info)al.get(i);

                            // THEDATE gets the first eight characters of RECV_DATETIME only when
                            // the value is longer than eight; a value of eight characters or fewer
                            // gives "". A null RECV_DATETIME throws and ends load through the
                            // finally block.
                            METER_DATA.setTHEDATE(CONS_PD.getRECV_DATETIME().length()>8?CONS_PD.getRECV_DATETIME().substring(0,8):"");
                            // Readers of this list must map fields back: READ1 to READ4 hold the
                            // TOTAL, SHARP, PEAK and NORMAL event values, READ_LADDER1 holds
                            // VALLEY, READ_LADDER2 holds SSETTLE_POWER and SUB_READ1 holds
                            // CHARGE_TOTAL.
                            METER_DATA.setREAD1(CONS_PD.getEVENT_TYPE_TOTAL());
                            METER_DATA.setREAD2(CONS_PD.getEVENT_TYPE_SHARP());
                            METER_DATA.setREAD3(CONS_PD.getEVENT_TYPE_PEAK());
                            METER_DATA.setREAD4(CONS_PD.getEVENT_TYPE_NORMAL());
                            METER_DATA.setREAD_LADDER1(CONS_PD.getEVENT_TYPE_VALLEY());
                            METER_DATA.setREAD_LADDER2(CONS_PD.getSSETTLE_POWER());
                            METER_DATA.setSUB_READ1(CONS_PD.getCHARGE_TOTAL());

                            METER_DATA.setVOLTA(CONS_PD.getVOLTA());
                            METER_DATA.setVOLTB(CONS_PD.getVOLTB());
                            METER_DATA.setVOLTC(CONS_PD.getVOLTC());
                            METER_DATA.setELE_VALUE(CONS_PD.getELE_VALUE());
                            METER_DATA.setELE_MAIN_VALUE(CONS_PD.getELE_MAIN_VALUE());
                            METER_DATA.setMETER_SN(CONS_PD.getMETER_SN());

                            listarr.add(METER_DATA);
                        }
                        al = listarr;
                    }

                } finally {
                    if (db != null){
                        db.close();
                        db = null;
                    }
                }

                sc.onSaveSuccess(al);
            }
        },sc);
        sl.execute();
    }

    /**
     * Identical to GetConsMeterReadDataModel except that THEDATE is cut from COLLECTED_DATETIME
     * instead of RECV_DATETIME.
     */
    public void GetConsMeterReadDataModel186(String FROM_C_NO,final String cons_no,DataCallback sc ){
        BackgroundLoader sl = new BackgroundLoader(new BackgroundLoader.LoaderListener() {

            @Override
            public void load(DataCallback sc) {
                SQLiteDatabase db = null;
                ArrayList al = new ArrayList();
                String mod_select=" COMM_ADDRESS=? and CONS_NO=? ";
                String[] selectionArgs = new String[]{String.valueOf(FROM_C_NO), String.valueOf(cons_no)};
                try {
                    BigInteger fromNo = new BigInteger(FROM_C_NO);
                    if (new BigInteger("0").compareTo(fromNo) == 0) {
                        mod_select=" CONS_NO=? ";
                        selectionArgs = new String[]{String.valueOf(cons_no)};
                    }
                } catch (Exception e) {
                    mod_select=" CONS_NO=? ";
                    selectionArgs = new String[]{String.valueOf(cons_no)};
                }

                String sql="select * from CONS_COMM_PROTOCOL_FINAL_REPORT where" +
                        mod_select+" order by THEDATE desc LIMIT 0,12";

                try {
                    db = getWritableDatabase();
                    al = DataCursorToInfo.copyFieldCusrsor(db.rawQuery(sql, selectionArgs), CONS_COMM_PROTOCOL_FINAL_REPORT_info.class);

                    if(al!=null && al.size()>0){
                        ArrayList listarr = new ArrayList();
                        for (int i = 0; i < al.size(); i++) {
                            CONS_METER_DATA_info METER_DATA = new CONS_METER_DATA_info();
                            CONS_COMM_PROTOCOL_FINAL_REPORT_info CONS_PD = (CONS_COMM_PROTOCOL_FINAL_REPORT_info)al.get(i);

                            // Same length rule as the other report query: longer than eight
                            // characters gives the first eight, otherwise "".
                            METER_DATA.setTHEDATE(CONS_PD.getCOLLECTED_DATETIME().length()>8?CONS_PD.getCOLLECTED_DATETIME().substring(0,8):"");
                            METER_DATA.setREAD1(CONS_PD.getEVENT_TYPE_TOTAL());
                            METER_DATA.setREAD2(CONS_PD.getEVENT_TYPE_SHARP());
                            METER_DATA.setREAD3(CONS_PD.getEVENT_TYPE_PEAK());
                            METER_DATA.setREAD4(CONS_PD.getEVENT_TYPE_NORMAL());
                            METER_DATA.setREAD_LADDER1(CONS_PD.getEVENT_TYPE_VALLEY());
                            METER_DATA.setREAD_LADDER2(CONS_PD.getSSETTLE_POWER());
                            METER_DATA.setSUB_READ1(CONS_PD.getCHARGE_TOTAL());

                            METER_DATA.setVOLTA(CONS_PD.getVOLTA());
                            METER_DATA.setVOLTB(CONS_PD.getVOLTB());
                            METER_DATA.setVOLTC(CONS_PD.getVOLTC());
                            METER_DATA.setELE_VALUE(CONS_PD.getELE_VALUE());
                            METER_DATA.setELE_MAIN_VALUE(CONS_PD.getELE_MAIN_VALUE());
                            METER_DATA.setMETER_SN(CONS_PD.getMETER_SN());

                            listarr.add(METER_DATA);
                        }
                        al = listarr;
                    }

                } finally {
                    if (db != null){
                        db.close();
                        db = null;
                    }
                }

                sc.onSaveSuccess(al);
            }
        },sc);
        sl.execute();
    }

    /**
     * Unparsable input counts as 0.0, and a zero on either side returns "" so that a missing
     * reading never produces a full cumulative value as a month figure. The difference is not
     * rounded: "1500" and "1380.5" give "119.5", while "1500" and "" give "".
     */
    private String ReadSum(String newv,String old){
        double newdouble = 0.0;
        try {
            newdouble = Double.valueOf(newv);
        } catch (Exception e) {
        }
        double olddouble = 0.0;
        try {
            olddouble = Double.valueOf(old);
        } catch (Exception e) {
        }
        //任一读数为0时返回空
        if(olddouble != 0.0 && newdouble != 0.0){
            return String.valueOf(newdouble - olddouble);
        }else{
            return "";
        }
    }

    /**
     * Writes the month usage into CONS_ELECTRIC only when the customer's newest CONS_READ_ELECTRIC
     * read is also the read that starts the current cycle. The usage is that read's READ_TXT minus
     * the TOTALH stored on the CONS_METER_DATA row dated one month before it; any failure along
     * the way leaves CONS_ELECTRIC untouched.
     */
    private void UpdateMonthData(String CONSNO){

        ConsReadElectric conslast = selectConsReadElectricToMaxDate(CONSNO);
        // selectConsReadElectricToMaxDate returns an object even when no row matched, so the
        // READ_DATE comparison below decides whether anything is written.
        if(conslast!=null){
            String Sysdate = "";
            try {
                Date dt;

                dt = new Date();
                // The current time is passed on in yyyy-MM-dd HH:mm:ss form, which
                // selectConsReadElectricToMonthOne can parse to pick the cycle month.
                Sysdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt);
            } catch (Exception e) {
            }
            ConsReadElectric consfirst = selectConsReadElectricToMonthOne(CONSNO,Sysdate);
            // Equal dates mean no read newer than the cycle's start read exists yet; a null
            // READ_DATE from an empty result skips the update.
            if(consfirst!=null && consfirst.getREAD_DATE()!=null  && consfirst.getREAD_DATE().equals(conslast.getREAD_DATE())){

                // 更新CONS_ELECTRIC
                SimpleDateFormat sdf;
                sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf2;
                sdf2= new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // SimpleDateFormat.parse reads from the start of the string and ignores the
                    // rest, so a READ_DATE carrying a time part still parses here.
                    Date afarter = sdf2.parse(consfirst.getREAD_DATE());
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(afarter);
                    // Stepping back one month turns the cycle's start date into the previous
                    // month's same day, which is then formatted as yyyyMMdd to match
                    // CONS_METER_DATA.THEDATE exactly.
                    c1.add(Calendar.MONTH,-1);
                    SimpleDateFormat sdf_my;
                    sdf_my= new SimpleDateFormat("yyyyMMdd");
                    // GetConsMeterDataByYYYYMMDD returns null when no row exists; the getTHEDATE
                    // call then throws and the outer catch skips the update.
                    CONS_METER_DATA_info CONS_METER_DATA=GetConsMeterDataByYYYYMMDD(CONSNO,sdf_my.format(c1.getTime()));
                    if(CONS_METER_DATA.getTHEDATE()!=null && !CONS_METER_DATA.getTHEDATE().equals("")){
                        SQLiteDatabase db = getWritableDatabase();
                        // UPDATE_DATE gets the start read's date, ELECTRIC_BEGIN_DAY the date one
                        // month earlier with a time part, and ELECTRIC_MONTH the ReadSum
                        // difference, which is "" when either reading is zero.
                        db.execSQL("update CONS_ELECTRIC set UPDATE_DATE=?,ELECTRIC_MONTH=?,ELECTRIC_BEGIN_DAY=? where CONS_NO=?",
                                new Object[]{consfirst.getREAD_DATE(),
                                        ReadSum(conslast.getREAD_TXT(),CONS_METER_DATA.getTOTALH()),
                                        sdf.format(c1.getTime()),
                                        CONSNO});
                                db.close();
                    }
                } catch (Exception e) {
                }

            }
        }

        return;
    }

    /**
     * Returns the customer's newest read by date(READ_DATE); when no row matches or the query
     * fails, the returned ConsReadElectric is empty rather than null. Closing a null cursor throws
     * into its own catch.
     */
    private ConsReadElectric selectConsReadElectricToMaxDate(String CONSNO){
        Cursor cursor = null;
        SQLiteDatabase db = getWritableDatabase();
        ConsReadElectric consReadElectric = new ConsReadElectric();
        String sql = "select * from CONS_READ_ELECTRIC where cons_no=? order by  date(READ_DATE) desc  LIMIT 0,1";
        try {
            cursor = db.rawQuery(sql, new String[]{CONSNO});
            CursorMapper.fillObject(cursor, consReadElectric);
        } catch (Exception ex) {
        } finally {
            try {
                cursor.close();
            } catch (Exception ex) {
            }
            try {
                db.close();
            } catch (Exception ex) {
            }
        }
        return consReadElectric;
    }

    /**
     * Picks the read that opens the current cycle: the read dated on a 25th, or failing that one
     * dated after it. Sysdate is rewritten into yyyy-MM-dd HH:mm:ss only when it parses as
     * yyyyMMdd, and is otherwise used as given.
     */
    private ConsReadElectric selectConsReadElectricToMonthOne(String CONSNO,String Sysdate){
        Cursor cursor = null;
        SQLiteDatabase db = getWritableDatabase();
        ConsReadElectric consReadElectric = new ConsReadElectric();
        try {
            Sysdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMdd").parse(Sysdate));
        } catch (Exception e) {
        }
        //27日起取本月25日的读数, 之前取上月25日的读数
        String sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
                + " and date(READ_DATE)=strftime('%Y-%m-25',date(?,'-1 month'))  LIMIT 0,1";
        // From the 27th of a month the query uses the 25th of Sysdate's own month; on the 26th or
        // earlier it stays on the 25th of the month before. The yyyy-MM-dd parse in the catch
        // covers a Sysdate without a time part.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Sysdate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            if (c.get(Calendar.DAY_OF_MONTH) > 26) {
                sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
                        + " and date(READ_DATE)=strftime('%Y-%m-25',date(?))  LIMIT 0,1";
            }
        } catch (Exception e) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(Sysdate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                if (c.get(Calendar.DAY_OF_MONTH) > 26) {
                    sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
                            + " and date(READ_DATE)=strftime('%Y-%m-25',date(?))  LIMIT 0,1";
                }
            } catch (Exception e1) {
            }
        }
        try {
            cursor = db.rawQuery(sql, new String[]{CONSNO, Sysdate});
            // Only when nothing is dated exactly on the chosen 25th does a second query take one
            // row dated after it, choosing the month by the same day-27 rule.
            if (cursor == null || cursor.getCount() == 0) {
                //没有25日的读数时取之后的第一条读数
                String sql_after = "select * from CONS_READ_ELECTRIC where cons_no=?"
                        + " and date(READ_DATE)>strftime('%Y-%m-25',date(?,'-1 month'))  LIMIT 0,1";
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Sysdate);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    if (c.get(Calendar.DAY_OF_MONTH) > 26) {
                        sql_after = "select * from CONS_READ_ELECTRIC where cons_no=?"
                                + " and date(READ_DATE)>strftime('%Y-%m-25',date(?))  LIMIT 0,1";
                    }
                } catch (Exception e) {
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(Sysdate);
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        if (c.get(Calendar.DAY_OF_MONTH) > 26) {
                            sql_after = "select * from CONS_READ_ELECTRIC where cons_no=?"
                                    + " and date(READ_DATE)>strftime('%Y-%m-25',date(?))  LIMIT 0,1";
                        }
                    } catch (Exception e1) {
                    }
                }
                cursor = db.rawQuery(sql_after, new String[]{CONSNO, Sysdate});
            }
            // Fills from whichever cursor was opened last; any failure leaves the returned object
            // empty.
            CursorMapper.fillObject(cursor, consReadElectric);
        } catch (Exception ex) {
        } finally {
            try {
                cursor.close();
            } catch (Exception ex) {
            }
            try {
                db.close();
            } catch (Exception ex) {
            }
        }
        return consReadElectric;
    }




    /**
     * Lays up to twelve rows, newest first, into monthly slots. The slots run from the month after
     * the newest row's month round to that month itself: newest month 3 gives slots 4 to 12, then
     * 1, 2, 3. Each slot holds the first row with that month or null. Leading nulls are dropped,
     * and if fewer than four slots remain, two nulls are appended. Null or empty input returns
     * null.
     */
    public ArrayList setObjectDataArrayList(ArrayList cals) {
        if (cals == null || cals.size()==0 ) {
            return null;
        } else {
            ArrayList<CONS_METER_DATA_info>	arr_dc = new ArrayList<CONS_METER_DATA_info>();

            // This parse is outside any try, so a first row whose THEDATE is shorter than six
            // characters or not numeric at positions 4 and 5 makes the method throw.
            int start = Integer.valueOf(((CONS_METER_DATA_info)cals.get(0)).getTHEDATE().substring(4,6));

            for (int i = 0; i < 12; i++) {
                String m = "0";
                int cale = i + 1 + start;
                if ( cale > 12 ){
                    cale = cale - 12;
                }
                try {
                    boolean falg = false;
                    // Rows are matched on month number only, so when two rows share a month a year
                    // apart the one earlier in the list, the newer one, wins.
                    for ( CONS_METER_DATA_info dat : (ArrayList<CONS_METER_DATA_info>)cals){
                        m = dat.getTHEDATE().substring(4,6);
                        if (Integer.valueOf(m) != cale) {
                            continue;
                        }
                        arr_dc.add(dat);
                        falg = true;
                        break;
                    }
                    if(!falg){
                        arr_dc.add(null);
                    }
                } catch (Exception e) {
                    arr_dc.add(null);
                }
            }

            //得到开始有值的月份
            ArrayList<CONS_METER_DATA_info>	RED_arr_dc = new ArrayList<CONS_METER_DATA_info>();
            // V_Date flips once at the first non-null slot; nulls after it are kept so later gaps
            // stay visible.
            boolean V_Date=false;
            for( CONS_METER_DATA_info dc :arr_dc ){
                if(dc!=null && V_Date==false){
                    V_Date=true;
                }
                if(V_Date!=false){
                    RED_arr_dc.add(dc);
                }
            }

            // The final slot is the newest row's own month and always matches cals.get(0), so
            // RED_arr_dc has at least one entry and the get below has an element to read. Example:
            // three kept slots become five.
            if(RED_arr_dc.size()<4){

                //不足4个月时末尾补两个空值
                ArrayList<CONS_METER_DATA_info>	ADDRED_arr_dc = new ArrayList<CONS_METER_DATA_info>();
                CONS_METER_DATA_info CONS_METER_DATA=RED_arr_dc.get(RED_arr_dc.size()-1);
                try {
                    int V_M=Integer.valueOf(CONS_METER_DATA.getTHEDATE().substring(4,6));
                    for( CONS_METER_DATA_info dc :RED_arr_dc ){
                        ADDRED_arr_dc.add(dc);
                    }
                    ADDRED_arr_dc.add(null);
                    ADDRED_arr_dc.add(null);

                    RED_arr_dc=ADDRED_arr_dc;
                } catch (Exception e) {
                }
            }

            return RED_arr_dc;
        }
    }

    /**
     * 补抄JS处理
     * @param cals
     */
    public void ListDataModelJS(ArrayList cals){
        CONS_METER_DATA_info CONS_METER_DATA ;
        // Applies the same neighbour differencing as GetConsMeterDataModel, in place on the
        // caller's list, which must be ordered newest first.
        if(cals!=null && cals.size()>0){
            for (int i = 0; i < cals.size(); i++) {
                if (i+1 < cals.size()) {
                    CONS_METER_DATA  = (CONS_METER_DATA_info) cals.get(i);
                    CONS_METER_DATA_info CONS_METER_DATA_old = (CONS_METER_DATA_info) cals.get(i+1);
                    CONS_METER_DATA.setREAD1(getJSDouble(CONS_METER_DATA.getREAD1(),CONS_METER_DATA_old.getREAD1()));
                    CONS_METER_DATA.setREAD2(getJSDouble(CONS_METER_DATA.getREAD2(),CONS_METER_DATA_old.getREAD2()));
                    CONS_METER_DATA.setREAD3(getJSDouble(CONS_METER_DATA.getREAD3(),CONS_METER_DATA_old.getREAD3()));
                    CONS_METER_DATA.setREAD4(getJSDouble(CONS_METER_DATA.getREAD4(),CONS_METER_DATA_old.getREAD4()));
                    CONS_METER_DATA.setTOTALH(CONS_METER_DATA.getTOTAL());
                    CONS_METER_DATA.setTOTAL(getJSDouble(CONS_METER_DATA.getTOTAL(),CONS_METER_DATA_old.getTOTAL()));
                    CONS_METER_DATA.setTHEDATE_H(CONS_METER_DATA_old.getTHEDATE());
                }
            }
            // The oldest row has no older neighbour and keeps its raw cumulative values, so it is
            // removed; a one-element list ends up empty.
            cals.remove(cals.size()-1);
        }
    }

    /**
     * Returns tos minus froms formatted by DecimalFormat "0.00", which rounds half-even and uses
     * the default locale's separator. Example: "1500" and "1380.456" give "119.54". A null or
     * unparsable value on either side returns "".
     */
    private String getJSDouble(String tos, String froms) {
        String Tos="";
        try {
            double To =Double.valueOf(tos);
            double From=Double.valueOf(froms);
            double JS=To-From;

            DecimalFormat df=new DecimalFormat("0.00");//设置保留位数
            Tos=df.format(JS);
        } catch (Exception e) {
        }


        return Tos;
    }

    /**
     * 最大抄表时间
     * @param CONS_NO
     * @return
     */
    public String GetConsMeterDataMaxDate(String CONS_NO){
        // Returns the customer's largest THEDATE, or six months before now as yyyyMM when CONS_NO
        // is null or empty, when the customer has no rows, or when the query fails.
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMM");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -6);
        // The CONS_NO starting value never reaches the caller: every branch below assigns MAXDATE,
        // unless getWritableDatabase throws.
        String MAXDATE=CONS_NO;
        SQLiteDatabase db = null;
        try {
            if (CONS_NO == null || CONS_NO.equals("")) {
                MAXDATE = sdf.format(c.getTime());
            } else {
                db = getWritableDatabase();
                String sql = "" ;
                sql="select max(THEDATE) from CONS_METER_DATA where cons_no=?";
                SQLiteStatement st = null;
                try {
                    st = db.compileStatement(sql.toString());
                    st.bindString(1, CONS_NO);
                    // max() over no rows gives NULL, which the null check below turns into the
                    // six-month fallback.
                    MAXDATE= st.simpleQueryForString();
                    if(MAXDATE==null || MAXDATE.equals("") ){
                        MAXDATE = sdf.format(c.getTime());
                    }
                } catch (Exception ex) {
                    MAXDATE = sdf.format(c.getTime());
                } finally {
                    try {
                        st.close();
                    } catch (Exception ex) {
                    }
                }
            }
        } finally {
            try {
                if (db != null){
                    db.close();
                    db = null;
                }
            } catch (Exception ex) {
            }
        }
        return MAXDATE;
    }

    /**
     * 最大抄表时间
     * @param CONS_NO
     * @return
     */
    public String GetConsMeterDataMaxDateYYMMDD(String CONS_NO){
        // Digits are not pattern letters in SimpleDateFormat, so "yyyyMM25" prints the year and
        // month followed by a literal 25. The fallback is seven months back for a missing customer
        // or no rows, but the current month's 25th when the query throws, because c has not been
        // moved on that path.
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMM25");
        Calendar c = Calendar.getInstance();
        String MAXDATE=CONS_NO;
        SQLiteDatabase db = null;
        try {
            if (CONS_NO == null || CONS_NO.equals("")) {
                c.add(Calendar.MONTH, -7);
                MAXDATE = sdf.format(c.getTime());
            } else {
                db = getWritableDatabase();
                String sql = "" ;
                sql="select max(THEDATE) from CONS_METER_DATA where cons_no=?";
                SQLiteStatement st = null;
                try {
                    st = db.compileStatement(sql.toString());
                    st.bindString(1, CONS_NO);
                    MAXDATE= st.simpleQueryForString();
                    if(MAXDATE==null || MAXDATE.equals("") ){
                        c.add(Calendar.MONTH, -7);
                        MAXDATE = sdf.format(c.getTime());
                    }
                } catch (Exception ex) {
                    MAXDATE = sdf.format(c.getTime());
                } finally {
                    try {
                        st.close();
                    } catch (Exception ex) {
                    }
                }
            }
        } finally {
            try {
                if (db != null){
                    db.close();
                    db = null;
                }
            } catch (Exception ex) {
            }
        }
        return MAXDATE;
    }

    /**
     * Replaces all stored rows for the first item's CONS_NO and then writes every item, so the
     * list should hold one customer's rows. After the delete, the count check only finds rows
     * written earlier in this loop, so a repeated CONS_NO and THEDATE pair updates the earlier
     * entry instead of adding a second. Items that fail conversion are skipped. Any error is
     * swallowed.
     */
    public void SaveConsMeterDataModel(ArrayList objects_info){
        if ( objects_info!=null && objects_info.size()!=0) {
            CONS_METER_DATA_info CONS_PD;
            SQLiteDatabase db = getWritableDatabase();
            String CONSNO =  "";
            try {
                //删除该用户的数据
                try {
                    db.execSQL("delete from CONS_METER_DATA where cons_no=?", new Object[]{((CONS_METER_DATA_info)objects_info.get(0)).getCONS_NO()});
                } catch (Exception ex) {
                }

                for( Object objectObject_info : objects_info ){
                    CONS_PD  = (CONS_METER_DATA_info) objectObject_info ;
                    long data = 0;
                    try {
                        CONSNO=CONS_PD.getCONS_NO();
                        SQLiteStatement countStatement = db.compileStatement("select count(1) from CONS_METER_DATA where cons_no=? and THEDATE=?");
                        countStatement.bindString(1, CONS_PD.getCONS_NO());
                        countStatement.bindString(2, CONS_PD.getTHEDATE());
                        data= countStatement.simpleQueryForLong();
                    } catch (Exception ex) {
                        data=0;
                    }
                    ContentValues Object_ContentValues=null;
                    try {
                        Object_ContentValues=ConsElectricConverter.toContentValues(CONS_PD);
                    } catch (Exception e1) {
                        Object_ContentValues=null;
                    }
                    if(Object_ContentValues!=null){
                        if(data>0){
                            // Key columns are dropped from the values so the update changes only
                            // the data columns of the row selected by CONS_NO and THEDATE.
                            Object_ContentValues.remove("THEDATE");
                            Object_ContentValues.remove("CONS_NO");
                            db.update("CONS_METER_DATA", Object_ContentValues, "CONS_NO=? and THEDATE=?", new String[]{CONS_PD.getCONS_NO(),CONS_PD.getTHEDATE()});
                        }else{
                            db.insert("CONS_METER_DATA",null, Object_ContentValues);
                        }
                    }
                }
                // CONSNO holds the last processed item's customer number, so the month figure is
                // recomputed once after all rows are written.
                UpdateMonthData(CONSNO);
            } catch (Exception e) {
            } finally {
                try {
                    if (db != null){
                        db.close(); }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns up to twelve raw rows, newest first. Null or empty CONS_NO returns null, and a
     * failed query leaves the empty list created before it.
     */
    public ArrayList GetConsMeterDataArrayList(String CONS_NO){
        ArrayList dt = null;
        if (CONS_NO == null || CONS_NO.equals("")) {
            dt=null;
        } else {
            Cursor cursor = null;
            SQLiteDatabase db = getWritableDatabase();
            dt=new ArrayList();
            String sql = "" ;
            sql="select * from CONS_METER_DATA where cons_no=? order by THEDATE desc LIMIT 0,12";
            try {
                cursor = db.rawQuery(sql, new String[]{CONS_NO});
                dt = DataCursorToInfo.copyFieldCusrsor(cursor, CONS_METER_DATA_info.class);
            } catch (Exception ex) {
            } finally {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
        return dt;
    }

    /**
     * Returns the single row whose THEDATE equals YYYYMMDD exactly, or null when CONS_NO is empty,
     * nothing matches (get(0) throws into the catch) or the query fails.
     */
    public CONS_METER_DATA_info GetConsMeterDataByYYYYMMDD(String CONS_NO,String YYYYMMDD){
        CONS_METER_DATA_info dt = null;
        if (CONS_NO == null || CONS_NO.equals("")) {
            dt=null;
        } else {
            Cursor cursor = null;
            SQLiteDatabase db = getWritableDatabase();
            ArrayList dt_dt=new ArrayList();
            String sql = "" ;
            sql="select * from CONS_METER_DATA where cons_no=?" +
                    " and THEDATE=? order by THEDATE desc LIMIT 0,1";
            try {
                cursor = db.rawQuery(sql, new String[]{CONS_NO, YYYYMMDD});
                dt_dt = DataCursorToInfo.copyFieldCusrsor(cursor, CONS_METER_DATA_info.class);
                dt=(CONS_METER_DATA_info)dt_dt.get(0);
            } catch (Exception ex) {
            } finally {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
        return dt;
    }

    /**
     * Returns the PQ_DISTRIBUTION row with the smallest RANGE_S above CT, for example the first
     * band above "35.5". The rawQuery only runs once CT parses as a double; otherwise the
     * exception leaves dt null.
     */
    public ArrayList GetConsMeterPqDistributionData(String CT){
        ArrayList dt = null;
        if (CT == null || CT.equals("")) {
            dt=null;
        } else {
            Cursor cursor = null;
            String sql = "" ;
            sql="SELECT * FROM PQ_DISTRIBUTION where RANGE_S>"+CT+" order by RANGE_S limit 0,1 ";
            SQLiteDatabase db = getWritableDatabase();
            try {
                Double.parseDouble(CT);
                cursor = db.rawQuery(sql, null);
                dt = DataCursorToInfo.copyFieldCusrsor(cursor, PQ_DISTRIBUTION_info.class);
            } catch (Exception ex) {
            } finally {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
        return dt;
    }

    /**
     * Builds chart items for the six months ending with the newest row's month. Twelve items are
     * made for the months after that month round to it, then the first six are discarded: newest
     * month 3 gives items 4 through 12, 1, 2, 3 and returns 10, 11, 12, 1, 2, 3. Empty input is
     * replaced by one row for today with TOTAL "0", so the result always has six items.
     */
    public ArrayList GetLineDataClassDataArrayList(ArrayList arrayList){
        if(arrayList==null || arrayList.size()==0){
            //数据处理
            arrayList=new ArrayList();
            Date dt;
            dt = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            CONS_METER_DATA_info CONS_METER_DATA_info = new CONS_METER_DATA_info();
            CONS_METER_DATA_info.setTOTAL("0");
            CONS_METER_DATA_info.setTHEDATE(sdf.format(dt));
            arrayList.add(CONS_METER_DATA_info);
        }
        CONS_METER_DATA_info CONS_METER_DATA_info;
        MonthDataItem MonthDataItem;
        ArrayList<MonthDataItem> monthDataItems=new ArrayList<MonthDataItem>();
        // Outside the try, so a THEDATE too short or non-numeric at positions 4 and 5 on the first
        // row makes the method throw.
        String thedate =((CONS_METER_DATA_info)arrayList.get(0)).getTHEDATE()
                .substring(4,6);
        int start = Integer.valueOf(thedate);
        int month_int =0;
        String month="0";

        for (int i = 1; i < 13; i++) {
            month_int =i+start;
            if(month_int>12){
                month_int=month_int-12;
            }

            //判断
            try {
                boolean falg = false;
                for (Object CONS_METER_DATA_INFO : arrayList) {
                    month = ((CONS_METER_DATA_info)CONS_METER_DATA_INFO).getTHEDATE().substring(4,6);
                    if (Integer.valueOf(month) != month_int) {
                        continue;
                    }else{
                        CONS_METER_DATA_info = (CONS_METER_DATA_info)CONS_METER_DATA_INFO;
                        // Arguments in order are month number, TOTAL, the label (month number
                        // followed by 月), THEDATE_H, READ_LADDER1 and READ_LADDER2.
                        MonthDataItem = new MonthDataItem(Integer.valueOf(month),CONS_METER_DATA_info.getTOTAL(),Integer.valueOf(month)+"月",
                               CONS_METER_DATA_info.getTHEDATE_H(),CONS_METER_DATA_info.getREAD_LADDER1(),CONS_METER_DATA_info.getREAD_LADDER2());
                        monthDataItems.add(MonthDataItem);
                        falg = true;
                        break;
                    }
                }
                if(!falg){
                    //月份没有值
                    MonthDataItem = new MonthDataItem(month_int,"0","" + month_int+"月","","","");
                    monthDataItems.add(MonthDataItem);
                }
            } catch (Exception e) {
                //月份没有值
                MonthDataItem = new MonthDataItem(month_int,"0","" + month_int+"月","","","");
                monthDataItems.add(MonthDataItem);
            }
        }
        ArrayList m =new ArrayList();
        // Starting at index 6 keeps items 6 to 11, the latter half of the twelve.
        for (int i = 6; i < monthDataItems.size(); i++) {
            m.add(monthDataItems.get(i)) ;
        }
        return m;
    }

    /**
     * Builds a GET request for a customer's meter history with session_key and thedate as
     * parameters; the params argument is ignored.
     */
    class MeterHistoryRequest implements IBIBDataExec
    {

        MeterHistoryRequest(String theDate, String consNo)
        {
            this.theDate = theDate;
            this.consNo = consNo;
        }

        @Override
        public IBIHttpRequest mIBIBDataExec(String... params)
        {
            IBIHttpRequest ibihttprequest = new IBIHttpRequest();
            ibihttprequest.setMethod(HttpMethod.GET);
            ibihttprequest.addParam("session_key", AyUser.getSESSION_KEY());
            ibihttprequest.addParam("thedate", theDate);
            // The nested builders produce the service base, then "/rest/his/meter/", then consNo
            // appended as given.
            StringBuilder stringbuilder = new StringBuilder((new StringBuilder(String.valueOf("http://203.0.113.10/appv2/services"))).append("/rest/his/meter/").toString()).append(consNo);
            ibihttprequest.setUrl(stringbuilder.toString());
            return ibihttprequest;
        }

        private final String consNo;
        private final String theDate;
    }

    /**
     * Same request shape as MeterHistoryRequest, aimed at the read history path.
     */
    class ReadHistoryRequest implements IBIBDataExec
    {

        ReadHistoryRequest(String theDate, String consNo)
        {
            this.theDate = theDate;
            this.consNo = consNo;
        }

        @Override
        public IBIHttpRequest mIBIBDataExec(String... params)
        {
            IBIHttpRequest ibihttprequest = new IBIHttpRequest();
            ibihttprequest.setMethod(HttpMethod.GET);
            ibihttprequest.addParam("session_key", AyUser.getSESSION_KEY());
            ibihttprequest.addParam("thedate", theDate);
            // Service base, then "/rest/his/read/", then consNo appended as given.
            StringBuilder stringbuilder = new StringBuilder((new StringBuilder(String.valueOf("http://203.0.113.10/appv2/services"))).append("/rest/his/read/").toString()).append(consNo);
            ibihttprequest.setUrl(stringbuilder.toString());
            return ibihttprequest;
        }

        private final String consNo;
        private final String theDate;
    }

    /**
     * Gives code that takes a NewObjectFactory a fresh CONS_METER_DATA_info on every call.
     */
    class myCONS_METER_DATA_infoNewObject implements NewObjectFactory
    {
        @Override
        public Object newObject()
        {
            return new CONS_METER_DATA_info();
        }
    }
}
