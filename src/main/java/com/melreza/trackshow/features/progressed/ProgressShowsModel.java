/*
 * Implements the Model by returning the repository's watched-shows stream unchanged, with no
 * scheduling or filtering here; the presenter chooses the threads.
 */
package com.melreza.trackshow.features.progressed;

import com.melreza.trackshow.data.shows.ShowsRepository;
import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observable;

class ProgressShowsModel implements ProgressShowsMVP.Model {
    private ShowsRepository repository;

    public ProgressShowsModel(ShowsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Show> getProgressShows() {
        return repository.getWatchedShows();
    }
}
