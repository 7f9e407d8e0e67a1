/*
 * Contract for reading and changing the user's shows: the two getters emit shows one at a time as
 * RxJava Observables, split into finished and currently watched, while add, delete and update take
 * a single Show and return nothing.
 */
package com.melreza.trackshow.data.shows;

import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observable;

public interface ShowsRepository {

    /**
     * Get all Finished shows
     * */
    Observable<Show> getFinishedShows();

    /**
     * Get currently watched shows
     * */
    Observable<Show> getWatchedShows();

    /**
     * Add new show
     *
     * @param show Show object
     * */
    void addShow(Show show);

    /**
     * Delete show
     *
     * @param show Show object
     * */
    void deleteShow(Show show);

    /**
     * Update show
     *
     * @param show Show object
     * */
    void updateShow(Show show);
}
