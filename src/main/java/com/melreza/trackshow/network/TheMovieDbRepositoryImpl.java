/*
 * Runs show searches through the Retrofit service and adds a fixed API key and English language to
 * every call.
 */
package com.melreza.trackshow.network;

import com.melreza.trackshow.models.themoviedbShow.SearchResponse;

import io.reactivex.Observable;

public class TheMovieDbRepositoryImpl implements TheMovieDbRepository {
    private TheMovieDbService theMovieDbService;

    /**
     * Sent as the api_key query value on every search.
     */
    public final String QUERY_API_KEY = "YOUR_TMDB_API_KEY";
    public final String QUERY_LANGUAGE_EN = "en-US";

    public TheMovieDbRepositoryImpl(TheMovieDbService theMovieDbService) {
        this.theMovieDbService = theMovieDbService;
    }

    @Override
    public Observable<SearchResponse> getShowQuery(String query, String page) {
        // The page is passed on unchanged as a string.
        return theMovieDbService.getShows(QUERY_API_KEY, QUERY_LANGUAGE_EN, query, page);
    }

}
