/*
 * Backs up every show from the database into a timestamped XML file in the backup folder, and
 * restores shows from such a file, reporting each outcome through a BackupCallback. backup() reads
 * all shows and passes them to createXmlFile, which writes one show element per show with name,
 * season, episode, status and date children. restore(File) runs parseAll, which steps a pull
 * parser event by event and hands each event to parse. parse builds the current Show in the
 * instance fields index, result, text and resultList and keeps it only if it validates. parseAll
 * resets those fields at the start of each call, so parses on one instance must not overlap.
 */
package com.melreza.trackshow.features.backup;

import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import com.melreza.trackshow.data.DatabaseConnector;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.models.show.lists.ShowsList;
import com.melreza.trackshow.root.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/*
 Read and write TvShows into XML-file & restore from it
 */
public class BackupManager {
    /* Constants */
    public static final String BACKUP_DIR_PATH = Environment.getExternalStorageDirectory() + "/Trackshow/";
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Encoding name passed to the pull parser when reading a backup file.
     */
    private final String UTF8 = "utf8";
    /* Parsing */
    private int index = 0;
    /**
     * Show being filled between a show start tag and its end tag; each child end tag writes one
     * field into it.
     */
    private Show result;
    /**
     * Most recent text node seen; parse cleans it up after every end tag, so a field only ever
     * gets the text inside its own element.
     */
    private String text;
    /**
     * Shows accepted so far in the current parse; parseAll returns this list.
     */
    private ShowsList resultList;

    /**
     * Receives every success or error report; calls happen on whatever thread runs backup or
     * restore.
     */
    private BackupCallback callback;

    /**
     * Returns true only when the string parses as an int: "12" and "-3" pass, while "1.5", "abc",
     * null and values outside the int range such as "3000000000" fail.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException | NullPointerException e) {
            return false;
        }
        return true;
    }

    //region Public
    public BackupManager(BackupCallback callback) {
        this.callback = callback;
    }

    //region Backup
    public void backup() {
        //Read all records from database
        DatabaseConnector databaseConnector = new DatabaseConnector(App.getInstance());
        ShowsList showsList = databaseConnector.getAllShow();
        // Write shows to XML-file in device`s storage
        createXmlFile(showsList);
    }
    //endregion

    //region Restore
    public void restore() {
        //Read tv-shows from a fixed XML-file
        readFromXml("backup_11_10_2018_11_38.xml");
    }

    /**
     * A file that does not exist is skipped without any callback, so the caller hears nothing in
     * that case.
     */
    public void restore(File file) {
        if(file.exists()) {
            try {
                // Parse selected XML-file
                ShowsList list = parseAll(new FileInputStream(file));
                // The database is opened only after parseAll has returned, so a malformed file
                // throws before removeAllShows and the existing shows stay untouched.
                DatabaseConnector databaseConnector = new DatabaseConnector(App.getInstance());
                //Clean database records
                databaseConnector.removeAllShows();
                //Load new shows
                for(Show s : list) {
                    //Write shows
                    databaseConnector.insertSerial(s);
                }

                // The caller gets the same list that was just inserted.
                callback.onRestoreComplete(list);
            } catch(IOException e) {
                e.printStackTrace();
                // Parse errors arrive here too, wrapped in an IOException by parseAll.
                callback.onError(e);
            }
        }
    }
    //endregion

