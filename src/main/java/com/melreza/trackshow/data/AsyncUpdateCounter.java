/*
 * Writes one field of a stored show on a background thread, with episode, season or status chosen
 * by type, then tells AddShowCallback.onEdit which type changed. Constructors taking a String
 * counter feed the episode and season cases, and those taking an int status feed the status case.
 * The short constructors open their own connector from the application instance and start without
 * a callback, which setAddShowCallback can add before execution.
 */
package com.melreza.trackshow.data;

import android.os.AsyncTask;

import com.melreza.trackshow.root.App;

public class AsyncUpdateCounter extends AsyncTask<Void, Void, Void> {
    public static final int TYPE_EPISODE = 0;
    public static final int TYPE_SEASON = 1;
    public static final int TYPE_STATUS = 2;

    private DatabaseConnector databaseConnector;
    private AsyncAddShow.AddShowCallback addShowCallback;
    private int type;
    private int id;
    /**
     * Read only for TYPE_EPISODE and TYPE_SEASON, and status only for TYPE_STATUS. Whichever field
     * a constructor does not set keeps its default, null or 0, and that default is what gets
     * written if the type points at it.
     */
    private String counter;
    private int status;

    public AsyncUpdateCounter(DatabaseConnector databaseConnector, int type, int id, String counter, AsyncAddShow.AddShowCallback addShowCallback) {
        this.databaseConnector = databaseConnector;
        this.type = type;
        this.id = id;
        this.counter = counter;
        this.addShowCallback = addShowCallback;
    }

    public AsyncUpdateCounter(int type, int id, String counter) {
        databaseConnector = new DatabaseConnector(App.getInstance());
        this.type = type;
        this.id = id;
        this.counter = counter;
    }

    public AsyncUpdateCounter(DatabaseConnector databaseConnector, int type, int id, int status, AsyncAddShow.AddShowCallback addShowCallback) {
        this.databaseConnector = databaseConnector;
        this.type = type;
        this.id = id;
        this.status = status;
        this.addShowCallback = addShowCallback;
    }

    public AsyncUpdateCounter(int type, int id, int status) {
        databaseConnector = new DatabaseConnector(App.getInstance());
        this.type = type;
        this.id = id;
        this.status = status;
    }

    @Override
    protected Void doInBackground(Void... params) {
        switch (type) {
            case TYPE_EPISODE:
                databaseConnector.updateEpisode(id + "", counter);
                break;
            case TYPE_SEASON:
                databaseConnector.updateSeason(id + "", counter);
                break;
            case TYPE_STATUS:
                databaseConnector.updateStatus(id + "", status);
                break;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Fires for any type, including values that match no case, after doInBackground has
        // finished.
        if (addShowCallback != null) addShowCallback.onEdit(type);
    }

    public void setAddShowCallback(AsyncAddShow.AddShowCallback addShowCallback) {
        this.addShowCallback = addShowCallback;
    }
}
