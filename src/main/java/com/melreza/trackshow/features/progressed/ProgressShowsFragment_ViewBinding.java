/*
 * Looks up the fragment's recycler view and root coordinator layout by id in the given view and
 * assigns them to the fragment's fields; unbind sets them back to null. findRequiredViewAsType
 * fails if an id is missing from the layout.
 */
package com.melreza.trackshow.features.progressed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.trackshow.R;

public class ProgressShowsFragment_ViewBinding implements Unbinder {
  private ProgressShowsFragment target;

  @UiThread
  public ProgressShowsFragment_ViewBinding(ProgressShowsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressShowsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clRoot = null;
  }
}
