/*
 * Writes a new balance and update time for a customer number into CONS_ELECTRIC, but only when a
 * stored row for that number has an earlier UPDATE_DATE than the one supplied. A count query runs
 * first, and the update depends on its result.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class ConsElectricUpdater extends PhoneDbHelper
{

    public ConsElectricUpdater(Context context)
    {
        super(context);
    }

    public void updateElectricRecord(String consNo, String updateDate, String remain)
    {
        // Returns before the database is opened when there is no balance value.
        if (remain == null || remain.equals(""))
            return;

        SQLiteDatabase db = getWritableDatabase();

        long cnt = 0;
        SQLiteStatement stmt = null;
        try
        {
            // UPDATE_DATE is compared as text, so this only orders times correctly when both sides
            // use the same fixed-width format.
            stmt = db.compileStatement("select count(1) from CONS_ELECTRIC where cons_no=? and UPDATE_DATE<?");
            stmt.bindString(1, consNo);
            stmt.bindString(2, updateDate);
            cnt = stmt.simpleQueryForLong();
        }
        catch (Exception ex)
        {
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (Exception e2)
            {
            }
        }

        // If the count query threw, cnt stays 0 and nothing is written.
        if (cnt > 0)
        {
            try
            {
                ContentValues val = new ContentValues();
                val.put("UPDATE_DATE", updateDate);
                val.put("REMAINING_RMB", remain);

                // The update matches only on CONS_NO, so every row for this number is changed,
                // including any that were already newer.
                db.update("CONS_ELECTRIC", val, "CONS_NO=?", new String[] { consNo });
            }
            catch (Exception ex)
            {
            }
        }
        try
        {
            db.close();
        }
        catch (Exception e2)
        {
        }
    }
}