    //region Private
    //Create an XML-file and write selected object`s account to this file
    private void createXmlFile(ShowsList list) {
        //Get current time
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        // The pattern is day_month_year_hour_minute_second, so two backups started in the same
        // second get the same file name.
        String currentDate = sdf.format(Calendar.getInstance().getTime());

        File folder = new File(BACKUP_DIR_PATH);

        if(!folder.exists()) {
            // Creates the backup folder when it is absent; the result of mkdir is not checked, and
            // a failure only shows up later when the file is created.
            folder.mkdir();
        }

        //Create XML-file
        String file_path = BACKUP_DIR_PATH;
        File xmlfile = new File(file_path + "/backup_" + currentDate + ".xml");
        try {
            // If a file with this name already exists, createNewFile does not throw, and the
            // FileOutputStream below overwrites that file.
            xmlfile.createNewFile();
        } catch(IOException e) {
            Log.v(TAG, "error -" + e.toString());
            Log.e("IOException", "exception in createNewFile() method");
            callback.onError(e);
            // Reported once; nothing is written.
            return;
        }

        try {
            XmlSerializer serializer = Xml.newSerializer();

            // The stream is closed however writing ends.
            try (FileOutputStream fileOutput = new FileOutputStream(xmlfile)) {

                //Define backup file encoding
                serializer.setOutput(fileOutput, "UTF-8");
                // Writes the XML declaration with UTF-8 and standalone set to true.
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "shows");

                for(Show item : list) {
                    serializer.startTag("", "show");
                    serializer.startTag("", "name");
                    serializer.text(item.getName());
                    serializer.endTag("", "name");
                    serializer.startTag("", "season");
                    serializer.text(item.getSeason());
                    serializer.endTag("", "season");
                    serializer.startTag("", "episode");
                    serializer.text(item.getEpisode());
                    serializer.endTag("", "episode");
                    serializer.startTag("", "status");
                    // Status is written as its integer value; on restore, parse reads it back with
                    // isInteger and accepts only the PROGRESS and FINISHED flags.
                    serializer.text("" + item.getStatus());
                    serializer.endTag("", "status");
                    serializer.startTag("", "date");
                    // The date is written as stored; on restore it is copied back without a format
                    // check.
                    serializer.text(item.getDate());
                    serializer.endTag("", "date");
                    serializer.endTag("", "show");
                }

                serializer.endTag("", "shows");

                serializer.endDocument();
                serializer.flush();

                // Reported only after the closing tags have been written and flushed; an exception
                // before this point goes to onError instead.
                callback.onBackupComplete(xmlfile.getAbsolutePath());
            } catch(FileNotFoundException e) {
                e.printStackTrace();
                callback.onError(e);
            } catch(Exception e) {
                callback.onError(e);
            }
        } catch(Exception e) {
            // Catches failures that happen outside the stream block, such as creating the
            // serializer.
            callback.onError(e);
            e.printStackTrace();
        }
    }

    private void readFromXml(String fname) {
        try {
            File file = new File(BACKUP_DIR_PATH + fname);
            if(file.exists()) {
                // Parse selected XML-file
                ShowsList list = parseAll(new FileInputStream(file));
                callback.onRestoreComplete(list);
            }
        } catch(IOException e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    //Parse XML-file
    private ShowsList parseAll(InputStream inputStream) throws IOException {
        // Resets the shared parse state so shows from an earlier parse do not leak into this
        // result and ids start again from 0.
        resultList = new ShowsList();
        index = 0;

        //Parse selected file
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(inputStream, UTF8);

            int eventType = parser.getEventType();
            // The first event handled is the one the parser is already on, which is
            // START_DOCUMENT; parse ignores it, and after that next() advances one event per
            // iteration.
            while(eventType != XmlPullParser.END_DOCUMENT) {
                parse(parser, eventType);
                eventType = parser.next();
            }
        } catch(XmlPullParserException | IOException e) {
            // A malformed file is reported as an IOException, so no partial list is restored.
            e.printStackTrace();
            // Parser and I/O errors are both rethrown as IOException, so callers handle one
            // exception type and never receive a partly filled list.
            throw new IOException(e);
        } finally {
            // Closes the stream the caller opened, both on success and on failure.
            inputStream.close();
        }

        return resultList;
    }

    //Parsing TvShow item tags
    private void parse(XmlPullParser parser, int eventType) {
        // For text events the name is null, but it is only read in the tag cases.
        String nodeName = parser.getName();

        switch(eventType) {
            case XmlPullParser.START_TAG:
                // Each show gets as its id the number of shows accepted so far. If the second show
                // in a file is rejected, the third one gets id 1, so accepted ids stay
                // consecutive: 0, 1, 2 and so on.
                if(nodeName.equalsIgnoreCase("show")) {
                    // start new TvShow
                    result = new Show(index);
                    result.setId(index);
                }
                break;
            case XmlPullParser.END_TAG:
                // A show is kept only if its status is the PROGRESS or FINISHED flag, its name is
                // not null, and its season and episode are positive integers. The season and
                // episode end tags have already turned bad values into null.
                if(nodeName.equalsIgnoreCase("show")) {
                    // end TvShow
                    // Проверяем парсинг-информацию
                    if(result.getStatus() == -1 || (result.getStatus() != ShowStatus.PROGRESS.flag && result.getStatus() != ShowStatus.FINISHED.flag) || result.getName() == null || result.getEpisode() == null || !isInteger(result.getEpisode()) || result.getSeason() == null || !isInteger(result.getSeason())) {
                        //Отбрасываем результат, ничего не делая и не увеличивая индекс
                    } else {
                        //Добавляем данный TvShow в список парсинга
                        resultList.add(result);
                        // index only grows for accepted shows; this is what keeps the ids
                        // consecutive.
                        index++;
                    }
                } else if(nodeName.equalsIgnoreCase("name")) {
                    result.setName(text);
                } else if(nodeName.equalsIgnoreCase("season")) {
                    // Text that is not a positive integer, such as "0", "-2" or "x", becomes null,
                    // and the show is then rejected at its end tag.
                    if(text == null || !isInteger(text) || Integer.valueOf(text) <= 0) {
                        //Отбрасываем отрицательные значения
                        result.setSeason(null);
                    } else {
                        result.setSeason(text);
                    }
                } else if(nodeName.equalsIgnoreCase("episode")) {
                    if(text == null || !isInteger(text) || Integer.valueOf(text) <= 0) {
                        //Отбрасываем отрицательные значения
                        result.setEpisode(null);
                    } else {
                        result.setEpisode(text);
                    }
                } else if(nodeName.equalsIgnoreCase("status")) {
                    if(text == null || !isInteger(text)) {
                        // -1 marks a missing or non-numeric status, so the show-level check
                        // rejects it.
                        result.setStatus(-1);
                    } else {
                        result.setStatus(Integer.valueOf(text));
                    }
                } else if(nodeName.equalsIgnoreCase("date")) {
                    result.setDate(text);
                }
                // Cleared after every end tag, so an empty element like <name/>, which has no text
                // event, yields null and not the text of the previous element.
                text = null;
                break;
            case XmlPullParser.TEXT:
                // Only the latest text node is kept; the whitespace between tags also lands here,
                // but the next element's text or the next end tag replaces it.
                text = parser.getText();
                break;
        }
    }

    /**
     * Strict check: the value must parse as yyyy-MM-dd HH:mm:ss and format back to the identical
     * string. A lenient parse that rolls an out-of-range field, such as month 13, over to another
     * value therefore fails. Unparseable text fails too.
     */
    private boolean isValidDateFormat(String value) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.parse(value);
            if(!value.equals(sdf.format(date))) {
                date = null;
            }
        } catch(ParseException ex) {
            ex.printStackTrace();
        }
        return date != null;
    }
    //endregion

    //region Enum
    public enum BACKUP_ACTION {
        /**
         * The two kinds of operation this manager performs.
         */
        BACKUP, RESTORE
    }

    public interface BackupCallback {
        /**
         * Receives the absolute path of the file just written.
         */
        void onBackupComplete(String backupPath);

        void onRestoreComplete(ShowsList list);

        void onError(Exception e);
    }
}
