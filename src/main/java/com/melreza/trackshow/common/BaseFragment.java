package com.melreza.trackshow.common;

import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Base fragment; subclasses build their views in initViews once the layout is bound.
 */
public class BaseFragment extends Fragment {
    public final String TAG = this.getClass().getSimpleName();

    protected void initViews() {
        Log.d(this.TAG, "initViews");
    }
}
