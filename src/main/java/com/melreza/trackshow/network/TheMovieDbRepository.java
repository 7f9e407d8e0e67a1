/*
 * Declares a TV show search by query text and page number, giving an Observable reply.
 */
package com.melreza.trackshow.network;

import com.melreza.trackshow.models.themoviedbShow.SearchResponse;

import io.reactivex.Observable;

public interface TheMovieDbRepository {
    Observable<SearchResponse> getShowQuery(String query, String page);
}
