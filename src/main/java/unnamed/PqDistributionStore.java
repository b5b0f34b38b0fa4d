/*
 * Looks up the single PQ_DISTRIBUTION row with the smallest RANGE_S that is greater than the given
 * value. It maps the row with CursorMapper2 and closes the cursor and database before returning.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sc.SGPhone.AYModel.PQ_DISTRIBUTION_info;

import java.util.ArrayList;

public class PqDistributionStore extends PhoneDbHelper
{
    public PqDistributionStore(Context context)
    {
        super(context);
    }

    public ArrayList<PQ_DISTRIBUTION_info> findByRangeStart(String meterId)
    {
        ArrayList<PQ_DISTRIBUTION_info> result = null;
        // A null or empty input gives null, not an empty list. A query or mapping failure also
        // leaves the result null.
        if (meterId == null || meterId.equals(""))
        {
            return result;
        }

        // limit 0,1 together with the ascending order keeps only the first row above the bound.
        String sql = "SELECT * FROM PQ_DISTRIBUTION where RANGE_S>? order by RANGE_S limit 0,1 ";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cur = null;

        try
        {
            cur = db.rawQuery(sql, new String[] { meterId });
            result = CursorMapper2.cursorToList(cur, PQ_DISTRIBUTION_info.class);
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                cur.close();
            }
            catch (Exception e)
            {
            }
            try
            {
                db.close();
            }
            catch (Exception e)
            {
            }
        }
        return result;
    }
}
