/*
 * Holds one page of a TV search reply as Gson maps it from JSON keys: the page number, the total
 * result and page counts, and the list of matched shows.
 */
package com.melreza.trackshow.models.themoviedbShow;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {
    @SerializedName("page")
    int page;

    @SerializedName("total_results")
    int totalResults;

    @SerializedName("total_pages")
    int totalPages;

    @SerializedName("results")
    public List<TheMovieDbShow> results;

    @Override
    public String toString() {
        // Calls toString on results directly, so results must be set before this is used.
        return "SearchResponse{" +
                "page=" + page +
                ", totalResults=" + totalResults +
                ", totalPages=" + totalPages +
                ", shows=" + results.toString() +
                '}';
    }
}
