/*
 * Maps every cursor row onto a new instance of the given class by matching column names to
 * declared field names and calling the matching setter by reflection. It returns a raw list, which
 * is empty for a null or empty cursor.
 */
package com.sc.SGPhone.AYModel;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DataCursorToInfo {

	/**
	 * 游标数据转JavaBean列表
	 * @param cursor 数据游标
	 * @param c 目标JavaBean类
	 * @return JavaBean对象列表
	 */
	public static ArrayList copyFieldCusrsor(Cursor cursor,Class c) {
		ArrayList result=new ArrayList();
		try {
			if (cursor != null && cursor.moveToFirst()) {//cursor游标如果不为空，并将第一条指向第一条记录
					String[] colName = cursor.getColumnNames();//获取列名
					do{
						Object m = c.newInstance();
						Class cl = m.getClass();
						Field[] fields = cl.getDeclaredFields();
						for (String col : colName) {
							for (int i = 0; i < fields.length; i++) {
								try {
									Field f = fields[i];
									String name = f.getName();
									if (name.equals(col)) {
										String firstLetter = name.substring(0, 1).toUpperCase();
										// The setter name is "set" plus the whole field name
										// upper-cased, so the field TITLE needs setTITLE.
										String getmeth = "set" + (firstLetter + name.substring(1)).toUpperCase();
										Method method = cl.getMethod(getmeth,f.getType());
										Object tt = null;
										// Only String fields receive the column value. Other types
										// get null, and any field that fails is skipped.
										if (f.getType().getName().equals("java.lang.String")) {
											String result_temp = cursor.getString(cursor.getColumnIndex(col));
											tt = result_temp;
										}
										method.invoke(m,tt);
									}
								} catch (Exception ex) {}
							}
						}
						result.add(m);
					}while(cursor.moveToNext());
			}
		} catch (Exception e) {}
		return result;
	}
}
