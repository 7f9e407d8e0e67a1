/*
 * Supplies the two tab fragments to a ViewPager and keeps references to the fragment instances
 * actually on screen. Both fragments are created up front, and getItem hands them out by position.
 * instantiateItem then replaces each field with the fragment the manager returns. As a result,
 * getProgressFragment and getFinishedFragment return the live pages that MainActivity reloads and
 * filters.
 */
package com.melreza.trackshow.ui.main_activity;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melreza.trackshow.R;
import com.melreza.trackshow.features.finished.FinishedShowsFragment;
import com.melreza.trackshow.features.progressed.ProgressShowsFragment;

/**
 * The two tabs: page 0 is the Watch list (shows in progress), page 1 the Archive (finished shows).
 */
public class MainSectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Until instantiateItem runs, the getters return these instances, which have not yet been
     * added to the fragment manager.
     */
    private ProgressShowsFragment progressFragment = ProgressShowsFragment.newInstance();
    private FinishedShowsFragment finishedFragment = FinishedShowsFragment.newInstance();
    private final String[] titles;

    public MainSectionsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        titles = new String[]{context.getString(R.string.watch_list), context.getString(R.string.archive)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount limits positions to 0 and 1, so any position other than 0 is the Archive.
        return position == 0 ? progressFragment : finishedFragment;
    }

    /**
     * A page the fragment manager already holds comes back from it, so the held page is the one
     * on screen.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The casts assume that the fragment the manager holds for each slot has the matching
        // type.
        if (position == 0) {
            progressFragment = (ProgressShowsFragment) fragment;
        } else {
            finishedFragment = (FinishedShowsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public ProgressShowsFragment getProgressFragment() {
        return progressFragment;
    }

    public FinishedShowsFragment getFinishedFragment() {
        return finishedFragment;
    }
}
