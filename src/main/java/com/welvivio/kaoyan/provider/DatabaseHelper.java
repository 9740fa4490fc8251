/*
 * Keeps one shared SQLiteOpenHelper for the app's database file and lays down its tables with
 * CREATE TABLE IF NOT EXISTS, so a create call on a table that already exists does nothing.
 * onCreate builds chooseclass, choosetikuType, choosetiku, buycourse and handoutdb, and onUpgrade
 * picks from the old version number which tables to add. The handoutdb table takes its name and
 * column names from HandoutContract, so that contract and this schema change together. getInstance
 * hands out the shared helper and closeInstance closes it.
 */
package com.welvivio.kaoyan.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvivio.kaoyan.utils.LogUtils;

@SuppressWarnings("SameParameterValue")
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "ZYDatabaseHelper";

    /**
     * File name inside the app's database directory; changing it makes SQLiteOpenHelper open a
     * new, empty file and run onCreate.
     */
    private static final String DATABASE_NAME = "ZYKY.db3";
    /**
     * Stored as the file's user_version. A file holding a lower number makes SQLiteOpenHelper call
     * onUpgrade with that number as oldVersion, so a bump needs a matching case there. Lowering it
     * makes the default onDowngrade throw on files already at 7.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * volatile so a thread that sees a non-null value in getInstance's unlocked check also sees a
     * fully built helper.
     */
    private static volatile DatabaseHelper instance;

    private Context mContext;

    /**
     * Double-checked locking. The outer test skips the lock once the helper exists, and the inner
     * test stops two threads that both saw null from building two helpers. Only the first caller's
     * context reaches the constructor; later arguments are ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Closes the shared helper's database. The field still holds the same helper, so a later
     * getInstance returns it, and SQLiteOpenHelper reopens the file on the next
     * getReadableDatabase or getWritableDatabase call.
     */
    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
        }
    }

    /**
     * Opening is deferred: the file is not touched until a database getter runs. Being public, it
     * also lets code build a second helper on the same file outside getInstance.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Runs only for a file with no schema version, inside SQLiteOpenHelper's transaction. No table
     * references another, so the order is free. No course table is made here.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        createChooseclassTable(db);
        createChoosetikuTypeTable(db);
        createChoosetikuTable(db);
        createBuycourseTable(db);
        createHandoutdbTable(db);
    }

    /**
     * Each case group runs only its own block, so steps are not chained: going from 2 to 7 runs
     * just the buycourse and handoutdb creations. IF NOT EXISTS leaves tables the old file already
     * had, and their rows, as they were. An oldVersion not listed changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // From version 1 or 3 every onCreate table plus course is made, then the tiku and exam
            // tables are dropped with their rows. This is the only path that creates course.
            case 1:
            case 3:
                createChooseclassTable(db);
                createChoosetikuTypeTable(db);
                createChoosetikuTable(db);
                createCourseTable(db);

                createBuycourseTable(db);
                createHandoutdbTable(db);

                db.execSQL("DROP TABLE IF EXISTS tiku");
                db.execSQL("DROP TABLE IF EXISTS exam");
                break;

            case 2:
                createBuycourseTable(db);
                createHandoutdbTable(db);
                break;
            case 4:
            case 5:
            case 6:
                createHandoutdbTable(db);
                break;
            default:
                break;
        }
        // Logged after every upgrade, whichever branch ran.
        LogUtils.warn(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    }

    /**
     * Searches sqlite_master for a row named tableName whose CREATE text contains columnName
     * anywhere, so it is a substring test: "url" on course is true because of play_url. LIKE
     * ignores ASCII case and treats "_" and "%" in columnName as wildcards. SQLite rewrites that
     * text on ALTER TABLE ADD COLUMN, so added columns are found too. Any exception gives false,
     * and finally closes the cursor on every path.
     */
    @SuppressWarnings("unused")
    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            return null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            String err = "checkColumnExists2..." + e.getMessage();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    private void createBuycourseTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS buycourse ("
                + "_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "ClassId TEXT,"
                + "ClassName TEXT,"
                + "DirectoryId TEXT,"
                + "DirectoryName TEXT,"
                + "ExamId INTEGER,"
                + "ExamName TEXT,"
                + "SubjectId TEXT,"
                + "SubjectName TEXT,"
                + "type INTEGER,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT"
                + ");");
    }

    /**
     * download_size and total_size are declared LONG. That name contains none of INT, CHAR, CLOB,
     * TEXT, BLOB, REAL, FLOA or DOUB, so SQLite gives those columns NUMERIC affinity.
     */
    private void createChooseclassTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS chooseclass ("
                + "_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "subject_id INTEGER,"
                + "class_type INTEGER,"
                + "class_id INTEGER,"
                + "exam_id INTEGER,"
                + "exam_name TEXT,"
                + "lesson_name TEXT,"
                + "subject_name TEXT,"
                + "class_type_name TEXT,"
                + "play_time INTEGER,"
                + "shichang TEXT,"
                + "tstopurl TEXT,"
                + "download_status INTEGER,"
                + "local_path TEXT,"
                + "download_size LONG,"
                + "total_size LONG,"
                + "user TEXT,"
                + "isdown INTEGER,"
                + "isclick INTEGER,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT"
                + ");");
    }

    /**
     * shichang is INTEGER here but TEXT in chooseclass, so the same name stores differently in the
     * two tables.
     */
    private void createChoosetikuTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS choosetiku ("
                + "_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "parent_id INTEGER,"
                + "subject_id INTEGER,"
                + "paper_id INTEGER,"
                + "subject_type INTEGER,"
                + "shoucang_id INTEGER,"
                + "shichang INTEGER,"
                + "current_timu INTEGER,"
                + "current_index INTEGER,"
                + "choice_num INTEGER,"
                + "subject_name TEXT,"
                + "paper_type_name TEXT,"
                + "subject_type_name TEXT,"
                + "timu_content TEXT,"
                + "timu_choice TEXT,"
                + "timu_answer TEXT,"
                + "user_answer TEXT,"
                + "user_score TEXT,"
                + "timu_explain TEXT,"
                + "score TEXT,"
                + "isxiaoti INTEGER,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT"
                + ");");
    }

    private void createChoosetikuTypeTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS choosetikuType ("
                + "_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "subject_id INTEGER,"
                + "paper_type INTEGER,"
                + "exam_id INTEGER,"
                + "isfree INTEGER,"
                + "isgongkai INTEGER,"
                + "iskaoshi INTEGER,"
                + "exam_name TEXT,"
                + "paper_name TEXT,"
                + "isdoing INTEGER,"
                + "isclick INTEGER,"
                + "subject_name TEXT,"
                + "paper_type_name TEXT,"
                + "startkaishi_time TEXT,"
                + "endkaishi_time TEXT,"
                + "total_score TEXT,"
                + "pass_score TEXT,"
                + "download_status INTEGER,"
                + "isdown INTEGER,"
                + "total_size LONG,"
                + "download_size LONG,"
                + "local_path TEXT,"
                + "time TEXT,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT"
                + ");");
    }

    /**
     * Reached only from the upgrade from 1 or 3. If an older course table exists, the CREATE is
     * skipped and the check below adds tstopurl with an empty-string default, so existing rows
     * read '' rather than null. On a table just created, tstopurl is already present and the ALTER
     * is skipped.
     */
    private void createCourseTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS course ("
                + "_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "user TEXT,"
                + "exam_id INTEGER,"
                + "subject_id INTEGER,"
                + "classtype_id INTEGER,"
                + "class_id INTEGER,"
                + "download_url TEXT,"
                + "play_url TEXT,"
                + "tstopurl TEXT,"
                + "name TEXT,"
                + "icon_path TEXT,"
                + "order_id INTEGER,"
                + "download_status INTEGER,"
                + "download_size LONG,"
                + "total_size LONG,"
                + "play_time LONG,"
                + "local_path TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT"
                + ");");

        //数据库升级 添加字段
        //course表添加tstopurl字段
        if (!columnExists(db, "course", "tstopurl")) {
            db.execSQL("ALTER TABLE 'course' ADD 'tstopurl' TEXT " + "default" + " '';");
        }
    }

    /**
     * The table name is HandoutContract.PATH and every column name comes from HandoutColumns.
     * Because of IF NOT EXISTS, renaming or adding a constant affects only tables made afterwards,
     * never a handoutdb table already on a device.
     */
    private void createHandoutdbTable(SQLiteDatabase db) {
        String SQL_CREATE_TABLE_HANDOUTDB = "CREATE TABLE IF NOT EXISTS " + HandoutContract.PATH + " ("
                + HandoutContract.HandoutColumns._ID + " INTEGER PRIMARY KEY,"
                + HandoutContract.HandoutColumns.SERVER_ID + " LONG,"
                + HandoutContract.HandoutColumns.HANDOUT_ID + " INTEGER,"
                + HandoutContract.HandoutColumns.SUBJECT_ID + " INTEGER,"
                + HandoutContract.HandoutColumns.CLASS_TYPE + " INTEGER,"
                + HandoutContract.HandoutColumns.CLASS_ID + " INTEGER,"
                + HandoutContract.HandoutColumns.EXAM_ID + " INTEGER,"
                + HandoutContract.HandoutColumns.EXAM_NAME + " TEXT,"
                + HandoutContract.HandoutColumns.DIRECTORY_ID + " INTEGER,"
                + HandoutContract.HandoutColumns.DIRECTORY_NAME + " TEXT,"
                + HandoutContract.HandoutColumns.HANDOUT_NAME + " TEXT,"
                + HandoutContract.HandoutColumns.HANDOUT_TYPE + " TEXT,"
                + HandoutContract.HandoutColumns.CLASS_TYPE_NAME + " TEXT,"
                + HandoutContract.HandoutColumns.DOWN_URL + " TEXT,"
                + HandoutContract.HandoutColumns.DOWNLOAD_STATUS + " INTEGER,"
                + HandoutContract.HandoutColumns.LOCAL_PATH + " TEXT,"
                + HandoutContract.HandoutColumns.DOWNLOAD_SIZE + " LONG,"
                + HandoutContract.HandoutColumns.TOTAL_SIZE + " LONG,"
                + HandoutContract.HandoutColumns.USER + " TEXT,"
                + HandoutContract.HandoutColumns.IS_DOWN + " INTEGER,"
                + HandoutContract.HandoutColumns.IS_CLICK + " INTEGER,"
                + HandoutContract.HandoutColumns.SUBJECT_NAME + " TEXT,"
                + HandoutContract.HandoutColumns.DATA0 + " TEXT,"
                + HandoutContract.HandoutColumns.DATA1 + " TEXT,"
                + HandoutContract.HandoutColumns.DATA2 + " TEXT,"
                + HandoutContract.HandoutColumns.DATA3 + " TEXT,"
                + HandoutContract.HandoutColumns.DATA4 + " TEXT,"
                + HandoutContract.HandoutColumns.DATA5 + " TEXT,"
                + HandoutContract.HandoutColumns.DATA6 + " TEXT"
                + ");";
        db.execSQL(SQL_CREATE_TABLE_HANDOUTDB);
    }
}
