/*
 * Reads and writes rows in the app's SQLite database through DBHelper: prop-config versions in
 * AY_PROP_CONFIG, keyed by AY_PROP_TYPE, and power-cut records in POWER_CUT, keyed by CUT_ID. Both
 * write paths follow one pattern: a compiled count(1) query decides between update and insert, and
 * the key column is removed from the values before an update. Each data method opens its own
 * database handle and closes it in finally, so calls need no ordering. Failures are swallowed and
 * returned as false, null or "0" rather than thrown.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConsElectricConverter;

public class VersionDB extends DBHelper
{
private static final String VERSION_TABLE_NAME = "AY_PROP_CONFIG";

public VersionDB(Context context)
{
    super(context);
}

/**
 * Upserts each PowerCut in list into POWER_CUT and returns true only when every element was
 * written. For example, three items with one failing conversion give count 2, so the result is
 * false; an empty list gives 0 == 0 and returns true.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public boolean SaveCutData(ArrayList list)
{
    SQLiteDatabase db = getWritableDatabase();
    int count = 0;
    SQLiteStatement stmtCheck = null;
    try
    {
        for (int i = 0; i < list.size(); i++)
        {
            try
            {
                // An element that is not a PowerCut, or whose values lack CUT_ID, throws here or
                // on the next line. The inner catch skips it, so it is never counted.
                ContentValues cv = ConsElectricConverter
                        .convert((PowerCut) list.get(i));
                String CUT_ID = cv.get("CUT_ID").toString();
                StringBuilder builder = new StringBuilder();
                builder.append("select count(1) from POWER_CUT");
                builder.append(" where CUT_ID=?");
                stmtCheck = db.compileStatement(builder.toString());
                stmtCheck.bindString(1, CUT_ID);
                // A count above zero means a row with this CUT_ID already exists, so that row is
                // updated in place rather than inserting a duplicate.
                if (stmtCheck.simpleQueryForLong() > 0)
                {
                    // The key is dropped from the values so the update changes only the other
                    // columns of the matched row.
                    cv.remove("CUT_ID");
                    if (db.update("POWER_CUT", cv, "CUT_ID=?",
                            new String[] { CUT_ID }) > 0)
                    {
                        count++;
                    }
                }
                else
                {
                    // insert returns the new row id, or -1 on failure, so only a successful insert
                    // raises count.
                    if (db.insert("POWER_CUT", null, cv) > 0)
                    {
                        count++;
                    }

                }
            }
            catch (Exception e)
            {
                continue;
            }
        }

    }
    catch (Exception ex)
    {
        return false;
    }
    finally
    {
        try
        {
            stmtCheck.close();
        }
        catch (Exception ex2)
        {

        }
        try
        {
            db.close();
        }
        catch (Exception ex3)
        {

        }
    }
    return count == list.size() ? true : false;
}

/**
 * Reads every AY_PROP_TYPE and AY_PROP_VERSION pair into AyPropConfig objects. An empty table
 * gives an empty list, while a null database or any query error gives null, so callers must tell
 * these two cases apart.
 */
public List getVersions()
{
    List versions = new ArrayList();
    SQLiteDatabase db = getReadableDatabase();
    if (db != null)
    {
        Cursor cursor = null;
        String sql = "select AY_PROP_TYPE,AY_PROP_VERSION from AY_PROP_CONFIG ;";
        try
        {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext())
            {
                AyPropConfig version = new AyPropConfig();
                version.setAY_PROP_TYPE(cursor.getString(cursor
                        .getColumnIndex("AY_PROP_TYPE")));
                version.setAY_PROP_VERSION(cursor.getString(cursor
                        .getColumnIndex("AY_PROP_VERSION")));
                versions.add(version);

            }
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            try
            {
                cursor.close();
            }
            catch (Exception ex2)
            {

            }
            try
            {
                db.close();
            }
            catch (Exception ex3)
            {

            }
        }
    }
    else
    {
        versions = null;
    }
    return versions;
}

/**
 * Returns the stored version for one prop type, or "0" when no row matches, when the stored value
 * is null or empty, or when the query fails.
 */
public String getVersionsBD(String AY_PROP_TYPE)
{
    SQLiteDatabase db = getWritableDatabase();
    SQLiteStatement stmtCheck = null;
    try
    {
        StringBuilder builder = new StringBuilder();
        builder.append("select AY_PROP_VERSION from AY_PROP_CONFIG");
        builder.append(" where AY_PROP_TYPE=?");
        stmtCheck = db.compileStatement(builder.toString());
        // String.valueOf turns a null type into the text "null", and that text is then bound as
        // the search value.
        stmtCheck.bindString(1, String.valueOf(AY_PROP_TYPE));
        // simpleQueryForString throws when the query yields no row; the empty catch below turns
        // that into the "0" fallback.
        String version = stmtCheck.simpleQueryForString();
        if (version != null)
        {
            if (!version.equals(""))
            {
                return version;
            }
        }
    }
    catch (Exception ex)
    {

    }
    finally
    {
        try
        {
            stmtCheck.close();
        }
        catch (Exception ex2)
        {

        }
        try
        {
            db.close();
        }
        catch (Exception ex3)
        {

        }
    }
    return "0";

}

/**
 * Inserts or updates the version for config's prop type and returns true only when that single
 * write reports success. A null config or a null database returns false before anything is
 * written.
 */
public boolean setVersion(AyPropConfig config)
{
    if (config == null)
    {
        return false;
    }
    SQLiteDatabase db = getWritableDatabase();
    SQLiteStatement stmtCheck = null;
    try
    {
        if (null == db)
        {
            return false;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("select count(1) from AY_PROP_CONFIG");
        builder.append(" where AY_PROP_TYPE=?");

        stmtCheck = db.compileStatement(builder.toString());
        stmtCheck.bindString(1, String.valueOf(config.getAY_PROP_TYPE()));
        ContentValues cv = new ContentValues();
        cv.put("AY_PROP_TYPE", config.getAY_PROP_TYPE());
        cv.put("AY_PROP_VERSION", config.getAY_PROP_VERSION());
        if (stmtCheck.simpleQueryForLong() > 0)
        {
            cv.remove("AY_PROP_TYPE");
            if (db.update("AY_PROP_CONFIG", cv, "AY_PROP_TYPE=?",
                    new String[] { config.getAY_PROP_TYPE() }) > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // No row exists yet for this type, so both columns, the key included, are inserted.
            if (db.insert("AY_PROP_CONFIG", null, cv) > 0)
            {
                return true;
            }
            else
            {
                return false;
            }

        }

    }
    catch (Exception ex)
    {
        return false;
    }
    finally
    {
        try
        {
            stmtCheck.close();
        }
        catch (Exception ex2)
        {

        }
        try
        {
            db.close();
        }
        catch (Exception ex3)
        {

        }
    }
}
}
