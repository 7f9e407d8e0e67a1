/*
 * Holds the views of one show row in a RecyclerView: a background layer and a swipeable foreground
 * showing name, season and episode, with plus and minus buttons for each. The views are looked up
 * once at construction and exposed as public fields for the adapter and the swipe helper.
 */
package com.melreza.trackshow.features;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.trackshow.R;
import com.melreza.trackshow.ui.custom_views.LightTextView;
import com.melreza.trackshow.utils.Fonts;

public class ShowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_background)
    public RelativeLayout viewBackground;

    @BindView(R.id.btn_minus_episode)
    public ImageButton btnMinusEpisode;

    @BindView(R.id.btn_minus_season)
    public ImageButton btnMinusSeason;

    @BindView(R.id.view_foreground)
    public RelativeLayout viewForeground;

    @BindView(R.id.tv_left_title)
    public LightTextView tvLeftTitle;

    @BindView(R.id.tv_right_title)
    public LightTextView tvRightTitle;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_season)
    public TextView tvSeason;

    @BindView(R.id.tv_episode)
    public TextView tvEpisode;

    @BindView(R.id.tv_title_season)
    public TextView tvTitleSeason;

    @BindView(R.id.tv_title_episode)
    public TextView tvTitleEpisode;

    @BindView(R.id.btn_plus_episode)
    public ImageButton btnPlusEpisode;

    @BindView(R.id.btn_plus_season)
    public ImageButton btnPlusSeason;

    public ShowViewHolder(View view) {
        super(view);
        // Must come before the typeface calls, since every annotated field is null until binding
        // fills it.
        ButterKnife.bind(this, view);
        // Only the five plain TextViews get the light Roboto face here; the two LightTextView
        // titles are left as they are.
        tvName.setTypeface(Fonts.fontRobotoLight);
        tvSeason.setTypeface(Fonts.fontRobotoLight);
        tvEpisode.setTypeface(Fonts.fontRobotoLight);
        tvTitleEpisode.setTypeface(Fonts.fontRobotoLight);
        tvTitleSeason.setTypeface(Fonts.fontRobotoLight);
    }
}
