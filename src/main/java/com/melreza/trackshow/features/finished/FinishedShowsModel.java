/*
 * Passes the finished-shows request straight to ShowsRepository and keeps no other state.
 */
package com.melreza.trackshow.features.finished;

import com.melreza.trackshow.data.shows.ShowsRepository;
import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observable;

class FinishedShowsModel implements FinishedShowsMVP.Model {

    private ShowsRepository repository;

    public FinishedShowsModel(ShowsRepository categoriesRepository) {
        this.repository = categoriesRepository;
    }

    @Override
    public Observable<Show> getFinishedShows() {
        return repository.getFinishedShows();
    }
}
