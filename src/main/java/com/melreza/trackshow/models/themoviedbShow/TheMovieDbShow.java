/*
 * Holds one show entry from a search reply; Gson fills the id and both names from their JSON keys.
 */
package com.melreza.trackshow.models.themoviedbShow;

import com.google.gson.annotations.SerializedName;

public class TheMovieDbShow {
    @SerializedName("id")
    long id;
    @SerializedName("original_name")
    public String originalName;
    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        // Unlike name, originalName is printed without quotes.
        return "TheMovieDbShow{" +
                "originalName=" + originalName +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
