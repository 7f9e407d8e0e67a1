/*
 * Deletes one show row by id on a background thread, then calls DeleteShowCallback.onDelete on the
 * main thread if a callback was supplied.
 */
package com.melreza.trackshow.data;

import android.os.AsyncTask;

import com.melreza.trackshow.root.App;

public class AsyncDeleteShow extends AsyncTask<Void, Void, Void> {
    private DatabaseConnector databaseConnector;
    private DeleteShowCallback deleteShowCallback;
    private int id;

    /**
     * This constructor and the one taking a connector leave the callback null, so onPostExecute
     * notifies nobody.
     */
    public AsyncDeleteShow(int id) {
        databaseConnector = new DatabaseConnector(App.getInstance());
        this.id = id;
    }

    public AsyncDeleteShow(int id, DeleteShowCallback deleteShowCallback) {
        databaseConnector = new DatabaseConnector(App.getInstance());
        this.id = id;
        this.deleteShowCallback = deleteShowCallback;
    }

    public AsyncDeleteShow(DatabaseConnector databaseConnector, int id) {
        this.databaseConnector = databaseConnector;
        this.id = id;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The id is turned into a string for the connector; onDelete fires afterward whether or
        // not a row matched.
        databaseConnector.deleteSerial(id + "");
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (deleteShowCallback != null) deleteShowCallback.onDelete();
    }

    public interface DeleteShowCallback {
        void onDelete();
    }
}
