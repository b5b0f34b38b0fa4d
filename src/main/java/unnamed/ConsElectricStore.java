/*
 * Reads the cached balance rows for one customer number from the local CONS_ELECTRIC table and
 * decides whether a fresh balance must be fetched from the server. It opens the database, maps the
 * rows into ConsElectric objects through CursorMapper and a nested factory, closes the cursor and
 * database, and then judges each row's UPDATE_DATE against a thirty-minute window.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sc.SGPhone.AYModel.ConsElectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ConsElectricStore extends PhoneDbHelper
{
    ResultCache resultCache = new ResultCache();

    public ConsElectricStore(Context context)
    {
        super(context);
    }

    /**
     * 是否需要到服务器取余额信息
     * 
     * @param consNo
     * @return true, 需要取
     */
    public boolean needsRefresh(String consNo)
    {
        boolean flag = false;
        Cursor cur = null;
        SQLiteDatabase db = getWritableDatabase();

        String strSql = "select * from CONS_ELECTRIC where CONS_NO=?";
        // The factory is set through the CursorMapper class rather than passed to cursorToList, so
        // it must be set right before the mapping call for the rows to come back as ConsElectric
        // objects.
        CursorMapper.setFactory(new ConsElectricFactory());
        ArrayList<Object> result = new ArrayList<Object>();

        try
        {
            cur = db.rawQuery(strSql, new String[] { consNo });

            result = CursorMapper.cursorToList(cur);
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                // The cursor and the database are closed in separate try blocks, so a failed
                // cursor close, such as when the query threw and cur is still null, does not skip
                // closing the database.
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

        if (result != null && result.size() > 0)
        {
            for (int i = 0; i < result.size(); i++)
            {
                ConsElectric entity = (ConsElectric) result.get(i);
                // A row that has never been stamped with an update time always forces a refresh.
                if (entity.getUPDATE_DATE() == null || entity.getUPDATE_DATE().equals(""))
                    return true;
                try
                {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(entity.getUPDATE_DATE());
                    long time = Calendar.getInstance().getTimeInMillis() - date.getTime();

                    // The window is 1000 * 60 * 30 = 1,800,000 ms, so a row stamped 31 minutes ago
                    // gives true and one stamped 10 minutes ago gives false.
                    if (time > 1000 * 60 * 30)
                        flag = true;
                    else
                        flag = false;
                }
                catch (Exception ex)
                {
                    // A date that does not parse moves on to the next row; the first row whose
                    // date does parse decides the result.
                    continue;
                }
                return flag;
            }
        }
        // Reached when no rows were found or no row's date could be parsed, and in both cases a
        // fetch is requested.
        return true;

    }

    /**
     * Lets CursorMapper create one empty ConsElectric for each row it maps.
     */
    class ConsElectricFactory implements CursorMapper.ObjectFactory
    {
        private ConsElectricFactory()
        {
        }

        @Override
        public Object create()
        {
            return new ConsElectric();
        }
    }

}
