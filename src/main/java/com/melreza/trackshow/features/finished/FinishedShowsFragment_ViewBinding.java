/*
 * Finds the list and coordinator views in the fragment's inflated view, stores them in its fields,
 * and clears them again on unbind.
 */
package com.melreza.trackshow.features.finished;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.trackshow.R;

public class FinishedShowsFragment_ViewBinding implements Unbinder {
  private FinishedShowsFragment target;

  @UiThread
  public FinishedShowsFragment_ViewBinding(FinishedShowsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws; the quoted field name is used in that error
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedShowsFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clRoot = null;
  }
}
