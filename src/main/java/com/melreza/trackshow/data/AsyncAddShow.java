/*
 * Runs an insert or a full update of one show on a background thread through DatabaseConnector.
 * Then, on the main thread, it stores the resulting id on the show and reports it through
 * AddShowCallback.onAdd when a callback was given.
 */
package com.melreza.trackshow.data;

import android.os.AsyncTask;

import com.melreza.trackshow.models.show.Show;

public class AsyncAddShow extends AsyncTask<Void, Void, Integer> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    private DatabaseConnector databaseConnector;
    private AddShowCallback addShowCallback;
    private Show show;
    private int type;

    public AsyncAddShow(DatabaseConnector databaseConnector, Show show, int type, AddShowCallback addShowCallback) {
        this.databaseConnector = databaseConnector;
        this.show = show;
        this.addShowCallback = addShowCallback;
        this.type = type;
    }

    public AsyncAddShow(DatabaseConnector databaseConnector, Show show, int type) {
        this.databaseConnector = databaseConnector;
        this.show = show;
        this.type = type;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Stays -1 for a type other than TYPE_ADD or TYPE_EDIT, which suppresses the callback in
        // onPostExecute; a failed insert also yields -1 from SQLiteDatabase.insert.
        int result = -1;

        switch (type) {
            case TYPE_ADD:
                result = databaseConnector.insertSerial(show);
                break;
            case TYPE_EDIT:
                databaseConnector.updateShow(show);
                result = show.getId();
                break;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // For TYPE_EDIT the id is the show's own, so setId rewrites the same value; onAdd fires
        // for both types.
        if (result != -1) {
            show.setId(result);
            if (addShowCallback != null) addShowCallback.onAdd(show);
        }
    }

    public interface AddShowCallback {
        void onAdd(Show show);

        void onEdit(int type);
    }
}
