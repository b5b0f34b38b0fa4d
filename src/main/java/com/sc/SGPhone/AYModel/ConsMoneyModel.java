/*
 * Writes a customer's remaining balance into CONS_ELECTRIC, but only if that customer already has
 * a row whose UPDATE_DATE is below the new date. SaveMoney first counts such rows with a compiled
 * statement and then updates the date and balance. It never inserts a row, swallows every database
 * exception and closes the database on every path.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class ConsMoneyModel extends DBHelper
{

    public ConsMoneyModel(Context context)
    {
        super(context);
    }

    /**
     * s is matched against cons_no, s1 is the new UPDATE_DATE and s2 the balance; a null or empty
     * s2 returns before the database is even opened.
     */
    public void SaveMoney(String s, String s1, String s2)
    {
        if(s2 == null || s2.equals(""))
            return;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        try
        {
            long l = 0L;
            SQLiteStatement sqlitestatement = null;
            try
            {
                sqlitestatement = sqlitedatabase.compileStatement("select count(1) from CONS_ELECTRIC where cons_no=? and UPDATE_DATE<?");
                sqlitestatement.bindString(1, s);
                sqlitestatement.bindString(2, s1);
                l = sqlitestatement.simpleQueryForLong();
            }
            catch(Exception exception)
            {
                // A failed count is treated as zero, so no update follows.
                l = 0L;
            }
            finally
            {
                try
                {
                    // The empty catch also absorbs the case where compileStatement threw and the
                    // statement is still null.
                    sqlitestatement.close();
                }
                catch(Exception exception1) { }
            }
            // only overwrite when the stored record is older than the new date
            if(l > 0L)
            {
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("UPDATE_DATE", s1);
                contentvalues.put("REMAINING_RMB", s2);
                // The WHERE clause holds only CONS_NO, so every row of that customer gets the new
                // date and balance once any one of them was older.
                sqlitedatabase.update("CONS_ELECTRIC", contentvalues, "CONS_NO=?", new String[] {
                    s
                });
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
    }
}
