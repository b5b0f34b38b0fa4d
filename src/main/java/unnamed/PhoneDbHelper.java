package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Description: 数据库创建
 */
public class PhoneDbHelper extends SQLiteOpenHelper {
    private Context context = null;


    /**
     * 构造函数
     */
    public PhoneDbHelper(Context context) {
        // Passing null uses the default cursor factory; raising the version number makes the
        // framework call onUpgrade on the next open.
        super(context, "SGPhoneDB.db", null, 1);
        this.context = context;
        // Opening here creates the file and runs onCreate if the database does not exist yet. A
        // failure to open is outside the try and propagates out of the constructor.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // wal_autocheckpoint sets how many WAL pages trigger an automatic checkpoint; 1 asks
            // for one after nearly every commit, and only matters while the database is in WAL
            // mode.
            String sql = "PRAGMA wal_autocheckpoint =1" ;
            db.rawQuery(sql, null);
        } catch (Exception e) {
        }finally {
            try {
                // Closing releases the helper's cached handle, so the next getWritableDatabase or
                // getReadableDatabase call opens it again.
                db.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The framework calls this once, when the file is first created, inside a transaction.
        // Each catch takes only SQLException, so any other exception aborts creation. SQLite
        // ignores the sizes in VARCHAR(n) and NUMBER(p,s): they limit nothing and only feed type
        // affinity.
        String sql = "";
        
        // 客户抄表信息
        sql = "CREATE TABLE IF NOT EXISTS CONS_READ_ELECTRIC(" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "CONS_NO VARCHAR(20)," +
                "READ_TXT TEXT," +
                "SUM_ELECTRIC TEXT," +
                "READ_TXT_J TEXT," +
                "J_ELECTRIC TEXT," +
                "READ_TXT_F TEXT," +
                "F_ELECTRIC TEXT," +
                "READ_TXT_P TEXT," +
                "P_ELECTRIC TEXT," +
                "READ_TXT_G TEXT," +
                "G_ELECTRIC TEXT," +
                "READ_DATE DATE," +
                "TYPE_CODE VARCHAR(20)," +
                "H_READ_TXT TEXT," +
                "H_READ_TXT_J TEXT," +
                "H_READ_TXT_F TEXT," +
                "H_READ_TXT_P TEXT," +
                "H_READ_TXT_G TEXT," +
                "H_READ_DATE DATE," +
                "ISCALC BLOB);";
        try {
            // ID uses AUTOINCREMENT, so row ids are never reused after deletes. The DATE columns
            // get NUMERIC affinity, so a date string that is not a well-formed number is stored as
            // text unchanged.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 计算电费、欠费信息
        sql = "CREATE TABLE IF NOT EXISTS CONS_ELECTRIC(" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "CONS_NO VARCHAR(20)," +
                "REMAINING_RMB NEMBER(10,2)," +
                "REMAINING_DATE DATE," +
                "ESTIMATE_DAY INTEGER," +
                "ELECTRIC_DAY NEMBER(10,6)," +
                "ELECTRIC_BEGIN_DAY ," +
                "ELECTRIC_END_DAY ," +
                "ELECTRIC_MONTH NEMBER(10,6)," +
                "ELECTRIC_YEAR NEMBER(10,6)," +
                "STEP_NAME VARCHAR(40)," +
                "STEP_ELECTROVALENCE VARCHAR(40)," +
                "STEP_TIME VARCHAR(40)," +
                "STEP_WATER VARCHAR(40)," +
                "STEP_ECONOMY VARCHAR(40)," +
                "UPDATE_DATE DATE" +
                ");";
        try {
            // ELECTRIC_BEGIN_DAY and ELECTRIC_END_DAY declare no type, so SQLite gives them no
            // affinity and stores each value exactly as bound.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 客户关系表
        sql = "CREATE TABLE IF NOT EXISTS USER_CONS_RELA(" +
                "RELA_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "USER_NO VARCHAR(20)," +
                "CONS_NO VARCHAR(20)," +
                "CONS_NAME VARCHAR(255)," +
                "CONS_ELEC_ADDR VARCHAR(255)," +
                "CONS_AREA VARCHAR(40)," +
                "ORG_NO VARCHAR(40)," +
                "RELA_ORDER INTEGER," +
                "UPDATE_DATE DATE," +
                "KGORGNO VARCHAR(40));";
        try {
            // No unique constraint covers USER_NO with CONS_NO, so the same pair can be inserted
            // more than once.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 客户信息表
        sql = "CREATE TABLE IF NOT EXISTS AY_USER(" +
                "USER_NO VARCAHR(20)," +
                "USER_DOCUMENTS VARCHAR(20)," +
                "USER_NAME VARCHAR(20)," +
                "USER_ORG VARCHAR(20)," +
                "USER_PHONE VARCHAR(20)," +
                "USER_PASSWORD VARCHAR(20)," +
                "USER_SIGN VARCHAR(255)," +
                "USER_IS_PASSWOED VARCHAR(20)," +
                "USER_IS_NOTLOGO VARCHAR(20)," +
                "USER_EXPRIE_DATE VARCHAR(25)," +
                "USER_AREA VARCHAR(20)," +
                "SESSION_KEY VARCHAR(255)," +
                "IS_YETS VARCHAR(20)," +
                "IS_JTBH VARCHAR(20)," +
                "IS_XXTS VARCHAR(20)," +
                "IS_DXDY VARCHAR(20)," +
                "IS_NOTICE varchar(20)," +
                "NOTICE_TXT varchar(1000));";
        try {
            // No primary key is declared, so rows are told apart only by SQLite's hidden rowid,
            // and several rows may share a USER_NO.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 停电区域
        sql = "CREATE TABLE IF NOT EXISTS POWER_CUT(" +
                "CUT_ID NUMBER(16)," +
                "CUT_ORG_NO VARCHAR(20)," +
                "CUT_TYPE VARCHAR(40)," +
                "CUT_AREA VARCHAR(20)," +
                "CUT_TIME_BEGIN DATE," +
                "CUT_TIME_END DATE," +
                "CUT_RANGE VARCHAR(20)," +
                "constraint PK_POWER_CUT_CUT_ID primary key (CUT_ID)" +
                ");";
        try {
            // The named primary key is on a NUMBER column rather than INTEGER, so CUT_ID is not a
            // rowid alias. A duplicate CUT_ID fails with a constraint error, while SQLite's
            // non-INTEGER key rule still lets NULL through.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 停电区域和客户信息关系表
        sql = "CREATE TABLE IF NOT EXISTS CUT_CONS_RELA(" +
                "RELA_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "CUT_ID NUMBER(16)," +
                "CONS_NO VARCHAR(20));";
        try {
            // Links POWER_CUT rows to consumer numbers by CUT_ID; no foreign key is declared, so
            // deleting a cut leaves its links in place.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 网点
        sql = "CREATE TABLE IF NOT EXISTS SALE_NETWORK(" +
                "NETWORK_ID NUMBER(16)," +
                "NETWORK_AREA VARCHAR(20)," +
                "NETWORK_ORG VARCHAR(20)," +
                "NETWORK_NAME VARCHAR(255)," +
                "NETWORK_TYPE VARCHAR(20)," +
                "NETWORK_ADDR VARCHAR(255)," +
                "NETWORK_PHONE VARCHAR(20)," +
                "NETWORK_START_TIME VARCHAR(255)," +
                "NETWORK_END_TIME VARCHAR(255)," +
                "NETWORK_GPS VARCHAR(40)," +
                "NETWORK_GPS_LAT NUMBER(4,25)," +
                "NETWORK_GPS_LON NUMBER(4,25)," +
                "NETWORK_IMAGE BLOB);";
        try {
            // The NUMBER latitude and longitude columns have NUMERIC affinity, so decimal strings
            // are stored as REAL. NETWORK_IMAGE keeps raw bytes.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 信箱留言系统
        sql = "CREATE TABLE IF NOT EXISTS CUST_MESSAGE(" +
                "MESSAGE_ID VARCHAR(20)," +
                "USER_NO VARCHAR(20)," +
                "MESSAGE_AREA VARCHAR(20)," +
                "MESSAGE_ORG VARCHAR(20)," +
                "MESSAGE_TXT VARCHAR(1000)," +
                "MESSAGE_NAME VARCHAR(20)," +
                "MESSAGE_PHONE VARCHAR(20)," +
                "MESSAGE_ADDR VARCHAR(255)," +
                "MESSAGE_DATE DATE," +
                "REPLY_TXT VARCHAR(1000)," +
                "REPLY_DATE DATE);";
        try {
            // MESSAGE_ID is text with no key, so replies are matched by value and duplicates are
            // not rejected.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 配置表
        sql = "CREATE TABLE IF NOT EXISTS AY_PROP_CONFIG( "
                + "AY_PROP_TYPE VARCHAR(40),"//配置项类型
                + "AY_PROP_ID VARCHAR(20),"// 配置项id
                + "AY_PROP_NAME BLOB," //配置项名称
                + "AY_ORDER_ID VARCHAR(20)," //排序
                + "AY_PROP_VERSION VARCHAR(20)"//版本
                + ");";
        try {
            // The column names match the AyPropConfig property names, which is what CursorMapper2
            // needs: it copies a column only into a field of exactly the same name.
            // AY_PROP_VERSION is text, and SyncResponseHandler compares versions only after
            // parsing them as long.
            db.execSQL(sql);
        } catch (SQLException e) {
        }
        
        // 二级配置表
        sql = "CREATE TABLE IF NOT EXISTS AY_PROP_LIST("
                + "AY_PROP_TYPE VARCHAR(40),"
                + "AY_PROP_ID VARCHAR(20),"
                + "AY_PROP_NAME BLOB," //配置项名称
                + "AY_ORDER_ID VARCHAR(20)," //排序id
                + "AY_PROP_ATTR VARCHAR(20)"

                + ");";
        try {
            // Has the same shape as AY_PROP_CONFIG, except that AY_PROP_ATTR takes the place of
            // the version column.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 用户指南表
        sql = "CREATE TABLE IF NOT EXISTS USERGUIDE("
                + "SEQUENCENO INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "TITLE VARCHAR(255),"
                + "CONTENT BLOB"
                + ")";
        try {
            // SEQUENCENO with AUTOINCREMENT keeps rows in insert order and never reuses a number;
            // CONTENT is BLOB, so text or bytes are kept as given.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        sql = "CREATE TABLE IF NOT EXISTS GENERAL("
                + "SEQUENCENO INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "TITLE VARCHAR(255),"
                + "CONTENT BLOB"
                + ")";
        try {
            // Uses the same layout as USERGUIDE.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 电价阶梯表
        sql = "CREATE TABLE IF NOT EXISTS LADDER("
                + "LADDERNO INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "LEVEL TEXT,"
                + "ADDPRICE TEXT"
                + ")";
        try {
            // LEVEL and ADDPRICE are TEXT, so numeric-looking values come back as strings and must
            // be parsed by readers.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 电价分时表
        sql = "CREATE TABLE IF NOT EXISTS Period("
                + "ROW_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "TYPE TEXT,"
                + "MONTHSCOPE TEXT,"
                + "PRICE_F TEXT,"
                + "PRICE_G TEXT,"
                + "PRICE_P TEXT"
                + ")";

        try {
            // SQLite table names are case-insensitive, so queries may refer to this table as
            // PERIOD or period.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        // 营销部门信息维护
        sql = "CREATE TABLE IF NOT EXISTS SA_ORG(ORG_NO VARCHAR(40),ORG_AREA TEXT,ORG_NAME TEXT," +
                "ATTR4 VARCHAR(40));";
        try {
            // Has no key, so each reload of organisation rows must clear the table first or rows
            // pile up.
            db.execSQL(sql);
        } catch (SQLException e) {
        }
        
        // 区间分布表
        sql = "CREATE  TABLE IF NOT EXISTS PQ_DISTRIBUTION(RANGE_S INTEGER NOT NULL," +
                "RANGE_E INTEGER NOT NULL,RANGE_NAME VARCHAR(60),CONS_COUNT INTEGER NOT NULL," +
                "CONS_PERCENT FLOAT NOT NULL ,TOTAL_PERCENT FLOAT NOT NULL, UPDATE_DATE VARCHAR(21));";

        try {
            // Inserts that leave out any NOT NULL column fail; FLOAT gives the percentage columns
            // REAL affinity.
            db.execSQL(sql);
        } catch (SQLException e) {
        }

        sql = "CREATE TABLE  IF NOT EXISTS  CONS_METER_DATA(CONS_NO VARCHAR(16),MONEY_READ4 NUMBER(10,2)," +
                "MONEY_READ3 NUMBER(10,2),MONEYLADDER2 NUMBER(10,2),MONEY_READ2 NUMBER(10,2)," +
                "MONEYLADDER1 NUMBER(10,2),MONEY_READ1 NUMBER(10,2),THEDATE VARCHAR(8)," +
                "THEDATE_H VARCHAR(8),NOLADDER_TOTALMONEY NUMBER(10,2),TOTAL NUMBER(10,2)," +
                "TOTALH NUMBER(10,2),PRICE_READ4 VARCHAR(10),READ4 NUMBER(10,2)," +
                "PRICE_READ3 VARCHAR(10),READ3 NUMBER(10,2),PRICE_READ2 NUMBER(10,2),READ2 NUMBER(10,2)," +
                "PRICE_READ1 NUMBER(10,2),READ1 NUMBER(10,2),PRICE_LADDER1 VARCHAR(10),PRICE_LADDER2 VARCHAR(10)," +
                "READ_LADDER1 NUMBER(10,2),READ_LADDER2 NUMBER(10,2));";

        try {
            // Price columns mix VARCHAR and NUMBER types, so some prices read back as text and
            // others as numbers. THEDATE and THEDATE_H are eight-character text.
            db.execSQL(sql);
        } catch (SQLException e) {
        }
        sql = "CREATE TABLE IF NOT EXISTS ConsPrice("
                + "row_id INTEGER PRIMARY KEY,"
                + "CONS_NO TEXT,"
                + "RANGE_TYPE_CODE TEXT,"
                + "PRC_TI_CODE TEXT,"
                + "KWH_PRC TEXT"
                + ");";
        // row_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases rowid, and the id of
        // a deleted highest row can be handed out again.
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
        }
    }

    /**
     * Runs inside the framework's transaction when the version passed to super is higher than the
     * stored one. It drops each of the eighteen tables that onCreate defines, each in its own try,
     * so one failure does not stop the other drops. All locally stored data is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL(" drop table if exists " + "CONS_READ_ELECTRIC;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "CONS_ELECTRIC;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "USER_CONS_RELA;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "AY_USER;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "POWER_CUT;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "CUT_CONS_RELA;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "SALE_NETWORK;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "CUST_MESSAGE;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "AY_PROP_CONFIG;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists " + "AY_PROP_LIST;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "USERGUIDE;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "LADDER;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "Period;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "GENERAL;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "SA_ORG;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "PQ_DISTRIBUTION;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL(" drop table if exists " + "CONS_METER_DATA;");
        } catch (SQLException e) {
        }
        try {
            db.execSQL("drop table if exists ConsPrice;");
        } catch (SQLException e) {
        }

    }

}
