/*
 * Loads either the in-progress or the finished shows on a background thread, selected by type 0 or
 * 1. On the main thread it writes each loaded show to the log through Utils.Log.
 */
package com.melreza.trackshow.data;

import android.content.Context;
import android.os.AsyncTask;

import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.utils.Utils;

import java.util.List;

public class AsyncGetShowList extends AsyncTask<Void, Void, List<Show>> {
    private DatabaseConnector databaseConnector;
    private int type;

    public AsyncGetShowList(int type, Context context) {
        databaseConnector = new DatabaseConnector(context);
        this.type = type;
    }

    @Override
    protected List<Show> doInBackground(Void... params) {
        switch (type) {
            case 0: return databaseConnector.getProgressedShowList();
            case 1: return databaseConnector.getFinishedShowList();
            // Any other type returns null, which onPostExecute skips instead of iterating.
            default: return null;
        }
    }

    @Override
    protected void onPostExecute(List<Show> showList) {
        super.onPostExecute(showList);
        if (showList != null) {
            for (Show show : showList) {
                Utils.Log("AsyncGet", show.toString());
            }
        }
    }
}
