/*
 * Binds each annotated field of a ShowViewHolder to its view and clears them again on unbind.
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding and calls the
 * constructor, which fills the fields from the row's root view. unbind then nulls them so the
 * holder no longer references its views.
 */
package com.melreza.trackshow.features;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.trackshow.R;
import com.melreza.trackshow.ui.custom_views.LightTextView;

public class ShowViewHolder_ViewBinding implements Unbinder {
  private ShowViewHolder target;

  @UiThread
  public ShowViewHolder_ViewBinding(ShowViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, with
    // the quoted field text in the message, so dropping or retyping any of these ids breaks the
    // holder at creation.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", LightTextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", LightTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSeason = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'tvSeason'", TextView.class);
    target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", TextView.class);
    target.tvTitleSeason = Utils.findRequiredViewAsType(source, R.id.tv_title_season, "field 'tvTitleSeason'", TextView.class);
    target.tvTitleEpisode = Utils.findRequiredViewAsType(source, R.id.tv_title_episode, "field 'tvTitleEpisode'", TextView.class);
    target.btnPlusEpisode = Utils.findRequiredViewAsType(source, R.id.btn_plus_episode, "field 'btnPlusEpisode'", ImageButton.class);
    target.btnMinusEpisode = Utils.findRequiredViewAsType(source, R.id.btn_minus_episode, "field 'btnMinusEpisode'", ImageButton.class);
    target.btnPlusSeason = Utils.findRequiredViewAsType(source, R.id.btn_plus_season, "field 'btnPlusSeason'", ImageButton.class);
    target.btnMinusSeason = Utils.findRequiredViewAsType(source, R.id.btn_minus_season, "field 'btnMinusSeason'", ImageButton.class);
  }

  /**
   * Subclasses overriding unbind have to call this one so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowViewHolder target = this.target;
    // A second call throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewForeground = null;
    target.tvLeftTitle = null;
    target.tvRightTitle = null;
    target.tvName = null;
    target.tvSeason = null;
    target.tvEpisode = null;
    target.tvTitleSeason = null;
    target.tvTitleEpisode = null;
    target.btnPlusEpisode = null;
    target.btnMinusEpisode = null;
    target.btnPlusSeason = null;
    target.btnMinusSeason = null;
  }
}
