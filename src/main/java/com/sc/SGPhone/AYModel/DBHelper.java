/*
 * Builds and manages the app's local SQLite database: onCreate defines eighteen tables,
 * insertSaORG_H seeds the organization table, and other helpers copy a prebuilt database file from
 * the app assets, test for it, delete it, or add two columns to USER_CONS_RELA. The framework runs
 * onCreate the first time the file is opened and onUpgrade when the stored version is below
 * DATABASE_VERSION. The constructor opens the database at once, so that setup happens when the
 * helper is built. Every method that opens a connection through getWritableDatabase catches its
 * SQL errors, so one failing statement does not stop the rest and the caller is never told.
 * selectSaOrg empties SA_ORG when its row count is not 177 and returns true, which leaves the
 * table empty for insertSaORG_H to fill.
 */
package com.sc.SGPhone.AYModel;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Passed to the superclass as the schema version. A file stored with a lower version makes the
	 * framework call onUpgrade the next time it is opened.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Name of the database file in the app's database directory. copyDataBase reads an asset with
	 * the same literal name.
	 */
	private static final String DATABASE_NAME = "SGPhoneDB.db";
	/**
	 * Kept so that copyDataBase, isDataBaseExist and delteFile can reach the assets and resolve
	 * the database file path.
	 */
	private Context context;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		// Opening a writable connection here makes the framework run onCreate or onUpgrade right
		// away, rather than on the first real query.
		SQLiteDatabase sqldb = getWritableDatabase();
		try {
			// Sets how often SQLite checkpoints its write-ahead log, counted in pages. A value of
			// 1 asks for a checkpoint after every committed page.
			String sql = "PRAGMA wal_autocheckpoint =1";
			sqldb.rawQuery(sql, null);
		} catch (Exception e) {

		} finally {
			try {
				sqldb.close();
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			// Each CREATE runs in its own try, so one failing statement does not stop the tables
			// after it. IF NOT EXISTS makes a repeated run leave existing tables and their rows
			// alone.
			db.execSQL("CREATE TABLE IF NOT EXISTS CONS_READ_ELECTRIC("
					+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "CONS_NO VARCHAR(20)," + "READ_TXT TEXT,"
					+ "SUM_ELECTRIC TEXT," + "READ_TXT_J TEXT,"
					+ "J_ELECTRIC TEXT," + "READ_TXT_F TEXT,"
					+ "F_ELECTRIC TEXT," + "READ_TXT_P TEXT,"
					+ "P_ELECTRIC TEXT," + "READ_TXT_G TEXT,"
					+ "G_ELECTRIC TEXT," + "READ_DATE DATE,"
					+ "TYPE_CODE VARCHAR(20)," + "H_READ_TXT TEXT,"
					+ "H_READ_TXT_J TEXT," + "H_READ_TXT_F TEXT,"
					+ "H_READ_TXT_P TEXT," + "H_READ_TXT_G TEXT,"
					+ "H_READ_DATE DATE," + "ISCALC BLOB" + ");");
		} catch (SQLException e) {

		}

		try {
			// SQLite applies type affinity from substrings of the declared type. NEMBER(10,6)
			// contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, so it gets NUMERIC
			// affinity. The two *_DAY columns declared with no type get BLOB affinity and store
			// values exactly as given.
			db.execSQL("CREATE TABLE IF NOT EXISTS CONS_ELECTRIC("
					+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "CONS_NO VARCHAR(20)," + "REMAINING_RMB NEMBER(10,2),"
					+ "REMAINING_DATE DATE," + "ESTIMATE_DAY INTEGER,"
					+ "ELECTRIC_DAY NEMBER(10,6),"
					+ "ELECTRIC_BEGIN_DAY ," + "ELECTRIC_END_DAY ,"
					+ "ELECTRIC_MONTH NEMBER(10,6),"
					+ "ELECTRIC_YEAR NEMBER(10,6)," + "STEP_NAME VARCHAR(40),"
					+ "STEP_ELECTROVALENCE VARCHAR(40),"
					+ "STEP_TIME VARCHAR(40)," + "STEP_WATER VARCHAR(40),"
					+ "STEP_ECONOMY VARCHAR(40)," + "UPDATE_DATE DATE" + ");");
		} catch (SQLException e) {

		}

		try {
			// RELA_ID uses AUTOINCREMENT, so SQLite tracks the largest id in sqlite_sequence and
			// never reuses an id, even after the row holding it is deleted. updateDataBase later
			// adds PREPAYMODE and REQUEST_STATUS to this table.
			db.execSQL("CREATE TABLE IF NOT EXISTS USER_CONS_RELA("
					+ "RELA_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "USER_NO VARCHAR(20)," + "CONS_NO VARCHAR(20),"
					+ "CONS_NAME VARCHAR(255)," + "CONS_ELEC_ADDR VARCHAR(255),"
					+ "CONS_AREA VARCHAR(40)," + "ORG_NO VARCHAR(40),"
					+ "RELA_ORDER INTEGER," + "UPDATE_DATE DATE,"
					+ "KGORGNO VARCHAR(40)" + ");");
		} catch (SQLException e) {

		}

		try {
			// AY_USER declares no primary key, so inserting the same USER_NO twice yields two
			// rows. The type VARCAHR(20) contains none of SQLite's affinity keywords, so USER_NO
			// gets NUMERIC affinity and a digits-only value is stored as a number.
			db.execSQL("CREATE TABLE IF NOT EXISTS AY_USER("
					+ "USER_NO VARCAHR(20)," + "USER_DOCUMENTS VARCHAR(20),"
					+ "USER_NAME VARCHAR(20)," + "USER_ORG VARCHAR(20),"
					+ "USER_PHONE VARCHAR(20)," + "USER_PASSWORD VARCHAR(20),"
					+ "USER_SIGN VARCHAR(255)," + "USER_IS_PASSWOED VARCHAR(20),"
					+ "USER_IS_NOTLOGO VARCHAR(20),"
					+ "USER_EXPRIE_DATE VARCHAR(25)," + "USER_AREA VARCHAR(20),"
					+ "SESSION_KEY VARCHAR(255)," + "IS_YETS VARCHAR(20),"
					+ "IS_JTBH VARCHAR(20)," + "IS_XXTS VARCHAR(20),"
					+ "IS_DXDY VARCHAR(20)," + "IS_NOTICE varchar(20),"
					+ "NOTICE_TXT varchar(1000)" + ");");
		} catch (SQLException e) {

		}

		try {
			// The named table constraint makes CUT_ID the primary key. Because its type is not
			// exactly INTEGER, it does not alias the rowid, so an insert with an existing CUT_ID
			// fails with a constraint error.
			db.execSQL("CREATE TABLE IF NOT EXISTS POWER_CUT("
					+ "CUT_ID NUMBER(16)," + "CUT_ORG_NO VARCHAR(20),"
					+ "CUT_TYPE VARCHAR(40)," + "CUT_AREA VARCHAR(20),"
					+ "CUT_TIME_BEGIN DATE," + "CUT_TIME_END DATE,"
					+ "CUT_RANGE VARCHAR(20)," + "constraint PK_POWER_CUT_CUT_ID primary key (CUT_ID)" + ");");
		} catch (SQLException e) {

		}
		try {
			// Links power-cut rows to CONS_NO values through CUT_ID. No foreign key is declared,
			// so the link is not enforced.
			db.execSQL("CREATE TABLE IF NOT EXISTS CUT_CONS_RELA("
					+ "RELA_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "CUT_ID NUMBER(16)," + "CONS_NO VARCHAR(20)" + ");");
		} catch (SQLException e) {

		}

		try {
			// NUMBER(4,25) only sets NUMERIC affinity, because SQLite ignores the size arguments.
			// Latitude and longitude values are therefore stored at whatever precision they are
			// inserted with.
			db.execSQL("CREATE TABLE IF NOT EXISTS SALE_NETWORK("
					+ "NETWORK_ID NUMBER(16)," + "NETWORK_AREA VARCHAR(20),"
					+ "NETWORK_ORG VARCHAR(20)," + "NETWORK_NAME VARCHAR(255),"
					+ "NETWORK_TYPE VARCHAR(20)," + "NETWORK_ADDR VARCHAR(255),"
					+ "NETWORK_PHONE VARCHAR(20),"
					+ "NETWORK_START_TIME VARCHAR(255),"
					+ "NETWORK_END_TIME VARCHAR(255),"
					+ "NETWORK_GPS VARCHAR(40)," + "NETWORK_GPS_LAT NUMBER(4,25),"
					+ "NETWORK_GPS_LON NUMBER(4,25)," + "NETWORK_IMAGE BLOB"
					+ ");");
		} catch (SQLException e) {

		}

		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS CUST_MESSAGE("
					+ "MESSAGE_ID VARCHAR(20)," + "USER_NO VARCHAR(20)," + "MESSAGE_AREA VARCHAR(20)," + "MESSAGE_ORG VARCHAR(20),"
					+ "MESSAGE_TXT VARCHAR(1000)," + "MESSAGE_NAME VARCHAR(20),"
					+ "MESSAGE_PHONE VARCHAR(20)," + "MESSAGE_ADDR VARCHAR(255),"
					+ "MESSAGE_DATE DATE," + "REPLY_TXT VARCHAR(1000)," + "REPLY_DATE DATE" + ");");
		} catch (SQLException e) {

		}

		try {
			// AY_PROP_NAME has BLOB type, so names are stored exactly as bound, without text
			// conversion. The same column layout is used in AY_PROP_LIST below.
			db.execSQL("CREATE TABLE IF NOT EXISTS AY_PROP_CONFIG("
					+ " AY_PROP_TYPE VARCHAR(40)," + "AY_PROP_ID VARCHAR(20)," + "AY_PROP_NAME BLOB," + "AY_ORDER_ID VARCHAR(20),"
					+ "AY_PROP_VERSION VARCHAR(20)" + ");");
		} catch (SQLException e) {

		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS AY_PROP_LIST("
					+ "AY_PROP_TYPE VARCHAR(40)," + "AY_PROP_ID VARCHAR(20)," + "AY_PROP_NAME BLOB," + "AY_ORDER_ID VARCHAR(20),"
					+ "AY_PROP_ATTR VARCHAR(20)" + ");");
		} catch (SQLException e) {

		}
		try {
			// USERGUIDE and GENERAL share the same layout: an autoincrement sequence number, a
			// title, and a BLOB content column.
			db.execSQL("CREATE TABLE IF NOT EXISTS USERGUIDE(" + "SEQUENCENO INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "TITLE VARCHAR(255)," + "CONTENT BLOB" + ")");
		} catch (SQLException e) {

		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS GENERAL(" + "SEQUENCENO INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "TITLE VARCHAR(255)," + "CONTENT BLOB" + ")");
		} catch (SQLException e) {

		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS LADDER(" + "LADDERNO INTEGER PRIMARY KEY AUTOINCREMENT," + "LEVEL TEXT,"
					+ "ADDPRICE TEXT" + ")");
		} catch (SQLException e) {

		}
		try {
			// The table name Period is mixed case. SQLite matches table names without regard to
			// case, so queries may spell it either way.
			db.execSQL("CREATE TABLE IF NOT EXISTS Period(" + "ROW_ID INTEGER PRIMARY KEY AUTOINCREMENT," + "TYPE TEXT,"
					+ "MONTHSCOPE TEXT," + "PRICE_F TEXT," + "PRICE_G TEXT," + "PRICE_P TEXT" + ")");
		} catch (SQLException e) {

		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS SA_ORG("
					+ "ORG_NO VARCHAR(40)," + "ORG_AREA TEXT,"
					+ "ORG_NAME TEXT," + "ATTR4 VARCHAR(40)" + ");");
		} catch (SQLException e) {

		}

		try {
			// Every column except RANGE_NAME and UPDATE_DATE is NOT NULL, so an insert that leaves
			// out any range, count or percent column fails. FLOAT gives these columns REAL
			// affinity.
			db.execSQL("CREATE  TABLE IF NOT EXISTS PQ_DISTRIBUTION("
					+ "RANGE_S INTEGER NOT NULL," + "RANGE_E INTEGER NOT NULL,"
					+ "RANGE_NAME VARCHAR(60)," + "CONS_COUNT INTEGER NOT NULL,"
					+ "CONS_PERCENT FLOAT NOT NULL ,"
					+ "TOTAL_PERCENT FLOAT NOT NULL, UPDATE_DATE VARCHAR(21)"
					+ ");");
		} catch (SQLException e) {

		}
		try {
			// Columns with VARCHAR types, such as PRICE_READ4 and PRICE_LADDER1, get TEXT
			// affinity. Columns with NUMBER types, such as PRICE_READ2, get NUMERIC affinity, so
			// the price columns do not all compare or sort the same way.
			db.execSQL("CREATE TABLE  IF NOT EXISTS  CONS_METER_DATA(CONS_NO VARCHAR(16),"
					+ "MONEY_READ4 NUMBER(10,2),"
					+ "MONEY_READ3 NUMBER(10,2),"
					+ "MONEYLADDER2 NUMBER(10,2),"
					+ "MONEY_READ2 NUMBER(10,2),"
					+ "MONEYLADDER1 NUMBER(10,2),"
					+ "MONEY_READ1 NUMBER(10,2),"
					+ "THEDATE VARCHAR(8),THEDATE_H VARCHAR(8),"
					+ "NOLADDER_TOTALMONEY NUMBER(10,2),TOTAL NUMBER(10,2),TOTALH NUMBER(10,2),"
					+ "PRICE_READ4 VARCHAR(10),READ4 NUMBER(10,2),PRICE_READ3 VARCHAR(10),READ3 NUMBER(10,2),PRICE_READ2 NUMBER(10,2),READ2 NUMBER(10,2),PRICE_READ1 NUMBER(10,2),READ1 NUMBER(10,2),"
					+ "PRICE_LADDER1 VARCHAR(10),PRICE_LADDER2 VARCHAR(10),READ_LADDER1 NUMBER(10,2),READ_LADDER2 NUMBER(10,2)" + ");");
		} catch (SQLException e) {
		}
		try {
			// row_id INTEGER PRIMARY KEY without AUTOINCREMENT is an alias for the rowid. After
			// the row with the highest id is deleted, that id can be handed out again.
			db.execSQL("CREATE TABLE IF NOT EXISTS ConsPrice("
					+ "row_id INTEGER PRIMARY KEY,"
					+ "CONS_NO TEXT,"
					+ "RANGE_TYPE_CODE TEXT,"
					+ "PRC_TI_CODE TEXT,"
					+ "KWH_PRC TEXT" + ");");
		} catch (SQLException e) {
		}
	}

	/**
	 * Drops each of the eighteen tables that onCreate defines, each in its own try. No foreign
	 * keys are declared, so the order of the drops does not matter.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		try {
			db.execSQL(" drop table if exists CONS_READ_ELECTRIC;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL(" drop table if exists CONS_ELECTRIC;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists USER_CONS_RELA;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists AY_USER;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists POWER_CUT;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists CUT_CONS_RELA;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists SALE_NETWORK;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists CUST_MESSAGE;");
		} catch (SQLException e) {

		}
		try {
			db.execSQL("drop table if exists AY_PROP_CONFIG;");
		} catch (SQLException e) {

		}
		try {
			db.execSQL("drop table if exists AY_PROP_LIST;");
		} catch (SQLException e) {

		}
		try {
			db.execSQL(" drop table if exists USERGUIDE;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL(" drop table if exists LADDER;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL(" drop table if exists Period;");
		} catch (SQLException e) {

		}
		try {
			db.execSQL(" drop table if exists GENERAL;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL(" drop table if exists SA_ORG;");
		} catch (SQLException e) {
		}

		try {
			db.execSQL(" drop table if exists PQ_DISTRIBUTION;");
		} catch (SQLException e) {
		}

		try {
			db.execSQL(" drop table if exists CONS_METER_DATA;");
		} catch (SQLException e) {
		}
		try {
			db.execSQL("drop table if exists ConsPrice;");
		} catch (SQLException e) {

		}
	}

	/**
	 * 初始化数据库中表SA_ORG的数据
	 */
	public void insertSaORG_H() {
		// Each row is (ORG_NO, ORG_AREA, ORG_NAME, ATTR4). Rows whose ATTR4 is 51101 are top-level
		// entries. Every other row carries one of those top-level ORG_NO values in ATTR4, which
		// makes ATTR4 a parent link. All statements sit in one string separated by semicolons.
		String oracleSql = "INSERT INTO SA_ORG VALUES('51401','成都','成都电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51402','达州','达州电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51403','南充','南充电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51404','内江','内江电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51405','宜宾','宜宾电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51406','自贡','自贡电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51407','泸州','泸州电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51408','攀枝花','攀枝花电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51409','西昌','西昌电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51410','绵阳','绵阳电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51411','乐山','乐山电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51412','德阳','德阳电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51413','广元','广元电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51414','巴中','巴中电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51415','广安','广安电业局','51101');"
				+ "INSERT INTO SA_ORG VALUES('51416','眉山','眉山','51101');"
				+ "INSERT INTO SA_ORG VALUES('51417','资阳','资阳','51101');"
				+ "INSERT INTO SA_ORG VALUES('51418','甘孜','甘孜公司','51101');"
				+ "INSERT INTO SA_ORG VALUES('51419','阿坝','阿坝电力公司','51101');"
				+ "INSERT INTO SA_ORG VALUES('51420','雅安','雅安公司','51101');"
				+ "INSERT INTO SA_ORG VALUES('51421','遂宁','遂宁公司','51101');"
				+
				// 下级供电单位
				"INSERT INTO SA_ORG VALUES('5140100','成都','市客户服务中心','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140104','成都','都江堰供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140105','成都','新都供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140106','成都','青白江供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140107','成都','金堂供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140108','成都','龙泉供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140109','成都','双流供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140110','成都','温江供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140111','成都','高新供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140113','成都','趸售','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140115','成都','成都市彭州有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140116','成都','成都市新津有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140117','成都','成都市蒲江有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140118','成都','成都市崇州有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140119','成都','成都市大邑有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140120','成都','成都市邛崃有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140121','成都','成都市郫县有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('5140122','成都','成都市都江堰有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51456','成都','彭州供电有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51457','成都','四川崇州供电有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51458','成都','新津供电局','51401');"
				+ "INSERT INTO SA_ORG VALUES('51459','成都','四川郫县供电有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51460','成都','邛崃供电公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51461','成都','都江堰电力有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51462','成都','大邑供电有限责任公司','51401');"
				+ "INSERT INTO SA_ORG VALUES('51463','成都','蒲江供电有限责任公司','51401');"
				+

				"INSERT INTO SA_ORG VALUES('5140202','达州','市客户服务中心','51402');"
				+ "INSERT INTO SA_ORG VALUES('5140221','达州','达县供电局','51402');"
				+ "INSERT INTO SA_ORG VALUES('5140222','达州','宣汉供电局','51402');"
				+ "INSERT INTO SA_ORG VALUES('5140224','达州','大竹供电局','51402');"
				+ "INSERT INTO SA_ORG VALUES('5140281','达州','万源供电局','51402');"
				+ "INSERT INTO SA_ORG VALUES('51425','达州','新桥供电公司','51402');"
				+ "INSERT INTO SA_ORG VALUES('51426','达州','宣汉供电公司','51402');"
				+

				"INSERT INTO SA_ORG VALUES('5140300','南充','市客户服务中心','51403');"
				+ "INSERT INTO SA_ORG VALUES('51464','南充','高坪供电有限责任公司','51403');"
				+ "INSERT INTO SA_ORG VALUES('51465','南充','龙蟠供电有限责任公司','51403');"
				+ "INSERT INTO SA_ORG VALUES('51466','南充','西充供电有限责任公司','51403');"
				+ "INSERT INTO SA_ORG VALUES('51467','南充','仪陇供电有限责任公司','51403');"
				+

				"INSERT INTO SA_ORG VALUES('5140400','内江','市客户服务中心','51404');"
				+ "INSERT INTO SA_ORG VALUES('5140424','内江','威远供电局','51404');"
				+ "INSERT INTO SA_ORG VALUES('5140425','内江','资中供电局','51404');"
				+ "INSERT INTO SA_ORG VALUES('5140428','内江','隆昌供电局','51404');"
				+

				"INSERT INTO SA_ORG VALUES('5140501','宜宾','市客户服务中心','51405');"
				+ "INSERT INTO SA_ORG VALUES('5140502','宜宾','江北供电局','51405');"
				+ "INSERT INTO SA_ORG VALUES('5140503','宜宾','江南供电局','51405');"
				+ "INSERT INTO SA_ORG VALUES('5140504','宜宾','（95598）江安','51405');"
				+ "INSERT INTO SA_ORG VALUES('5140522','宜宾','南溪供电局','51405');"
				+ "INSERT INTO SA_ORG VALUES('51441','宜宾','江安供电有限责任公司','51405');"
				+

				"INSERT INTO SA_ORG VALUES('5140600','自贡','市客户服务中心','51406');"
				+ "INSERT INTO SA_ORG VALUES('5140621','自贡','荣县供电局','51406');"
				+ "INSERT INTO SA_ORG VALUES('51427','自贡','荣县供电有限责任公司','51406');"
				+

				"INSERT INTO SA_ORG VALUES('5140700','泸州','市客户服务中心','51407');"
				+ "INSERT INTO SA_ORG VALUES('5140721','泸州','泸县供电局','51407');"
				+ "INSERT INTO SA_ORG VALUES('51422','泸州','古蔺供电有限责任公司','51407');"
				+ "INSERT INTO SA_ORG VALUES('51423','泸州','纳溪供电有限责任公司','51407');"
				+ "INSERT INTO SA_ORG VALUES('51424','泸州','叙永供电有限责任公司','51407');"
				+

				"INSERT INTO SA_ORG VALUES('5140802','攀枝花','市客户服务中心','51408');"
				+ "INSERT INTO SA_ORG VALUES('5140803','攀枝花','西城供电局','51408');"
				+ "INSERT INTO SA_ORG VALUES('5140811','攀枝花','仁和供电局','51408');"
				+ "INSERT INTO SA_ORG VALUES('51476','攀枝花','米易电力公司','51408');"
				+

				"INSERT INTO SA_ORG VALUES('5140901','西昌','市客户服务中心','51409');"
				+ "INSERT INTO SA_ORG VALUES('5140902','西昌','安宁供电局','51409');"
				+ "INSERT INTO SA_ORG VALUES('51481','西昌','四川越西供电有限责任公司','51409');"
				+ "INSERT INTO SA_ORG VALUES('51482','西昌','喜德供电有限责任公司','51409');"
				+ "INSERT INTO SA_ORG VALUES('51483','西昌','德昌供电有限责任公司','51409');"
				+ "INSERT INTO SA_ORG VALUES('51484','西昌','会理供电有限责任公司','51409');"
				+ "INSERT INTO SA_ORG VALUES('51485','西昌','会东供电有限责任公司','51409');"
				+ "INSERT INTO SA_ORG VALUES('51486','西昌','西昌电力股份有限公司','51409');"
				+

				"INSERT INTO SA_ORG VALUES('5141003','绵阳','市客户服务中心','51410');"
				+ "INSERT INTO SA_ORG VALUES('5141004','绵阳','游仙供电局','51410');"
				+ "INSERT INTO SA_ORG VALUES('5141024','绵阳','安县供电局','51410');"
				+ "INSERT INTO SA_ORG VALUES('5141025','绵阳','梓潼供电局','51410');"
				+ "INSERT INTO SA_ORG VALUES('5141081','绵阳','江油供电局','51410');"
				+ "INSERT INTO SA_ORG VALUES('51473','绵阳','北川供电有限责任公司','51410');"
				+ "INSERT INTO SA_ORG VALUES('51474','绵阳','四川安县供电有限责任公司','51410');"
				+ "INSERT INTO SA_ORG VALUES('51475','绵阳','盐亭供电公司','51410');"
				+

				"INSERT INTO SA_ORG VALUES('5141102','乐山','市客户服务中心','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141111','乐山','沙湾供电局','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141112','乐山','五通供电局','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141124','乐山','井研供电局','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141126','乐山','夹江供电局','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141133','乐山','峨眉供电局','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141145','乐山','（95598专用）客户服务中心','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141146','乐山','（95598专用）电费中心','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141147','乐山','（95598专用）计量中心','51411');"
				+ "INSERT INTO SA_ORG VALUES('5141148','乐山','（95598专用）线路工程处','51411');"
				+ "INSERT INTO SA_ORG VALUES('51453','乐山','乐山电力股份有限公司','51411');"
				+ "INSERT INTO SA_ORG VALUES('51454','乐山','沐川电力(集团)有限公司','51411');"
				+ "INSERT INTO SA_ORG VALUES('51455','乐山','马边供电有限责任公司','51411');"
				+

				"INSERT INTO SA_ORG VALUES('5141203','德阳','市客户服务中心','51412');"
				+ "INSERT INTO SA_ORG VALUES('5141206','德阳','中江公司','51412');"
				+ "INSERT INTO SA_ORG VALUES('5141226','德阳','罗江供电局','51412');"
				+ "INSERT INTO SA_ORG VALUES('5141281','德阳','广汉供电局','51412');"
				+ "INSERT INTO SA_ORG VALUES('5141282','德阳','什邡供电局','51412');"
				+ "INSERT INTO SA_ORG VALUES('5141283','德阳','绵竹供电局','51412');"
				+ "INSERT INTO SA_ORG VALUES('51468','德阳','什邡供电公司','51412');"
				+ "INSERT INTO SA_ORG VALUES('51469','德阳','四川什邡供电有限责任公司','51412');"
				+ "INSERT INTO SA_ORG VALUES('51470','德阳','孝泉供电有限责任公司','51412');"
				+ "INSERT INTO SA_ORG VALUES('51471','德阳','罗江供电有限公司','51412');"
				+ "INSERT INTO SA_ORG VALUES('51472','德阳','中江供电有限责任公司','51412');"
				+

				"INSERT INTO SA_ORG VALUES('5141302','广元','市客户服务中心','51413');"
				+ "INSERT INTO SA_ORG VALUES('5141312','广元','朝天供电局','51413');"
				+ "INSERT INTO SA_ORG VALUES('5141321','广元','旺苍供电局','51413');"
				+ "INSERT INTO SA_ORG VALUES('5141322','广元','青川供电局','51413');"
				+ "INSERT INTO SA_ORG VALUES('5141323','广元','剑阁供电局','51413');"
				+ "INSERT INTO SA_ORG VALUES('51450','广元','剑阁供电有限责任公司','51413');"
				+ "INSERT INTO SA_ORG VALUES('51451','广元','旺苍供电公司','51413');"
				+ "INSERT INTO SA_ORG VALUES('51452','广元','苍溪供电有限责任公司','51413');"
				+

				"INSERT INTO SA_ORG VALUES('5141402','巴中','市客户服务中心','51414');"
				+ "INSERT INTO SA_ORG VALUES('5141407','巴中','趸售供电局','51414');"
				+ "INSERT INTO SA_ORG VALUES('51429','巴中','四川巴州供电有限责任公司','51414');"
				+ "INSERT INTO SA_ORG VALUES('51430','巴中','南江供电公司','51414');"
				+ "INSERT INTO SA_ORG VALUES('51431','巴中','通江供电有限责任公司','51414');"
				+ "INSERT INTO SA_ORG VALUES('51432','巴中','平昌供电公司','51414');"
				+

				"INSERT INTO SA_ORG VALUES('5141502','广安','市客户服务中心','51415');"
				+ "INSERT INTO SA_ORG VALUES('5141523','广安','邻水供电局','51415');"
				+ "INSERT INTO SA_ORG VALUES('5141581','广安','华蓥供电局','51415');"
				+ "INSERT INTO SA_ORG VALUES('51439','广安','武胜供电有限责任公司','51415');"
				+ "INSERT INTO SA_ORG VALUES('51440','广安','邻水供电有限责任公司','51415');"
				+

				"INSERT INTO SA_ORG VALUES('5141602','眉山','市客户服务中心','51416');"
				+ "INSERT INTO SA_ORG VALUES('5141621','眉山','仁寿供电局','51416');"
				+ "INSERT INTO SA_ORG VALUES('5141631','眉山','客户服务中心','51416');"
				+ "INSERT INTO SA_ORG VALUES('51477','眉山','彭山供电有限责任公司','51416');"
				+ "INSERT INTO SA_ORG VALUES('51478','眉山','洪雅供电有限责任公司','51416');"
				+ "INSERT INTO SA_ORG VALUES('51479','眉山','丹棱供电有限责任公司','51416');"
				+ "INSERT INTO SA_ORG VALUES('51480','眉山','青神供电有限责任公司','51416');"
				+

				"INSERT INTO SA_ORG VALUES('5141701','资阳','趸售营销部','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141702','资阳','市客户服务中心','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141710','资阳','雁江供电公司（95598专用）','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141711','资阳','安岳供电公司（95598专用）','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141712','资阳','安岳供电公司（95598专用','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141713','资阳','简阳供电公司（95598专用）','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141715','资阳','乐至供电公司（95598专用）','51417');"
				+ "INSERT INTO SA_ORG VALUES('5141781','资阳','简阳供电局','51417');"
				+ "INSERT INTO SA_ORG VALUES('51442','资阳','四川雁江供电有限责任公司','51417');"
				+ "INSERT INTO SA_ORG VALUES('51443','资阳','安岳供电有限责任公司','51417');"
				+ "INSERT INTO SA_ORG VALUES('51444','资阳','简阳供电有限责任公司','51417');"
				+ "INSERT INTO SA_ORG VALUES('51445','资阳','四川乐至供电有限责任公司','51417');"
				+

				"INSERT INTO SA_ORG VALUES('5141801','甘孜','甘孜公司本部','51418');"
				+

				"INSERT INTO SA_ORG VALUES('5141902','阿坝','客户服务中心','51419');"
				+ "INSERT INTO SA_ORG VALUES('51428','阿坝','九龙供电有限责任公司','51419');"
				+ "INSERT INTO SA_ORG VALUES('51490','阿坝','四川阿坝州电力有限责任公司','51419');"
				+

				"INSERT INTO SA_ORG VALUES('5142000','雅安','雅安分公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51433','雅安','雨城供电公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51434','雅安','富源电力股份有限公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51435','雅安','名山电力有限责任公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51436','雅安','雅安芦山供电有限责任公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51437','雅安','宝兴县电力有限责任公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51438','雅安','雅安汉源供电有限责任公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51487','雅安','雅安天全供电有限责任公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51488','雅安','四川荥经电力有限责任公司','51420');"
				+ "INSERT INTO SA_ORG VALUES('51489','雅安','富源电力公司','51420');"
				+

				"INSERT INTO SA_ORG VALUES('51446','遂宁','蓬溪电力股份有限公司','51421');"
				+ "INSERT INTO SA_ORG VALUES('51447','遂宁','明珠电力股份有限公司','51421');"
				+ "INSERT INTO SA_ORG VALUES('51448','遂宁','四川大英供电有限责任公司','51421');"
				+ "INSERT INTO SA_ORG VALUES('51449','遂宁','明星电力股份有限公司','51421');";

		// 执行插入语句
		SQLiteDatabase db = getWritableDatabase();
		try {
			// split(";") cuts the string into single INSERT statements. Java's split drops the
			// empty trailing piece after the final semicolon, so no blank statement is run. The
			// split is redone on every pass, which gives the same array each time.
			for (int i = 0; i < oracleSql.split(";").length; i++) {
				String sql = oracleSql.split(";")[i];
				try {
					// A failure here is caught inside the loop, so a statement that throws is
					// skipped and the rest are still inserted. SA_ORG has no key, so running this
					// method twice duplicates every row.
					db.execSQL(sql);
				} catch (Exception e) {
				}
			}
		} catch (SQLException e) {

		} finally {
			// Closes the connection opened above. The string is fully split and executed before
			// this point.
			try {
				db.close();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 若SA_ORG的行数不是177，清空该表并返回true；否则返回false
	 */
	public boolean selectSaOrg() {
		// Counts SA_ORG rows through a compiled statement. simpleQueryForLong returns the single
		// value of the first row, and count(1) always returns exactly one row.
		SQLiteDatabase db = getWritableDatabase();
		try {
			long c = db.compileStatement(
					"select count(1) from sa_org".toString())
					.simpleQueryForLong();
			// Only an exact count of 177 counts as complete. An empty table, a partly filled table
			// and a table seeded twice all go to the delete branch.
			if (c == 177) {
				return false;
			} else {
				// Deletes every row so the table can be seeded again from scratch. A true result
				// means this delete ran without throwing.
				db.execSQL("delete from sa_org");
				return true;
			}
		} catch (Exception e) {

		} finally {
			try {
				db.close();
			} catch (Exception e) {

			}
		}
		// Reached only after an exception, for example when SA_ORG does not exist. The false
		// result then means "not cleared", the same as the complete-table case.
		return false;
	}

	/**
	 * Replaces the database file with the SGPhoneDB.db asset. Any existing file is deleted first,
	 * so local rows are lost. Failures are only printed, and the method returns normally either
	 * way.
	 */
	public void copyDataBase() {
		try {
			// 打开源文件
			InputStream myInput = context.getAssets().open("SGPhoneDB.db");

			// 创建目标文件
			File file = context.getDatabasePath(DATABASE_NAME);
			if (file.exists()) {
				file.delete();
			}
			// createNewFile fails if the database directory does not exist. The exception then
			// jumps to the catch below, before any bytes are copied.
			file.createNewFile();
			OutputStream myOutput = new FileOutputStream(file);

			// Copies in 1024-byte chunks. For example, a 2500-byte asset takes three reads of
			// 1024, 1024 and 452 bytes, and then read returns -1, which ends the loop.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// 收尾工作 关闭文件流
			myOutput.flush();
			// The output is closed before the input. Both closes are skipped if the loop throws.
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports only whether the database file exists at its path. It does not open the file or
	 * check its contents or version.
	 */
	public boolean isDataBaseExist() {
		String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
		File file = new File(myPath);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除文件
	 *
	 */
	public void delteFile() {

		// Removes only the main database file, through the same path lookup that isDataBaseExist
		// uses.
		File file = context.getDatabasePath(DATABASE_NAME);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Adds two columns to USER_CONS_RELA. Both statements share one try, so if PREPAYMODE already
	 * exists the first ALTER throws and the REQUEST_STATUS statement is never attempted.
	 */
	public void updateDataBase() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// SQLite's ALTER TABLE ADD appends the column with a NULL value for every existing
			// row. Adding a column that already exists throws an SQLException, which the catch
			// below swallows.
			String sql = "ALTER TABLE USER_CONS_RELA ADD PREPAYMODE VARCHAR(20);";
			db.execSQL(sql);

			String sql_1 = "ALTER TABLE USER_CONS_RELA ADD REQUEST_STATUS VARCHAR(20);";
			db.execSQL(sql_1);
		} catch (Exception e) {

		}
	}

}
