/*
 * Creates and upgrades the SQLite database that keeps tracked shows in one serials table, handing
 * out one shared helper through getInstance. A fresh install gets the version-2 columns and an
 * index on _id from onCreate. An older database gets the missing columns through ALTER TABLE in
 * onUpgrade, followed by a pass over every existing row to fill the new values. Errors in an
 * upgrade step are logged and thrown again, so the upgrade is rolled back and the old version kept.
 */
package com.melreza.trackshow.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.utils.Utils;

public class DatabaseHelper extends SQLiteOpenHelper {

    private final String TAG = "SQLiteOpenHelper";
    private static DatabaseHelper instance;
    private static final String DATABASE_NAME = "tracks";
    /**
     * Passed to SQLiteOpenHelper; when it is higher than the version stored in the database file,
     * the framework calls onUpgrade with this number.
     */
    private static final int DATABASE_VERSION = 2;

    // DEFAULT TABLE
    private  static final String TABLE_SERIALS = "serials";

    // COMMON FIELDS
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SEASON = "season";
    private static final String KEY_EPISODE = "episode";
    private static final String KEY_STATUS = "status";
    private static final String KEY_API_ID = "api_id";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_EXTERNALS = "externals";
    private static final String KEY_DATE = "date";
    private static final String KEY_JSON = "json";
    private static final String KEY_NOTE = "note";

    private static final String CREATE_TABLE_SERIALS_V1 = "CREATE TABLE " + TABLE_SERIALS
            + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_NAME + " TEXT,"
            + KEY_SEASON + " TEXT,"
            + KEY_EPISODE + " TEXT"
            + ")";

    /**
     * Layout run by onCreate: the three original columns followed by status, api_id, image_url,
     * externals, date and json, the same order in which the version-2 upgrade appends them.
     */
    private static final String CREATE_TABLE_SERIALS_V2 = "CREATE TABLE " + TABLE_SERIALS
            + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_NAME + " TEXT,"
            + KEY_SEASON + " TEXT,"
            + KEY_EPISODE + " TEXT,"
            + KEY_STATUS + " INTEGER,"
            + KEY_API_ID + " BIGINT,"
            + KEY_IMAGE_URL + " TEXT,"
            + KEY_EXTERNALS + " TEXT,"
            + KEY_DATE + " TEXT,"
            + KEY_JSON + " TEXT"
            + ")";

    /**
     * Puts note directly after status, while the version-3 upgrade appends note as the last
     * column, so column positions would differ between the two paths.
     */
    private static final String CREATE_TABLE_SERIALS_V3 = "CREATE TABLE " + TABLE_SERIALS
            + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_NAME + " TEXT,"
            + KEY_SEASON + " TEXT,"
            + KEY_EPISODE + " TEXT,"
            + KEY_STATUS + " INTEGER,"
            + KEY_NOTE + " TEXT,"
            + KEY_API_ID + " BIGINT,"
            + KEY_IMAGE_URL + " TEXT,"
            + KEY_EXTERNALS + " TEXT,"
            + KEY_DATE + " TEXT,"
            + KEY_JSON + " TEXT"
            + ")";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls create one helper; only the first caller's context is
     * used, and later context arguments are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SERIALS_V2);
        db.execSQL("CREATE INDEX SERIAL_ID_INDEX ON "+TABLE_SERIALS+" ("+KEY_ID+")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Utils.Log(TAG, "onUpgrade V" + newVersion);

            // The step is picked by newVersion alone and oldVersion is not consulted; with
            // DATABASE_VERSION at 2, an upgrade runs the case 2 block.
            switch (newVersion) {
                case 1:
                    break;
                case 2:
                    Log.d(TAG, "Upgrade start v 2");
                    try {
                        Utils.Log(TAG, "try");
                        // DEFAULT 0 gives old rows a status and api_id at once; image_url,
                        // externals and json stay NULL, and updateSerialsToV2 then overwrites
                        // status and fills date.
                        db.execSQL("ALTER TABLE serials ADD COLUMN status INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE serials ADD COLUMN api_id BIGINT DEFAULT 0");
                        db.execSQL("ALTER TABLE serials ADD COLUMN image_url TEXT");
                        db.execSQL("ALTER TABLE serials ADD COLUMN externals TEXT");
                        db.execSQL("ALTER TABLE serials ADD COLUMN date TEXT");
                        db.execSQL("ALTER TABLE serials ADD COLUMN json TEXT");
                        updateSerialsToV2(db);
                        Utils.Log(TAG, "Finish");
                    } catch (SQLException e) {
                        e.printStackTrace();
                        Utils.Log(TAG, "sqliException");
                        // Rethrown so the upgrade is rolled back and the old version kept.
                        throw e;
                    } catch (Exception e) {
                        Utils.Log(TAG, "exception");
                        e.printStackTrace();
                        throw e;
                    }
                    break;
                case 3:
                    Log.d(TAG, "Upgrade start v 2");

                    try {
                        Utils.Log(TAG, "try");
                        db.execSQL("ALTER TABLE serials ADD COLUMN note TEXT");
                        updateSerialsToV3(db);
                        Utils.Log(TAG, "Finish v3");
                    } catch (SQLException e) {
                        e.printStackTrace();
                        Utils.Log(TAG, "sqliException");
                        // Rethrown so the upgrade is rolled back and the old version kept.
                        throw e;
                    } catch (Exception e) {
                        Utils.Log(TAG, "exception");
                        e.printStackTrace();
                        throw e;
                    }

            }
        }
    }




    /**
     * Marks every existing show as in progress and stamps it with Utils.getCurrentDate(). The
     * cursor starts on the last row and steps back exactly count times, reading column 0, which is
     * _id as the first column of SELECT *; rows with ids 1, 2, 3 are updated in the order 3, 2, 1.
     * An empty table skips the loop and only closes the cursor.
     */
    private void updateSerialsToV2(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SERIALS, null);
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToLast();

            while (count > 0 ) {
                int id = cursor.getInt(0);
                int status = 0;
                // status ends up as exactly the PROGRESS flag, replacing the DEFAULT 0 that the
                // ALTER gave the row.
                status |= ShowStatus.PROGRESS.flag;
                ContentValues cv = new ContentValues();
                cv.put(KEY_STATUS, status);
                cv.put(KEY_DATE, Utils.getCurrentDate());

                // The id goes into the WHERE clause as a quoted literal; the INTEGER affinity of
                // _id makes SQLite compare it as a number.
                db.update(TABLE_SERIALS, cv, KEY_ID + "='" + id + "'", null);
                cursor.moveToPrevious();
                count--;
            }
        }
        cursor.close();
    }

    //Fill the note column with empty values
    private void updateSerialsToV3(SQLiteDatabase db) {
        // Same backward walk as updateSerialsToV2, writing an empty string so old rows hold '' in
        // note instead of NULL.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SERIALS, null);
        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToLast();

            while (count > 0 ) {
                int id = cursor.getInt(0);
                ContentValues cv = new ContentValues();
                cv.put(KEY_NOTE, "");

                db.update(TABLE_SERIALS, cv, KEY_ID + "='" + id + "'", null);
                cursor.moveToPrevious();
                count--;
            }
        }
        cursor.close();
    }

}
