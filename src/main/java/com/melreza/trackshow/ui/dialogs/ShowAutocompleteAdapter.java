/*
 * Adapter that binds each TheMovieDbShow to one row of an autocomplete dropdown. Each row shows
 * the poster loaded with Picasso, the original name and the release date. Dropdown rows and
 * collapsed rows share one binding path. An existing view is reused when one is passed in, and a
 * new row is inflated only when none is.
 */
package com.melreza.trackshow.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.trackshow.R;
import com.melreza.trackshow.models.themoviedbShow.TheMovieDbShow;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShowAutocompleteAdapter extends ArrayAdapter<TheMovieDbShow> {

    private final List<TheMovieDbShow> shows;
    /**
     * The layout resource inflated for every row; it must contain the poster, name and release-day
     * views looked up in getView.
     */
    private final int itemLayout;

    public ShowAutocompleteAdapter(Context context, int resource, List<TheMovieDbShow> shows) {
        super(context, resource, shows);
        this.shows = shows;
        itemLayout = resource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use the same layout and binding as the collapsed view.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Passing false for attachToRoot lets the list attach the row itself, while parent
            // still supplies the layout params.
            convertView = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
        }

        TheMovieDbShow show = getItem(position);

        // A null item leaves the row showing whatever a reused view already held, or the layout
        // defaults for a new one.
        if(show != null) {
            ImageView posterImageView = convertView.findViewById(R.id.moviePosterImageView);
            TextView movieNameTextView = convertView.findViewById(R.id.movieNameTextView);
            TextView releaseDayTextView = convertView.findViewById(R.id.releaseDayTextView);

            String posterUrl = show.getPosterPath();

            // The default poster shows while the image loads and stays if the load fails.
            Picasso.get()
                    .load(posterUrl)
                    .placeholder(R.drawable.default_show_poster)
                    .error(R.drawable.default_show_poster)
                    .into(posterImageView);

            movieNameTextView.setText(show.getOriginalName());
            releaseDayTextView.setText(show.getReleaseDate());
        }

        return convertView;
    }
}
