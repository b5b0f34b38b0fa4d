/*
 * Reads outlet rows from the SALE_NETWORK table through the DBHelper database and turns each row
 * into a SaleNetWork. selectNetWorkList installs the static factory and runs the query.
 * getMyCursorToObjectList then copies every column of every row into a fresh object, ignoring
 * per-column errors.
 */
package com.sc.SGPhone.AYModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import unnamed.ConsElectricConverter;
import unnamed.NewObjectFactory;

public class NetWorkModel extends DBHelper {
	/**
	 * Shared by all instances. getMyCursorToObjectList needs it to be set, which selectNetWorkList
	 * does before querying.
	 */
	private static NewObjectFactory objectFactory;

	/**
	 * new对象
	 * 
	 */
	public class MyNewNetWorkList implements NewObjectFactory {
		@Override
		public Object newObject() {
			return new SaleNetWork();
		}
	}

	public ArrayList getMyCursorToObjectList(Cursor cursor) {
		ArrayList list = new ArrayList();

		// A null or empty cursor yields an empty list, not null.
		if ((cursor != null) && (cursor.moveToFirst())) {
			String[] arrayColumnName = cursor.getColumnNames();

			Object jsonObject = null;
			do {
				jsonObject = objectFactory.newObject();
				for (int i = 0; i < arrayColumnName.length; ++i) {
					try {
						// The image column is read as a blob (a byte array) and every other column
						// as a string. A column that throws is skipped, leaving that field unset.
						if (arrayColumnName[i].equals("NETWORK_IMAGE")) {
							ConsElectricConverter.setFieldValue(jsonObject,
									arrayColumnName[i], cursor.getBlob(cursor
											.getColumnIndex(arrayColumnName[i])));
						} else {
							ConsElectricConverter.setFieldValue(jsonObject,
									arrayColumnName[i], cursor.getString(cursor
											.getColumnIndex(arrayColumnName[i])));
						}
					} catch (Exception e) {
					}
				}
				list.add(jsonObject);
			} while (cursor.moveToNext());

		}
		return list;
	}

	public NetWorkModel(Context context) {
		super(context);
	}

	public ArrayList selectNetWorkList(String query) {
		ArrayList list = null;
		Cursor cursor = null;
		// "where 1=1" lets the caller's fragment begin with "and ..."; an empty query string
		// selects every row.
		String str = "select * from SALE_NETWORK where 1=1 "
				+ query;
		SQLiteDatabase db = getWritableDatabase();
		objectFactory = new MyNewNetWorkList();
		try {
			cursor = db.rawQuery(str, null);
			list = getMyCursorToObjectList(cursor);
		} catch (Exception e) {
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		// Returns null if the query threw, and an empty list if no rows matched.
		return list;
	}
}
