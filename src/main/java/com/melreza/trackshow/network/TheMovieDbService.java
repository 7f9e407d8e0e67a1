/*
 * Retrofit interface for a GET to 3/search/tv that sends each argument as a named query parameter
 * and reads the reply as a SearchResponse.
 */
package com.melreza.trackshow.network;

import com.melreza.trackshow.models.themoviedbShow.SearchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TheMovieDbService {
    @GET("3/search/tv")
    Observable<SearchResponse> getShows(@Query("api_key") String apiKey, @Query("language") String language,
                                        @Query("query") String query, @Query("page") String page);
}
