/*
 * Wraps SQLite access to the serials table: each public operation calls open() to fetch a writable
 * database from DatabaseHelper, then inserts, updates, deletes or queries rows. Every insert and
 * update also stamps the date column with Utils.getCurrentDate(), and getAllSerials sorts on that
 * column descending, so reads follow the latest stamp. The list readers turn cursor rows into Show
 * objects and, for the in-progress and finished variants, filter in Java by ShowStatus, returning
 * either a List or a ShowsList. getShowsForShortcuts instead filters and limits in SQL.
 */
package com.melreza.trackshow.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.models.show.lists.ShowsList;
import com.melreza.trackshow.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseConnector {
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SEASON = "season";
    private static final String KEY_EPISODE = "episode";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATE = "date";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_API_ID = "api_id";
    private static final String KEY_EXTERNALS = "externals";
    private static final String KEY_JSON = "json";

    private static final String TABLE_SERIALS = "serials";

    /**
     * Null until the first open(); each operation re-fetches it before use rather than relying on
     * an earlier call.
     */
    private SQLiteDatabase database; // for interacting with the database
    private DatabaseHelper databaseHelper;

    public DatabaseConnector(Context context) {
        // Takes the shared helper from DatabaseHelper.getInstance; the database itself is not
        // opened until an operation runs.
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    public void open() throws SQLException {
        // getWritableDatabase can throw if the database cannot be opened; the declared
        // SQLException is unchecked, so callers are not forced to handle it.
        database = databaseHelper.getWritableDatabase();
    }

    private void close() {
        if (database != null)
            database.close();
    }

    // Удаление всех шоу
    public void removeAllShows() {
        // Only a NullPointerException is caught; an SQLException from open() or execSQL still
        // propagates to the caller.
        try {
            open();
            // Removes every row with no WHERE clause; the table and its schema remain.
            database.execSQL("delete from serials");
        } catch (NullPointerException err) {
            err.printStackTrace();
        }
    }

    // Добавление нового шоу в базу данных
    public int insertSerial(Show show) {
        ContentValues newShow = new ContentValues();
        newShow.put(KEY_NAME, show.getName());
        // No _id is put; insert returns the new row id, which AsyncAddShow then stores on the
        // Show.
        newShow.put(KEY_SEASON, show.getSeason());
        newShow.put(KEY_EPISODE, show.getEpisode());
        newShow.put(KEY_STATUS, show.getStatus());

        newShow.put(KEY_DATE, Utils.getCurrentDate());

        open(); // open the database
        // insert returns -1 on failure; the cast from long to int keeps -1 intact, and
        // AsyncAddShow treats -1 as no result.
        int newId = (int) database.insert(TABLE_SERIALS, null, newShow);

        return newId;
    }

    // Удаление сериала
    public void deleteSerial(String id) {
        open(); // open the database
        // The id is passed as a bind argument for the ? placeholder rather than spliced into the
        // SQL; an id with no matching row deletes nothing.
        database.delete(TABLE_SERIALS, KEY_ID + "=?", new String[] {id});
    }

    // Обновление сезона ID
    public void updateSeason(String id, String season) {

        ContentValues editSeason = new ContentValues();
        editSeason.put(KEY_SEASON, season);
        // Refreshing the date on each edit feeds the sort in getAllSerials, so edited shows are
        // ordered by this latest stamp.
        editSeason.put(KEY_DATE, Utils.getCurrentDate());

        open(); // open the database
        database.update(TABLE_SERIALS, editSeason, KEY_ID + "=?", new String[] {id});
    }

    // Обновление эпизода ID
    public void updateEpisode(String id, String episode) {

        ContentValues editEpisode = new ContentValues();
        editEpisode.put(KEY_EPISODE, episode);
        editEpisode.put(KEY_DATE, Utils.getCurrentDate());

        open(); // open the database
        database.update(TABLE_SERIALS, editEpisode, KEY_ID + "=?", new String[] {id});
    }

    // Обновление статуса ID
    public void updateStatus(String id, int status) {

        ContentValues editStatus = new ContentValues();
        // The int status is stored as given; readers later test it with ShowStatus and with the
        // bit test in getShowsForShortcuts.
        editStatus.put(KEY_STATUS, status);
        editStatus.put(KEY_DATE, Utils.getCurrentDate());

        open(); // open the database
        database.update(TABLE_SERIALS, editStatus, KEY_ID + "=?", new String[] {id});
    }

    // Обновление имени ID
    public void updateName(String id, String name) {

        ContentValues editName = new ContentValues();
        // Changes only name and date; season, episode and status keep their stored values.
        editName.put(KEY_NAME, name);
        editName.put(KEY_DATE, Utils.getCurrentDate());

        open(); // open the database
        database.update(TABLE_SERIALS, editName, KEY_ID + "=?", new String[] {id});
    }

    // Обновление шоу
    public void updateShow(Show show) {

        ContentValues editShow = new ContentValues();
        editShow.put(KEY_NAME, show.getName());
        editShow.put(KEY_SEASON, show.getSeason());
        editShow.put(KEY_EPISODE, show.getEpisode());
        editShow.put(KEY_STATUS, show.getStatus());
        editShow.put(KEY_DATE, Utils.getCurrentDate());

        open(); // open the database
        // Unlike the other updates, the id is concatenated into the WHERE clause with no bind
        // arguments; it is an int from Show.getId, and all five editable columns are overwritten.
        database.update(TABLE_SERIALS, editShow, KEY_ID + "=" + show.getId(), null);
    }

    // returns a Cursor with all shows in the database, newest first
    public Cursor getAllSerials() {
        open(); // open the database
        // The projection order _id, name, season, episode, status, date is what getShowList relies
        // on for its positional indexes 0 to 5. The caller owns the returned cursor and must close
        // it.
        return database.query(TABLE_SERIALS, new String[] {KEY_ID, KEY_NAME,
                        KEY_SEASON, KEY_EPISODE, KEY_STATUS, KEY_DATE},
                null, null, null, null, KEY_DATE + " DESC");
    }

    // Список шоу
    public List<Show> getShowList() {
        Cursor cursor = getAllSerials();
        List<Show> listShows = new ArrayList<>();

        // With no rows the loop is skipped and an empty list is returned, never null.
        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < rows; i++) {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String season = cursor.getString(2);
                String episode = cursor.getString(3);
                int status = cursor.getInt(4);
                String date = cursor.getString(5);

                // Show's constructor takes episode before season, the reverse of the cursor's
                // column order; keep this argument order when editing.
                listShows.add(new Show(id, name, episode, season, status, date));
                cursor.moveToNext();
            }
        }
        // Closed after reading so the cursor's window is released; the database itself stays open.
        cursor.close();

        return listShows;
    }

    /**
     * Same rows and order as getShowList, but columns are looked up by name and collected into a
     * ShowsList.
     */
    public ShowsList getAllShow() {
        ShowsList listShows = new ShowsList();
        Cursor cursor = getAllSerials();

        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < rows; i++) {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String season = cursor.getString(cursor.getColumnIndex(KEY_SEASON));
                String episode = cursor.getString(cursor.getColumnIndex(KEY_EPISODE));
                int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
                String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));

                listShows.add(new Show(id, name, episode, season, status, date));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return listShows;
    }

    // Список шоу в прогрессе
    public List<Show> getProgressedShowList() {
        Cursor cursor = getAllSerials();
        List<Show> listShows = new ArrayList<>();

        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < rows; i++) {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String season = cursor.getString(cursor.getColumnIndex(KEY_SEASON));
                String episode = cursor.getString(cursor.getColumnIndex(KEY_EPISODE));
                int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
                String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));

                Show show = new Show(id, name, episode, season, status, date);
                // Filtering happens in Java after every row is read, so the whole table is
                // scanned; order stays the date-descending order of getAllSerials.
                if (ShowStatus.isInProgress(show.getStatus()))
                    listShows.add(show);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return listShows;
    }

    /**
     * Same filter as getProgressedShowList, returning a ShowsList instead of a List.
     */
    public ShowsList getProgressedList() {
        Cursor cursor = getAllSerials();
        ShowsList listShows = new ShowsList();

        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < rows; i++) {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String season = cursor.getString(cursor.getColumnIndex(KEY_SEASON));
                String episode = cursor.getString(cursor.getColumnIndex(KEY_EPISODE));
                int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
                String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));

                Show show = new Show(id, name, episode, season, status, date);
                if (ShowStatus.isInProgress(show.getStatus()))
                    listShows.add(show);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return listShows;
    }

    public ShowsList getShowsForShortcuts() {
        open();
        // Raw query: status & 2 = 0 keeps rows whose status has the bit of value 2 clear. For
        // example, status 1 is kept and 3 is excluded, since 3 & 2 = 2. It returns at most three
        // rows, highest date value first.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SERIALS + " WHERE " + KEY_STATUS + " & 2 = 0 ORDER BY " + KEY_DATE + " DESC LIMIT 3", null);
        ShowsList listShows = new ShowsList();

        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < rows; i++) {
                // SELECT * returns every column, so indexes are resolved by name rather than by
                // position.
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String season = cursor.getString(cursor.getColumnIndex(KEY_SEASON));
                String episode = cursor.getString(cursor.getColumnIndex(KEY_EPISODE));
                int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
                String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));

                // No ShowStatus check here; the SQL bit test is the only filter.
                listShows.add(new Show(id, name, episode, season, status, date));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return listShows;
    }

    // Список завершённых шоу
    public List<Show> getFinishedShowList() {
        Cursor cursor = getAllSerials();
        List<Show> listShows = new ArrayList<>();

        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < rows; i++) {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String season = cursor.getString(cursor.getColumnIndex(KEY_SEASON));
                String episode = cursor.getString(cursor.getColumnIndex(KEY_EPISODE));
                int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
                String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));

                Show show = new Show(id, name, episode, season, status, date);
                // Uses isFinished, tested separately from isInProgress; which statuses each one
                // accepts is decided in ShowStatus.
                if (ShowStatus.isFinished(show.getStatus()))
                    listShows.add(show);

                cursor.moveToNext();
            }
        }
        cursor.close();

        return listShows;
    }

    /**
     * Same filter as getFinishedShowList, collected into a ShowsList.
     */
    public ShowsList getFinishedList() {
        Cursor cursor = getAllSerials();
        ShowsList listShows = new ShowsList();

        int rows = cursor.getCount();
        if (rows > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < rows; i++) {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String season = cursor.getString(cursor.getColumnIndex(KEY_SEASON));
                String episode = cursor.getString(cursor.getColumnIndex(KEY_EPISODE));
                int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
                String date = cursor.getString(cursor.getColumnIndex(KEY_DATE));

                Show show = new Show(id, name, episode, season, status, date);
                if (ShowStatus.isFinished(show.getStatus()))
                    listShows.add(show);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return listShows;
    }
}
