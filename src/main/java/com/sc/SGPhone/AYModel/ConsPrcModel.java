/*
 * Caches a customer's price rows in the ConsPrice table and turns them into three formatted
 * per-unit price strings. GetConsPrc downloads only when nothing is cached yet: ConsPrcRequest
 * builds an HTTP GET carrying the session key and the customer number, and ConsPrcSave parses the
 * reply and hands the list to SaveConsPrice, which updates or inserts each row.
 * appWillEnterForegroundNotification picks codes from the current hour and date, reads the cached
 * rows and formats them through GetConsPrcDataString, or returns fixed defaults. Each database
 * method opens its own handle and closes it before returning.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import unnamed.MyIBIBDataDownload;
import unnamed.HttpMethod;
import unnamed.IBIBDataExec;
import unnamed.IBIBDataExecute;
import unnamed.IBIHttpRequest;
import unnamed.MyIBIBTaskDataConsPrc;

public class ConsPrcModel extends DBHelper
{

    public ConsPrcModel(Context context)
    {
        super(context);
    }

    /**
     * s is the wanted range type code and s1 the wanted PRC_TI_CODE. The first price comes from
     * the last row whose PRC_TI_CODE equals s1 and whose range type is s or "00". The second and
     * third prices come from the last rows with range type "31" and "32". Any price that is not
     * found stays 0. A KWH_PRC that is not numeric makes Float.valueOf throw, and nothing here
     * catches it.
     */
    private String[] GetConsPrcDataString(ArrayList arraylist, String s, String s1)
    {
        float f = 0.0F;
        float f1 = 0.0F;
        float f2 = 0.0F;
        for(Iterator iterator = arraylist.iterator(); iterator.hasNext();)
        {
            ConsPrcInfo consprcinfo = (ConsPrcInfo)iterator.next();
            // Rows with range type 31 or 32 are consumed by these branches and never reach the
            // first-price test, even when their PRC_TI_CODE matches.
            if("31".equals(consprcinfo.getRANGE_TYPE_CODE()))
            {
                f2 = Float.valueOf(consprcinfo.getKWH_PRC()).floatValue();
                continue;
            }
            if("32".equals(consprcinfo.getRANGE_TYPE_CODE()))
            {
                f1 = Float.valueOf(consprcinfo.getKWH_PRC()).floatValue();
                continue;
            }
            if(consprcinfo.getPRC_TI_CODE().equals(s1) && (s.equals(consprcinfo.getRANGE_TYPE_CODE()) || "00".equals(consprcinfo.getRANGE_TYPE_CODE())))
            {
                f = Float.valueOf(consprcinfo.getKWH_PRC()).floatValue();
            }
        }
        // Slot 0 uses four decimals and slots 1 and 2 use two, each falling back to the first
        // price when its own value is not positive. Example: rows (31, 0.1) and (12, 03, 0.5224)
        // with s="12" and s1="03" give 0.5224, 0.10 and 0.52.
        String as[] = new String[3];
        as[0] = String.format("%.4f\u5143/\u5ea6", new Object[] {
            Float.valueOf(f)
        });
        String s2;
        String s3;
        if(f2 > 0.0F)
            s2 = String.format("%.2f\u5143/\u5ea6", new Object[] {
                Float.valueOf(f2)
            });
        else
            s2 = String.format("%.2f\u5143/\u5ea6", new Object[] {
                Float.valueOf(f)
            });
        as[1] = s2;
        if(f1 > 0.0F)
            s3 = String.format("%.2f\u5143/\u5ea6", new Object[] {
                Float.valueOf(f1)
            });
        else
            s3 = String.format("%.2f\u5143/\u5ea6", new Object[] {
                Float.valueOf(f)
            });
        as[2] = s3;
        return as;
    }

    /**
     * Returns nothing. When rows are cached it does nothing at all; otherwise the fetched rows
     * reach the table later, through ConsPrcSave, after the download finishes.
     */
    public void GetConsPrc(final String consNo)
    {
        ArrayList arraylist = selectConsPrcListData(consNo);
        if(arraylist == null || arraylist.size() <= 0)
        {
            MyIBIBDataDownload myibibdatadownload = new MyIBIBDataDownload(new ConsPrcRequest(consNo), new ConsPrcSave());
            myibibdatadownload.execute(new String[0]);
        }
    }

    /**
     * Upserts each row keyed on CONS_NO, PRC_TI_CODE and RANGE_TYPE_CODE: it counts matching rows,
     * then updates or inserts. It returns how many rows were written successfully. An exception
     * outside the inner count block ends the loop, and the count returned then covers only the
     * rows handled before it.
     */
    public int SaveConsPrice(ArrayList arraylist)
    {
        SQLiteStatement sqlitestatement = null;
        int i = 0;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        try
        {
            Iterator iterator = arraylist.iterator();
            while(iterator.hasNext())
            {
                ConsPrcInfo consprcinfo = (ConsPrcInfo)iterator.next();
                long l = 0L;
                try
                {
                    sqlitestatement = sqlitedatabase.compileStatement("select count(1) from ConsPrice where CONS_NO=? and PRC_TI_CODE=? and RANGE_TYPE_CODE=?");
                    sqlitestatement.bindString(1, consprcinfo.getCONS_NO());
                    sqlitestatement.bindString(2, consprcinfo.getPRC_TI_CODE());
                    sqlitestatement.bindString(3, consprcinfo.getRANGE_TYPE_CODE());
                    l = sqlitestatement.simpleQueryForLong();
                }
                catch(Exception exception)
                {
                    // If the existence check fails, the row is treated as absent and an insert is
                    // attempted.
                    l = 0L;
                }
                finally
                {
                    try
                    {
                        sqlitestatement.close();
                    }
                    catch(Exception exception1) { }
                }
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("CONS_NO", consprcinfo.getCONS_NO());
                contentvalues.put("RANGE_TYPE_CODE", consprcinfo.getRANGE_TYPE_CODE());
                contentvalues.put("PRC_TI_CODE", consprcinfo.getPRC_TI_CODE());
                contentvalues.put("KWH_PRC", consprcinfo.getKWH_PRC());
                if(l > 0L)
                {
                    long l2 = sqlitedatabase.update("ConsPrice", contentvalues, "CONS_NO=? and PRC_TI_CODE=? and RANGE_TYPE_CODE=?", new String[] {
                        consprcinfo.getCONS_NO(), consprcinfo.getPRC_TI_CODE(), consprcinfo.getRANGE_TYPE_CODE()
                    });
                    if(l2 > 0L)
                        i++;
                    continue;
                }
                // insert returns -1 on failure, so only positive row ids add to the count.
                long l1 = sqlitedatabase.insert("ConsPrice", null, contentvalues);
                if(l1 > 0L)
                    i++;
            }
        }
        catch(Exception exception2) { }
        finally
        {
            try
            {
                sqlitedatabase.close();
            }
            catch(Exception exception3) { }
        }
        return i;
    }

    /**
     * Returns the three display strings for the current moment. Without a customer number, or with
     * nothing cached, it returns the default price for the current period plus the fixed second
     * and third values.
     */
    public String[] appWillEnterForegroundNotification(String s)
    {
        ArrayList arraylist;
        if(s == null || "".equals(s))
            arraylist = null;
        else
            arraylist = selectConsPrcListData(s);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar fields 11, 2 and 5 are HOUR_OF_DAY, the zero-based MONTH (hence the +1) and
        // DAY_OF_MONTH.
        int i = calendar.get(11);
        int j = 1 + calendar.get(2);
        int k = calendar.get(5);
        // range type code, time-of-day price code and default price for the current hour and season
        String s1 = "12";
        String s2;
        String s3;
        // Hours 7 through 22 select "03" with range "12". At other hours, 26 May through 25
        // October selects range "11" and the rest of the year range "13", both with "04". Example:
        // 23:30 on 25 October gives j=10 and k=25, so "11"; on 26 October the same hour gives
        // "13".
        if(i < 23 && i >= 7)
        {
            s2 = "03";
            s3 = "0.5224\u5143/\u5ea6";
        } else
        if(j >= 6 && j <= 9 || j == 5 && k >= 26 || j == 10 && k < 26)
        {
            s1 = "11";
            s2 = "04";
            s3 = "0.1750\u5143/\u5ea6";
        } else
        {
            s1 = "13";
            s2 = "04";
            s3 = "0.2535\u5143/\u5ea6";
        }
        if(arraylist != null && arraylist.size() > 0)
            return GetConsPrcDataString(arraylist, s1, s2);
        // This fallback is used when no cached rows exist.
        String as1[] = new String[3];
        as1[0] = s3;
        as1[1] = "0.10\u5143/\u5ea6";
        as1[2] = "0.30\u5143/\u5ea6";
        return as1;
    }

    /**
     * Returns null when s is null or empty, or when the query throws. Otherwise it returns
     * whatever DataCursorToInfo.copyFieldCusrsor builds from the selected columns. The cursor and
     * the database are both closed before returning.
     */
    public ArrayList selectConsPrcListData(String s)
    {
        ArrayList arraylist = null;
        if(s != null && !"".equals(s))
        {
            String s1 = "SELECT CONS_NO,RANGE_TYPE_CODE,PRC_TI_CODE,KWH_PRC FROM  ConsPrice WHERE CONS_NO=?";
            SQLiteDatabase sqlitedatabase = getWritableDatabase();
            Cursor cursor = null;
            try
            {
                cursor = sqlitedatabase.rawQuery(s1, new String[] {
                    s
                });
                arraylist = DataCursorToInfo.copyFieldCusrsor(cursor, ConsPrcInfo.class);
            }
            catch(Exception exception) { }
            finally
            {
                try
                {
                    cursor.close();
                }
                catch(Exception exception1) { }
                try
                {
                    sqlitedatabase.close();
                }
                catch(Exception exception2) { }
            }
        }
        return arraylist;
    }

    /**
     * Builds the download request for one customer: the URL is the service base, then "consprc/",
     * then the customer number, and session_key is taken from AyUser at the moment of the call.
     */
    class ConsPrcRequest implements IBIBDataExec
    {

        ConsPrcRequest(String consNo)
        {
            this.consNo = consNo;
        }

        @Override
        public IBIHttpRequest mIBIBDataExec(String... params)
        {
            IBIHttpRequest ibihttprequest = new IBIHttpRequest();
            ibihttprequest.setMethod(HttpMethod.GET);
            ibihttprequest.addParam("session_key", AyUser.getSESSION_KEY());
            StringBuilder stringbuilder = new StringBuilder((new StringBuilder(String.valueOf("http://203.0.113.10/appv2/services/rest/"))).append("consprc/").toString()).append(consNo);
            ibihttprequest.setUrl(stringbuilder.toString());
            return ibihttprequest;
        }

        private final String consNo;
    }

    /**
     * Passes the response text to MyIBIBTaskDataConsPrc. Only when parse succeeds is its list
     * saved, through the enclosing model's SaveConsPrice; on a parse failure nothing is stored.
     */
    class ConsPrcSave implements IBIBDataExecute
    {

        @Override
        public void mIBIBDataExecute(String s)
        {
            MyIBIBTaskDataConsPrc myibibtaskdataconsprc = new MyIBIBTaskDataConsPrc();
            if(myibibtaskdataconsprc.parse(s))
            {
                ArrayList arraylist = myibibtaskdataconsprc.getList();
                SaveConsPrice(arraylist);
            }
        }
    }
}
