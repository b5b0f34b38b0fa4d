package com.sc.SGPhone.AYModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import unnamed.ConsElectricConverter;
import unnamed.NewObjectFactory;

public class NetWorkModel extends DBHelper {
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
		ArrayList localArrayList = new ArrayList();

		if ((cursor != null) && (cursor.moveToFirst())) {
			String[] arrayColumnName = cursor.getColumnNames();

			Object jsonObject = null;
			do {
				jsonObject = objectFactory.newObject();
				for (int i = 0; i < arrayColumnName.length; ++i) {
					try {
						if (arrayColumnName[i].equals("NETWORK_IMAGE")) {
							ConsElectricConverter.setFieldValue(jsonObject,
									arrayColumnName[i], cursor.getBlob(cursor
											.getColumnIndex(arrayColumnName[i])));
						} else {
							ConsElectricConverter.setFieldValue(jsonObject,
									arrayColumnName[i], cursor.getString(cursor
											.getColumnIndex(arrayColumnName[i])));
						}
					} catch (Exception localException) {
					}
				}
				localArrayList.add(jsonObject);
			} while (cursor.moveToNext());

		}
		return localArrayList;
	}

	public NetWorkModel(Context paramContext) {
		super(paramContext);
	}

	public ArrayList selectNetWorkList(String paramString) {
		ArrayList localArrayList = null;
		Cursor localCursor = null;
		String str = "select * from SALE_NETWORK where 1=1 "
				+ paramString;
		SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
		objectFactory = new MyNewNetWorkList();
		try {
			localCursor = localSQLiteDatabase.rawQuery(str, null);
			localArrayList = getMyCursorToObjectList(localCursor);
		} catch (Exception localException1) {
		} finally {
			try {
				localCursor.close();
			} catch (Exception localException5) {
			}
			try {
				localSQLiteDatabase.close();
			} catch (Exception localException6) {
			}
		}
		if (localArrayList != null)
			localArrayList.size();
		return localArrayList;
	}
}
