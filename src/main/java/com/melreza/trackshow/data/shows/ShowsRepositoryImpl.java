/*
 * Serves show lists from the local database as RxJava streams, and answers add, delete and update
 * with a short toast naming the show. Both getters read through a DatabaseConnector built on the
 * application instance. A private helper builds an in-memory list of sample shows and emits it on
 * subscription.
 */
package com.melreza.trackshow.data.shows;

import android.util.Log;
import android.widget.Toast;

import com.melreza.trackshow.data.DatabaseConnector;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.root.App;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ShowsRepositoryImpl implements ShowsRepository {

    DatabaseConnector databaseConnector = new DatabaseConnector(App.getInstance());

    @Override
    public Observable<Show> getFinishedShows() {
        // The list is loaded when this method is called, not on subscription, so the database
        // query runs on the calling thread.
        return Observable.fromIterable(databaseConnector.getFinishedShowList());
    }

    @Override
    public Observable<Show> getWatchedShows() {
        return Observable.fromIterable(databaseConnector.getProgressedShowList());
    }

    @Override
    public void addShow(Show show) {
        // With id 7 and name Alpha the text is "7 Alpha added"; Toast needs a thread with a
        // Looper, normally the main thread.
        Toast.makeText(App.getInstance(), show.getId() + " " + show.getName() + " added", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteShow(Show show) {
        Toast.makeText(App.getInstance(), show.getId() + " " + show.getName() + " deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateShow(Show show) {
        Toast.makeText(App.getInstance(), show.getId() + " " + show.getName() + " updated", Toast.LENGTH_SHORT).show();
    }

    //TEST

    private Observable<Show> getFakeShows() {

        final List<Show> shows = new ArrayList<>();
        // The inclusive bound gives 21 shows, ids 0 to 20, each with season and episode set to its
        // index as text.
        for (int i = 0; i <= 20; i++){
            shows.add(new Show(i, "ShowShowShowShowShowShowShowShowShowShowShowShowShowShowShowShowShow " + i, ""+i, ""+i));
        }

        // Emission runs again on every subscription, replaying the same list; a failure goes to
        // onError instead of escaping subscribe.
        return Observable.create(new ObservableOnSubscribe<Show>() {
            @Override
            public void subscribe(ObservableEmitter<Show> emitter) throws Exception {
                try {
                    for (Show show : shows){
                        emitter.onNext(show);
                        Log.d(getClass().getSimpleName(), show.toString());
                    }
                    emitter.onComplete();
                } catch (Exception e){
                    emitter.onError(e);
                }
            }
        });
    }
}
