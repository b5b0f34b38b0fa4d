/*
 * Keeps a local SQLite copy of electricity account data and answers the questions the app asks of
 * it. ParserAllData runs the shared ElectricDataParser on a response, stores its meter readings,
 * and rebuilds one account summary from those readings: day, month and year usage, the current
 * time band, the tier and the tier price. The summary is then upserted and the refresh time is
 * stamped on the user-account link rows. The remaining public methods read those link rows to
 * decide which accounts are older than 30 minutes, list them in several shapes, or wipe the
 * tables. Each helper opens its own writable database and closes it in a finally block, so no
 * handle is shared between calls.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.ConsElectricConverter;
import unnamed.CursorMapper;
import unnamed.ElectricDataParser;
import unnamed.ElectricRequestHelper;
import unnamed.RequestCallback;

public class ConsElectricModel extends DBHelper {

	/**
	 * The one parser instance is reused on every ParserAllData call, so its lists hold whatever
	 * the last parse produced.
	 */
	ElectricDataParser parser = new ElectricDataParser();

	public ConsElectricModel(Context context) {
		super(context);
	}

	/**
	 * 解析并保存所有相关电费的数据
	 * 
	 * @param responseData
	 *            待解析的数据
	 * @return 0
	 */
	public int ParserAllData(String responseData) {
		// Every path, including a failed parse or an exception part way through, leaves this at 0,
		// so the return value carries no success information.
		int returnString = 0;
		if (responseData != null && (!"".equals(responseData)) && parser.parse(responseData)) {
			try {
				// Timestamp in yyyy-MM-dd HH:mm:ss form; it is both the reference date for the
				// month-start lookup and the value written to USER_CONS_RELA.UPDATE_DATE at the
				// end.
				String date = "";
				Date now = new Date();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					date = simpleDateFormat.format(now);
				} catch (Exception e) {
				}
				// Only the first summary entry is used; an empty list throws here and the outer
				// catch skips all saving.
				ConsElectric cons = (ConsElectric) parser.getElectricList().get(0);
				String consNo = cons.getCONS_NO();
				// 保存所有的历史表数据
				ArrayList readList = parser.getReadList();
				// The whole batch is stored first so that the previous-reading lookup in the loop
				// below can find readings that arrived in this same response, not only ones saved
				// earlier.
				SaveCONS_READ_ELECTRICListToDB(readList);
				int allcount = 0;
				ConsReadElectric readCons;
				// Second pass over the same readings: each one gets the H_ fields from the latest
				// stored reading dated strictly before it, then is upserted again by CONS_NO and
				// READ_DATE.
				for (int i = 0; i < readList.size(); i++) {
					// 更新每一次的用电量
					readCons = (ConsReadElectric) readList.get(i);
					ConsReadElectric h_readCons = selectConsReadElectricToH(consNo, readCons.getREAD_DATE());
					if (h_readCons != null) {
						readCons.setCONS_NO(consNo);
						readCons.setH_READ_DATE(h_readCons.getREAD_DATE());
						readCons.setH_READ_TXT(h_readCons.getREAD_TXT());
						readCons.setH_READ_TXT_F(h_readCons.getREAD_TXT_F());
						readCons.setH_READ_TXT_G(h_readCons.getREAD_TXT_G());
						readCons.setH_READ_TXT_J(h_readCons.getREAD_TXT_J());
						readCons.setH_READ_TXT_P(h_readCons.getREAD_TXT_P());
					}
					allcount += SaveCONS_READ_ELECTRICToDB(readCons);
				}
				// 更新当天用电量
				ConsReadElectric MaxReaditem = selectConsReadElectricToMaxDate(consNo);
				if (MaxReaditem != null) {
					// For example, a latest reading of "1250.5" with a previous reading of "1200"
					// gives a day usage of "50.5".
					cons.setELECTRIC_DAY(ReadSum(MaxReaditem.getREAD_TXT(), MaxReaditem.getH_READ_TXT()));
					cons.setELECTRIC_BEGIN_DAY(MaxReaditem.getH_READ_DATE());
					cons.setELECTRIC_END_DAY(MaxReaditem.getREAD_DATE());

					// 更新当月电量
					ConsReadElectric MonthItem = selectConsReadElectricToMonthOne(consNo, date);
					// When the month-start reading is the latest reading itself, the difference
					// would be zero, so the latest reading from the month before that date is
					// taken as the start instead.
					if (MonthItem != null && MonthItem.getREAD_DATE() != null
							&& MonthItem.getREAD_DATE().equals(MaxReaditem.getREAD_DATE())) {
						MonthItem = selectConsReadElectricToMonthOneOrderByDate(consNo, MonthItem.getREAD_DATE());
					}
					if (MonthItem != null) {
						// Month usage is the latest reading minus the month-start reading, and the
						// range's begin date moves to that start reading's date.
						cons.setELECTRIC_MONTH(ReadSum(MaxReaditem.getREAD_TXT(), MonthItem.getREAD_TXT()));
						cons.setELECTRIC_BEGIN_DAY(MonthItem.getREAD_DATE());
						// 更新每月起始日期
						try {
							// A begin date equal to the end date means no real range, so both are
							// blanked; a null begin date throws and is ignored.
							if (cons.getELECTRIC_BEGIN_DAY().equals(cons.getELECTRIC_END_DAY())) {
								// 起止日期相同则清空
								cons.setELECTRIC_BEGIN_DAY("");
								cons.setELECTRIC_END_DAY("");
							}
						} catch (Exception e) {
						}
					}
					// 更新每年电量
					ConsReadElectric yearItem = selectConsReadElectricToYearOne(consNo, cons.getUPDATE_DATE());
					if (yearItem != null) {
						cons.setELECTRIC_YEAR(ReadSum(MaxReaditem.getREAD_TXT(), yearItem.getREAD_TXT()));
					}
				}
				// 更新阶梯属性
				// 更新现在的时间段
				cons.setSTEP_TIME(selectStepTime());
				// 更新阶梯
				LadderPriceEntity item = selectConsLadderPriceEntityList(cons.getELECTRIC_MONTH());
				if (item != null) {
					// 更新阶梯电价
					cons.setSTEP_ELECTROVALENCE(selectConsELECTROVALENCE(item.getADDPRICE()));
					// 更新阶梯名字
					cons.setSTEP_NAME("第" + item.getLADDERNO() + "阶梯");
				}
				// 更新完毕，保存到数据库
				SaveConsElectricToDB(cons);
				// Stamps the refresh time that getISConsNoUpdate and getConsNoArrayListList
				// compare against the 30-minute window.
				saveConsRealUpdateDate(consNo, date);
				returnString = 0;
			} catch (Exception e) {
				returnString = 0;
			}
		}
		return returnString;
	}

	/**
	 * Starts a request through a new ElectricRequestHelper with the caller's callback; true is
	 * returned regardless of how the request ends, and the results arrive only through the
	 * callback.
	 */
	public boolean RequestAll(String s, String s1, String s2, RequestCallback callback) {
		ElectricRequestHelper helper = new ElectricRequestHelper();
		helper.setCallback(callback);
		helper.request(s, s1, s2);
		return true;
	}

	/**
	 * Same as the three-argument form but passes a fourth argument on to the helper.
	 */
	public boolean RequestAll(String s, String s1, String s2, String s3, RequestCallback callback) {
		ElectricRequestHelper helper = new ElectricRequestHelper();
		helper.setCallback(callback);
		helper.request(s, s1, s2, s3);
		return true;
	}

	/**
	 * Returns 1 when the upsert reports a positive result (rows updated or a row id) and 0
	 * otherwise, including when conversion throws.
	 */
	private int SaveCONS_READ_ELECTRICToDB(ConsReadElectric entity) {
		try {
			if (saveCONS_READ_ELECTRICData(ConsElectricConverter.toContentValues(entity)) > 0)
				return 1;
			return 0;
		} catch (Exception e) {
			return 0;
		}

	}

	/**
	 * Saves each reading in order; an exception stops the loop, leaving the rest of the list
	 * unsaved, and is swallowed.
	 */
	private void SaveCONS_READ_ELECTRICListToDB(ArrayList itemtList) {
		try {

			for (int i = 0; i < itemtList.size(); i++) {
				saveCONS_READ_ELECTRICData(ConsElectricConverter.toContentValues((ConsReadElectric) itemtList.get(i)));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取最近一次读数
	 * 
	 * @param consNo
	 *            户号
	 * @return
	 */
	private ConsReadElectric selectConsReadElectricToMaxDate(String consNo) {
		Cursor c = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// The returned object is this same fresh instance whether or not a row matched; the mapper
		// fills it in place.
		ConsReadElectric item = new ConsReadElectric();
		// date() is used for ordering so timestamps with different time parts still sort by
		// calendar day.
		String sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
				+ " order by  date(READ_DATE) desc  LIMIT 0,1";
		try {
			c = db.rawQuery(sql, new String[] { consNo });

			CursorMapper.MapRowByCursor(c, item);
		} catch (Exception e) {
		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return item;
	}

	/**
	 * 获取指定日期之前的最近一次读数
	 * 
	 * @param consNo
	 *            户号
	 * @param readDate
	 *            读数日期
	 * @return
	 */
	private ConsReadElectric selectConsReadElectricToH(String consNo, String readDate) {
		Cursor c = null;
		SQLiteDatabase db = this.getWritableDatabase();
		ConsReadElectric item = new ConsReadElectric();
		// Strictly earlier day, so a second reading on the same day is never taken as its own
		// predecessor.
		String sql = "select * from CONS_READ_ELECTRIC where cons_no=? and date(READ_DATE)<date(?) "
				+ " order by date(READ_DATE) desc LIMIT 0,1";
		try {
			c = db.rawQuery(sql, new String[] { consNo, readDate });
			CursorMapper.MapRowByCursor(c, item);
		} catch (Exception e) {
		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return item;
	}

	/**
	 * 保存电量历史记录到数据库
	 * 
	 * @param values
	 * @return
	 */
	private int saveCONS_READ_ELECTRICData(ContentValues values) {
		// Returns the update count, the new row id, or the -1 that insert reports on failure; 0
		// when values is null or an exception escapes.
		int i = 0;
		if (values != null) {
			String consNo = "";
			String readDate = "";
			SQLiteDatabase db = this.getWritableDatabase();
			try {
				SQLiteStatement sl = null;
				long l = 0;
				// 查询失败时按新增处理
				try {
					consNo = values.get("CONS_NO").toString();
					readDate = values.get("READ_DATE").toString();
					String sql = "select count(1) from CONS_READ_ELECTRIC where cons_no=? and READ_DATE=?";
					sl = db.compileStatement(sql.toString());
					sl.bindAllArgsAsStrings(new String[] { consNo, readDate });
					l = sl.simpleQueryForLong();
				} catch (Exception e) {

				} finally {
					try {
						sl.close();
					} catch (Exception e) {
					}
				}
				// CONS_NO is removed before the update because it is the key in the WHERE clause;
				// this changes the caller's ContentValues.
				if (l > 0) {// 存在编号更新
					values.remove("CONS_NO");
					i = db.update("CONS_READ_ELECTRIC", values, "CONS_NO=? and READ_DATE=?", new String[] {
							consNo, readDate });
				} else {// 不存在，新增
					long yy = db.insert("CONS_READ_ELECTRIC", null, values);
					i = (int) yy;
				}
			} catch (Exception e) {

			} finally {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return i;
	}

	/**
	 * 保存用户信息表
	 * 
	 * @param values
	 * @return
	 */
	private int saveCONS_ELECTRICData(ContentValues values) {
		// Upsert keyed on CONS_NO; if the first existence check throws, nothing is written and 0
		// is returned.
		int i = 0;
		if (values != null) {
			SQLiteDatabase db = this.getWritableDatabase();
			SQLiteStatement sl = null;
			try {
				String consNo = values.get("CONS_NO").toString();
				String sql = "select count(1) from CONS_ELECTRIC where cons_no=?";
				sl = db.compileStatement(sql.toString());
				sl.bindAllArgsAsStrings(new String[] { consNo });
				long l = sl.simpleQueryForLong();
				// UPDATE_DATE is read unconditionally here, so an existing account with no
				// UPDATE_DATE in values throws and is not updated.
				if (l > 0) {// 存在编号更新
					String UpdateDate = values.get("UPDATE_DATE").toString();
					long ll = 0;
					try {
						// The stored UPDATE_DATE is compared as text, which orders correctly only
						// when both sides use the same fixed-width timestamp format.
						SQLiteStatement dateStatement = db.compileStatement(
								"select count(1) from CONS_ELECTRIC where cons_no=? and UPDATE_DATE>?");
						dateStatement.bindAllArgsAsStrings(new String[] { consNo, UpdateDate });
						ll = dateStatement.simpleQueryForLong();
					} catch (Exception e) {
					}
					// A newer stored record keeps its UPDATE_DATE and REMAINING_RMB; all other
					// columns are still overwritten.
					if (ll > 0) {
						values.remove("UPDATE_DATE");
						values.remove("REMAINING_RMB");
					}
					values.remove("CONS_NO");
					i = db.update("CONS_ELECTRIC", values, "CONS_NO=?", new String[] { consNo });
				} else {// 不存在，新增
					long yy = db.insert("CONS_ELECTRIC", null, values);
					i = (int) yy;
				}
			} catch (Exception e) {

			} finally {
				try {
					sl.close();
				} catch (Exception e) {
				}
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return i;
	}

	/**
	 * 保存用户信息
	 * 
	 * @param entity
	 * @return
	 */
	private int SaveConsElectricToDB(ConsElectric entity) {
		int i = 0;
		try {
			i = saveCONS_ELECTRICData(ConsElectricConverter.toContentValues(entity));
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * 求两个电量的差
	 * 
	 * @param maxDate
	 * @param oldDate
	 * @return
	 */
	private String ReadSum(String maxDate, String oldDate) {
		// Either argument that is null or not a number counts as 0, and a 0 on either side yields
		// "" rather than a difference; for example ("300", "") gives "".
		String re = "";
		double maxDateD = 0;
		try {
			maxDateD = Double.valueOf(maxDate);
		} catch (Exception e) {

		}
		double oldDateD = 0;
		try {
			oldDateD = Double.valueOf(oldDate);
		} catch (Exception e) {

		}
		// Only when both readings are nonzero; equal nonzero readings give "0.0".
		if (oldDateD != 0 && maxDateD != 0) {
			re = String.valueOf(maxDateD - oldDateD);
		}
		return re;

	}

	/**
	 * 获取本月起始（25日）的读数
	 * 
	 * @param consNo
	 *            户号
	 * @param date
	 *            日期
	 * @return
	 */
	private ConsReadElectric selectConsReadElectricToMonthOne(String consNo, String date) {
		Cursor c = null;
		SQLiteDatabase db = this.getWritableDatabase();
		ConsReadElectric item = new ConsReadElectric();
		try {
			// Tries to reformat a compact yyyyMMdd date into the full timestamp form; if parsing
			// throws, the input string is kept as given.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMdd").parse(date));
		} catch (Exception e) {
		}
		// Default target is the 25th of the previous month; on the 10th of a month this looks for
		// the 25th of the month before.
		String sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
				+ " and date(READ_DATE)=strftime('%Y-%m-25',date(?,'-1 month')) "
				+ " LIMIT 0,1";
		try {
			Date datee = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(datee);
			int dd = cal.get(Calendar.DAY_OF_MONTH);
			// After the 26th the current month's 25th has passed, so on the 28th the target
			// becomes the 25th of the same month; on the 26th itself the previous month is still
			// used.
			if (dd > 26) {
				sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
						+ " and date(READ_DATE)=strftime('%Y-%m-25',date(?))  LIMIT 0,1";
			}
		} catch (Exception e) {
			// Fallback for a plain yyyy-MM-dd string; the same day-of-month rule applies.
			try {
				Date datee = new SimpleDateFormat("yyyy-MM-dd").parse(date);
				Calendar cal = Calendar.getInstance();
				cal.setTime(datee);
				int dd = cal.get(Calendar.DAY_OF_MONTH);
				if (dd > 26) {
					sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
							+ " and date(READ_DATE)=strftime('%Y-%m-25',date(?))  LIMIT 0,1";
				}
			} catch (Exception e1) {
			}

		}
		try {
			c = db.rawQuery(sql, new String[] { consNo, date });
			// With no reading on that exact 25th, the first reading after it is used; the query
			// has no ORDER BY, so which later row is returned follows SQLite's scan order.
			if (c == null || c.getCount() == 0) {
				sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
						+ " and date(READ_DATE)>strftime('%Y-%m-25',date(?,'-1 month')) "
						+ " LIMIT 0,1";
				try {
					Date datee = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(datee);
					int dd = cal.get(Calendar.DAY_OF_MONTH);
					if (dd > 26) {
						sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
								+ " and date(READ_DATE)>strftime('%Y-%m-25',date(?))  LIMIT 0,1";
					}
				} catch (Exception e) {
					try {
						Date datee = new SimpleDateFormat("yyyy-MM-dd").parse(date);
						Calendar cal = Calendar.getInstance();
						cal.setTime(datee);
						int dd = cal.get(Calendar.DAY_OF_MONTH);
						if (dd > 26) {
							sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
									+ " and date(READ_DATE)>strftime('%Y-%m-25',date(?))  LIMIT 0,1";
						}
					} catch (Exception e1) {
					}
				}
				c = db.rawQuery(sql.toString(), new String[] { consNo, date });
			}
			// Maps the first row of whichever cursor was last assigned; with no rows the fresh
			// instance is returned unfilled.
			CursorMapper.MapRowByCursor(c, item);
		} catch (Exception e) {
		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return item;
	}

	/**
	 * 获取月末之前的最大读数日期
	 * 
	 * @param consNo
	 * @param date
	 * @return
	 */
	private ConsReadElectric selectConsReadElectricToMonthOneOrderByDate(String consNo, String date) {
		Cursor c = null;
		SQLiteDatabase db = this.getWritableDatabase();
		ConsReadElectric item = new ConsReadElectric();
		try {
			// Expects a yyyy-MM-dd read date; the converted value is bound twice as both range
			// bounds.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (Exception e) {
		}
		// Window runs from one month before the given date to the date itself, both ends excluded;
		// the latest reading in it wins.
		String sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
				+ " and date(READ_DATE)>strftime('%Y-%m-%d',date(?,'-1 month')) " + "and "
				+ "date(READ_DATE)<strftime('%Y-%m-%d',date(?,'0 month')) "
				+ "order by date(READ_DATE) desc  LIMIT 0,1";
		try {
			c = db.rawQuery(sql.toString(), new String[] { consNo, date, date });
			CursorMapper.MapRowByCursor(c, item);

		} catch (Exception e) {
		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return item;
	}

	/**
	 * 获取上一年12月25日的读数
	 * 
	 * @param consNo
	 *            户号
	 * @param date
	 *            日期
	 * @return
	 */
	private ConsReadElectric selectConsReadElectricToYearOne(String consNo, String date) {
		Cursor c = null;
		SQLiteDatabase db = this.getWritableDatabase();
		ConsReadElectric item = new ConsReadElectric();
		try {
			// Same normalization as the month lookup; the input here is the summary's UPDATE_DATE.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMdd").parse(date));
		} catch (Exception e) {
		}
		// strftime forces January 25 of the given year and '-1 month' moves it to December 25 of
		// the year before.
		String sql = "select * from CONS_READ_ELECTRIC where cons_no=?"
				+ " and date(READ_DATE)=date(strftime('%Y-01-25',date(?)),'-1 month') " + " LIMIT 0,1";
		try {
			c = db.rawQuery(sql, new String[] { consNo, date });
			// Unlike the other lookups, this maps through DataCursorToInfo and takes the first
			// element; any exception leaves the fresh instance in place.
			item = (ConsReadElectric) DataCursorToInfo.copyFieldCusrsor(c, ConsReadElectric.class).get(0);
		} catch (Exception e) {
		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return item;
	}

	/**
	 * 根据当月电量查询阶梯电价
	 * 
	 * @param consREMAINING
	 *            当月电量
	 * 
	 */
	private LadderPriceEntity selectConsLadderPriceEntityList(String consREMAINING) {
		LadderPriceEntity resultEntity = null;
		float remain;
		try {
			// Month usage that is unparseable, zero or negative means no tier is chosen and null
			// is returned.
			remain = Float.valueOf(consREMAINING);
			if (remain <= 0) {
				return resultEntity;
			}
		} catch (Exception e) {
			return resultEntity;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		// The mapper's factory is set right before mapping so the rows are built as ladder
		// entities.
		CursorMapper.setFactory(new ModelNewObjectLADDER());
		ArrayList<LadderPriceEntity> itemList = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from LADDER", null);
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {
			itemList = null;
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
		// Once the table has been read, a non-null entity is returned even when no row matches,
		// because both candidates start as fresh objects.
		if (itemList != null) {
			resultEntity = new LadderPriceEntity();
			LadderPriceEntity hEntity = new LadderPriceEntity();
			Boolean isIn = false;
			float levelMin = 0.00f;
			float levelNow = 0.00f;
			for (int i = 0; i < itemList.size(); i++) {
				LadderPriceEntity item = itemList.get(i);
				try {
					levelNow = Float.valueOf(item.getLEVEL());
					// Keeps the smallest LEVEL that is at least the usage; levelMin of 0 marks no
					// match yet. With levels 180, 280 and 0, a usage of 200 picks 280.
					if (remain <= levelNow) {
						isIn = true;
						if (levelMin == 0.00f) {
							levelMin = levelNow;
							resultEntity = item;
						} else {
							if (levelMin > levelNow) {
								levelMin = levelNow;
								resultEntity = item;
							}
						}
					}
					// A LEVEL of 0 marks the open-ended top tier; it is remembered as the fallback
					// for usage above every finite level, so a usage of 300 in the example above
					// picks it.
					if (levelNow == 0) {
						hEntity = item;
					}
				} catch (Exception e) {
				}
			}
			// If no finite level covered the usage, the zero-level row is used, or an empty entity
			// when the table has none.
			if (isIn == false) {
				resultEntity = hEntity;
			}
		}
		return resultEntity;
	}

	/**
	 * 根据月份范围从时段电价表获取当月峰谷平电价
	 * 
	 * @return
	 */
	private PeriodPriceEntity selectStepELECTROVALENCE() {
		PeriodPriceEntity returnItem = null;
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added to match the month numbers stored in
		// MONTHSCOPE.
		int month = calendar.get(Calendar.MONTH);
		month += 1;
		SQLiteDatabase db = this.getWritableDatabase();
		CursorMapper.setFactory(new ModelNewObjectPeriodPriceEntity());
		ArrayList<PeriodPriceEntity> itemList = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from Period", null);
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {
			itemList = null;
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
		if (itemList != null) {
			for (int i = 0; i < itemList.size(); i++) {
				PeriodPriceEntity item = itemList.get(i);
				try {
					// MONTHSCOPE is a comma-separated month list; the first row listing the
					// current month is returned, and entries that are not integers are skipped.
					String monthlist[] = item.getMONTHSCOPE().split(",");
					for (int j = 0; j < monthlist.length; j++) {
						try {
							int year = Integer.valueOf(monthlist[j]);
							if (year == month) {
								return item;
							}
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return returnItem;
	}

	/**
	 * 阶梯处理程序，按当前时段计算阶梯电价
	 * 
	 * @param addPrice
	 *            阶梯加价
	 * @return 电价，失败时为 ""
	 */
	private String selectConsELECTROVALENCE(String addPrice) {
		double addPrice_double = 0;
		try {
			addPrice_double = Double.valueOf(addPrice);
		} catch (Exception e) {
		}
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// 按当前时段取当月峰、平、谷电价
		PeriodPriceEntity sItem = selectStepELECTROVALENCE();
		double returnString = 0f;
		try {
			// Hours 7 to 10 and 19 to 22 use PRICE_F, 11 to 18 use PRICE_P, and the rest use
			// PRICE_G; these bands match selectStepTime.
			if ((hour >= 7 && hour < 11) || (hour >= 19 && hour < 23)) {
				returnString = Double.valueOf(sItem.getPRICE_F());
			} else if (hour >= 11 && hour < 19) {
				returnString = Double.valueOf(sItem.getPRICE_P());
			} else {
				returnString = Double.valueOf(sItem.getPRICE_G());
			}
		} catch (Exception e) {
			returnString = 0f;
		}
		// No period row for this month, or a missing or non-positive price, makes the result ""
		// rather than a price built from the surcharge alone.
		if (returnString <= 0)
			return "";
		// A negative or unparseable surcharge adds nothing; a base price of 0.5 with a surcharge
		// of "0.25" returns "0.75".
		if (addPrice_double < 0) {
			addPrice_double = 0;
		}
		returnString += addPrice_double;
		return String.valueOf(returnString);
	}

	/**
	 * 阶梯处理程序，获取当前时间段
	 * 
	 * @return 时段名
	 */
	private String selectStepTime() {
		String returnString;
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Hour bands give the peak, flat and valley labels; hour 23 through 6 falls to the last
		// branch.
		if ((hour >= 7 && hour < 11) || (hour >= 19 && hour < 23)) {
			returnString = "峰段";
		} else if (hour >= 11 && hour < 19) {
			returnString = "平段";
		} else {
			returnString = "谷段";
		}
		return returnString;
	}

	/**
	 * 删除数据库用户表，不包含设备短信表
	 */
	public void deleteConsUserDB() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Each table is cleared in its own try so a failure on one, such as a missing table,
			// does not stop the others.
			db.execSQL("delete from AY_USER");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from USER_CONS_RELA");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from CONS_READ_ELECTRIC");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from CONS_ELECTRIC");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from CONS_METER_DATA");
		} catch (SQLException e) {
		}
		// POWER_CUT
		try {
			// Only power-cut rows with CUT_TYPE '99' are removed.
			db.execSQL("delete from POWER_CUT where CUT_TYPE='99'");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from POWER_CUT where ConsPrice");
		} catch (SQLException e) {
		}
		try {
			db.close();
		} catch (Exception e) {

		}

	}

	/**
	 * 删除数据库用户表，不包含设备短信表
	 */
	public void deleteDB() {
		// Clears the account link, readings and summary tables but, unlike deleteConsUserDB, keeps
		// AY_USER, CONS_METER_DATA and POWER_CUT.
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("delete from USER_CONS_RELA");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from CONS_READ_ELECTRIC");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("delete from CONS_ELECTRIC");
		} catch (SQLException e) {
		}
		try {
			db.close();
		} catch (Exception e) {

		}

	}

	/**
	 * 判断是否需要更新用户的电费信息
	 * @param consNo 户号
	 * @return true：需要更新
	 */
	public boolean getISConsNoUpdate(String consNo) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from USER_CONS_RELA where USER_NO=? and CONS_NO=?";
		// Without a logged-in user number, a refresh is always requested.
		if (AyUser.getUSER_NO() == null || AyUser.getUSER_NO().equals("")) {
			return true;
		}
		Cursor cursor = null;
		CursorMapper.setFactory(new myConsNoNameRelaNewObject());
		ArrayList<UserConsRela> itemList = new ArrayList<UserConsRela>();
		try {
			cursor = db.rawQuery(sql, new String[] { AyUser.getUSER_NO(), consNo });
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {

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
		// 需要进行更新
		if (itemList == null || itemList.size() <= 0)
			return true;
		// 判断是否需要调用远程服务，默认只有30分钟变更一次
		for (int i = 0; i < itemList.size(); i++) {
			// The first row with a parseable UPDATE_DATE decides; rows whose date fails to parse
			// are skipped, and true is returned if none parse.
			UserConsRela item = (UserConsRela) itemList.get(i);
			if (item.getUPDATE_DATE() == null
					|| item.getUPDATE_DATE().equals("")) {
				return true;
			}
			try {
				Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parse(item.getUPDATE_DATE());
				long millions = Calendar.getInstance().getTimeInMillis()
						- time.getTime();
				// The window is 30 * 60 * 1000 = 1,800,000 ms; an update 31 minutes old returns
				// true and one 10 minutes old returns false.
				if (millions > 30 * 60 * 1000) {
					return true;
				}
				return false;
			} catch (Exception e) {
			}
		}
		return true;
	}
	
	/**
	 * 查询本地用户的户号，生成服务信息列表
	 * 
	 */
	public ArrayList getMyServiceList() {
		ArrayList items = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from USER_CONS_RELA where USER_NO=?";
		String[] args = new String[] { AyUser.getUSER_NO() };
		// Without a user number, link rows of every user are listed.
		if (AyUser.getUSER_NO() == null || AyUser.getUSER_NO().equals("")) {
			sql = "select * from USER_CONS_RELA ";
			args = null;
		}
		Cursor cursor = null;
		CursorMapper.setFactory(new myConsNoNameRelaNewObject());
		ArrayList<UserConsRela> itemList = new ArrayList<UserConsRela>();
		try {
			cursor = db.rawQuery(sql, args);
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {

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
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				UserConsRela item = (UserConsRela) itemList.get(i);
				if (item != null) {
					MyServiceInfo localInfo = new MyServiceInfo();
					localInfo.setConsno(item.getCONS_NO());
					// Each entry gets Ists "0" and the current session key, one per link row.
					localInfo.setIsts("0");
					localInfo.setKey(AyUser.getSESSION_KEY());

					items.add(localInfo);
				}
			}
		}
		return items;
	}

	/**
	 * 判断是否需要更新用户的电费信息
	 * 
	 * @param consNo
	 *            户号
	 * @return true：需要更新
	 */
	public boolean getISConsNoUpdatebtn_cons_rmb_refresh(String consNo) {
		// Same 30-minute rule as getISConsNoUpdate but read from CONS_ELECTRIC.UPDATE_DATE instead
		// of the link table, and it does not depend on a logged-in user.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from CONS_ELECTRIC where CONS_NO=?";

		Cursor cursor = null;
		CursorMapper.setFactory(new ModelNewObjectConsElectric());
		ArrayList<ConsElectric> itemList = new ArrayList<ConsElectric>();
		try {
			cursor = db.rawQuery(sql, new String[] { consNo });
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {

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
		// 需要进行更新
		if (itemList == null || itemList.size() <= 0)
			return true;
		// 判断是否需要调用远程服务，默认只有30分钟变更一次
		for (int i = 0; i < itemList.size(); i++) {
			ConsElectric item = (ConsElectric) itemList.get(i);
			if (item.getUPDATE_DATE() == null
					|| item.getUPDATE_DATE().equals("")) {
				return true;
			}
			try {
				Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parse(item.getUPDATE_DATE());
				long millions = Calendar.getInstance().getTimeInMillis()
						- time.getTime();
				if (millions > 30 * 60 * 1000) {
					return true;
				}
				return false;
			} catch (Exception e) {
				// A row whose date fails to parse is skipped so a later row can decide.
				continue;
			}
		}
		return true;
	}

	/**
	 * 查询本地用户的户号集合，查询表UserRelationCons
	 * 
	 * @return ConsNo ：户号 --ConsName :户号名
	 */
	public String[] getConsNoName() {
		// Returns null both when no user is set and when the user has no linked accounts.
		if (AyUser.getUSER_NO() == null || AyUser.getUSER_NO().equals("")) {
			return null;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from USER_CONS_RELA where USER_NO=?";

		Cursor cursor = null;
		CursorMapper.setFactory(new myConsNoNameRelaNewObject());
		ArrayList<UserConsRela> itemList = new ArrayList<UserConsRela>();
		try {
			cursor = db.rawQuery(sql, new String[] { AyUser.getUSER_NO() });
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {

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
		if (itemList != null && itemList.size() > 0) {
			String ConsNoReturn[] = new String[itemList.size()];
			for (int i = 0; i < itemList.size(); i++) {
				UserConsRela item = (UserConsRela) itemList.get(i);
				// Entries have the form account number, two dashes, account name.
				ConsNoReturn[i] = item.getCONS_NO() + "--"
						+ item.getCONS_NAME();
			}
			return ConsNoReturn;
		} else {
			return null;
		}
	}

	/**
	 * 查询本地用户需要更新的户号集合，查询表UserRelationCons
	 * 
	 * @return 超过30分钟未更新的户号
	 */
	public ArrayList getConsNoArrayListList() {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from USER_CONS_RELA where USER_NO=?";
		if (AyUser.getUSER_NO() == null || AyUser.getUSER_NO().equals("")) {
			return null;
		}

		Cursor cursor = null;
		CursorMapper.setFactory(new myConsNoNameRelaNewObject());
		ArrayList<UserConsRela> itemList = new ArrayList<UserConsRela>();
		try {
			cursor = db.rawQuery(sql, new String[] { AyUser.getUSER_NO() });
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {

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
		if (itemList != null && itemList.size() > 0) {
			ArrayList returnlist = new ArrayList();
			for (int i = 0; i < itemList.size(); i++) {
				UserConsRela item = (UserConsRela) itemList.get(i);
				// Rows with no UPDATE_DATE are always included; rows whose date fails to parse are
				// left out.
				if (item.getUPDATE_DATE() == null
						|| item.getUPDATE_DATE().equals("")) {
					returnlist.add(item);
					continue;
				}
				try {
					Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.parse(item.getUPDATE_DATE());
					long millions = Calendar.getInstance().getTimeInMillis()
							- time.getTime();
					if (millions > 30 * 60 * 1000) {
						returnlist.add(item);
						continue;
					}
				} catch (Exception e) {
				}
			}
			return returnlist;
		} else {
			// With no link rows this returns itemList itself, which is empty or null depending on
			// the mapper; callers must handle both.
			return itemList;
		}
	}

	/**
	 * 查询本地用户的户号集合，查询表UserRelationCons
	 * 
	 * @return ConsNo ：户号 --ConsName :户号名
	 */
	public Object[] getConsNoNameObject() {
		if (AyUser.getUSER_NO() == null || AyUser.getUSER_NO().equals("")) {
			return null;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from USER_CONS_RELA where USER_NO=? order by CONS_NO ASC";

		Cursor cursor = null;
		CursorMapper.setFactory(new myConsNoNameRelaNewObject());
		ArrayList<UserConsRela> itemList = new ArrayList<UserConsRela>();
		try {
			cursor = db.rawQuery(sql, new String[] { AyUser.getUSER_NO() });
			itemList = CursorMapper.mapList(cursor);
		} catch (Exception ex) {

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
		if (itemList != null && itemList.size() > 0) {
			String ConsNo[] = new String[itemList.size()];
			String ConsNoAndName[] = new String[itemList.size()];
			String ConsElecAddr[] = new String[itemList.size()];
			String OrgNo[] = new String[itemList.size()];
			String ConsPrice[] = new String[itemList.size()];
			String Prepaymode[] = new String[itemList.size()];
			String RequestStatus[] = new String[itemList.size()];

			for (int i = 0; i < itemList.size(); i++) {
				UserConsRela item = (UserConsRela) itemList.get(i);
				ConsNo[i] = item.getCONS_NO();
				ConsNoAndName[i] = "[" + item.getCONS_NO() + "]"
						+ item.getCONS_NAME();
				ConsElecAddr[i] = item.getCONS_ELEC_ADDR();
				OrgNo[i] = item.getORG_NO();
				ConsPrice[i] = item.getKGORGNO();
				Prepaymode[i] = item.getPREPAYMODE();
				RequestStatus[i] = item.getREQUEST_STATUS();

			}

			// Eight slots of parallel arrays indexed by link row in ascending CONS_NO order; slot
			// 2 is always null and slot 5 holds KGORGNO values.
			Object[] returnObject = new Object[8];
			returnObject[0] = ConsNo;
			returnObject[1] = ConsNoAndName;
			returnObject[2] = null;
			returnObject[3] = ConsElecAddr;
			returnObject[4] = OrgNo;
			returnObject[5] = ConsPrice;
			returnObject[6] = Prepaymode;
			returnObject[7] = RequestStatus;
			return returnObject;
		} else {
			return null;
		}
	}

	/**
	 * 查询本地用户所有的用电信息
	 * 
	 * @param cons_no
	 *            户号，为空时查询全部
	 * @return
	 */
	public ArrayList selectConsElectric(String cons_no) {

		Cursor c = null;
		// Inner join, so accounts with no CONS_ELECTRIC row are left out; datetime() normalizes
		// UPDATE_DATE into yyyy-MM-dd HH:mm:ss.
		String sql = "select ucr.CONS_NO,ucr.CONS_NAME,ucr.CONS_ELEC_ADDR,datetime(ce.UPDATE_DATE) as UPDATE_DATE,ce.* from USER_CONS_RELA ucr, CONS_ELECTRIC ce where ucr.CONS_NO=ce.CONS_NO and ucr.[USER_NO]=?";
		// String.valueOf turns a null user number into the text "null", which is then bound as the
		// user filter.
		String[] args = new String[] { String.valueOf(AyUser.getUSER_NO()) };
		if (cons_no != null && !cons_no.equals("")) {
			sql = sql + " and ucr.cons_no=?";
			args = new String[] { String.valueOf(AyUser.getUSER_NO()), cons_no };
		}
		SQLiteDatabase db = this.getWritableDatabase();
		CursorMapper.setFactory(new ModelNewObjectConsElectric());
		ArrayList<ConsElectric> itemList = null;
		try {
			c = db.rawQuery(sql, args);
			itemList = CursorMapper.mapList(c);
		} catch (Exception ex) {

		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return itemList;
	}

	/**
	 * 查询本地用户所有的用电信息,根据查询的户号结果集合来确定查询 增加 合表查询 用于弹出对应户号查询
	 * 
	 * @param cons_no
	 *            户号，为空时查询全部
	 * @return
	 */
	public ArrayList selectConsLeftJoinRelaElectric(String cons_no) {

		Cursor c = null;
		// Left join, so every linked account appears and the electric columns are null for
		// accounts that have no summary yet.
		String sql = "select ucr.CONS_NO,ucr.CONS_NAME,ucr.CONS_ELEC_ADDR,datetime(ce.UPDATE_DATE) as UPDATE_DATE,ucr.PREPAYMODE, ucr.REQUEST_STATUS,ce.REMAINING_RMB,"
				+ "ce.REMAINING_DATE,ce.ESTIMATE_DAY,ce.ELECTRIC_DAY,"
				+ "ce.ELECTRIC_BEGIN_DAY,ce.ELECTRIC_END_DAY,ce.ELECTRIC_MONTH,ce.ELECTRIC_YEAR,ce.STEP_NAME,ce.STEP_ELECTROVALENCE,ce.STEP_TIME,ce.STEP_WATER,ce.STEP_ECONOMY "
				+ "from USER_CONS_RELA ucr left join CONS_ELECTRIC ce "
				+ "on ucr.CONS_NO=ce.CONS_NO where ucr.[USER_NO]=?";
		String[] args = new String[] { String.valueOf(AyUser.getUSER_NO()) };
		if (cons_no != null && !cons_no.equals("")) {
			sql = sql + " and ucr.cons_no=?";
			args = new String[] { String.valueOf(AyUser.getUSER_NO()), cons_no };
		}
		SQLiteDatabase db = this.getWritableDatabase();
		CursorMapper.setFactory(new ModelNewObjectConsElectric());
		ArrayList<ConsElectric> itemList = null;
		try {
			c = db.rawQuery(sql, args);
			itemList = CursorMapper.mapList(c);
		} catch (Exception ex) {

		} finally {
			try {
				c.close();
			} catch (Exception e) {
			}
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return itemList;
	}

	/**
	 * Returns the number of link rows changed, or 0 for an empty account number or an exception.
	 */
	public int saveConsRealUpdateDate(String cons_no, String outdate) {
		int i = 0;
		if (cons_no == null || cons_no.equals("")) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("UPDATE_DATE", outdate);
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Matches on CONS_NO alone, so every user's link row for this account gets the new
			// time.
			i = db.update("USER_CONS_RELA", values, "CONS_NO=?",
					new String[] { cons_no });
		} catch (Exception ex) {

		} finally {
			try {
				db.close();
			} catch (Exception e) {
			}
		}
		return i;
	}

	/**
	 * 根据当前时段与月份获取电价
	 * 
	 * @return
	 */
	public String getElectricString() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int month = calendar.get(Calendar.MONTH);
		// Hours 7 to 22 return one fixed rate regardless of month.
		if (hour < 23 && hour >= 7)
			return "0.5224";
		// Zero-based months 6 to 10 (July through November) take the first night rate; all other
		// months take the second.
		if (month >= 6 && month <= 10) {
			return "0.1750";
		} else {
			return "0.2535";
		}
	}

}
