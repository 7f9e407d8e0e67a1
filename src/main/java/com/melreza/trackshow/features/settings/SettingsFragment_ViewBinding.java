/*
 * Looks up the fragment's five bound views by id in the given root and assigns them to its fields,
 * then clears them on unbind. findRequiredViewAsType throws when a view is missing or of another
 * type, so a layout lacking one of these ids fails at bind time. unbind may run only once, because
 * a second call throws IllegalStateException.
 */
package com.melreza.trackshow.features.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.trackshow.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_info_version, "field 'tvVersion'", TextView.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.rlBackup = Utils.findRequiredViewAsType(source, R.id.rl_backup, "field 'rlBackup'", RelativeLayout.class);
    target.rlRestore = Utils.findRequiredViewAsType(source, R.id.rl_restore, "field 'rlRestore'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before clearing, so any later call reaches the
    // guard and throws.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment instance lives on.
    target.tvVersion = null;
    target.rlContact = null;
    target.rlBackup = null;
    target.rlRestore = null;
    target.scrollView = null;
  }
}
