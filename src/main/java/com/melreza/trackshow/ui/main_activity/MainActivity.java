/*
 * Hosts the two show lists and connects them to the add form, the presenter and the menu. onCreate
 * binds the views and injects the fields before anything uses them, then sets up the pager, the
 * tab strip and the bottom sheet. Only after that is the presenter given this view, followed by
 * the launching intent's action and its "query" extra. Later intents repeat that last step through
 * onNewIntent. Saves from AsyncAddShow come back through onAdd and onEdit, and both reload the two
 * tabs through the pager adapter's live fragments.
 */
package com.melreza.trackshow.ui.main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.trackshow.R;
import com.melreza.trackshow.common.BaseActivity;
import com.melreza.trackshow.data.AsyncAddShow;
import com.melreza.trackshow.features.finished.FinishedShowsAdapter;
import com.melreza.trackshow.features.progressed.ProgressShowsAdapter;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.network.TheMovieDbModule;
import com.melreza.trackshow.network.TheMovieDbRepository;
import com.melreza.trackshow.ui.custom_views.MediumTextView;
import com.melreza.trackshow.ui.dialogs.AddShowDialog;
import com.melreza.trackshow.ui.dialogs.FeedbackDialog;
import com.melreza.trackshow.ui.settings_activity.SettingsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

/**
 * Main screen: the Watch list and Archive tabs, the add/edit form in a bottom sheet, and the menu
 * to Settings and feedback.
 */
public class MainActivity extends BaseActivity implements MainActivityMVP.View, AsyncAddShow.AddShowCallback {

    @Inject
    public TheMovieDbRepository theMovieDbRepository;

    @Inject
    MainSectionsPagerAdapter tabsPagerAdapter;

    @Inject
    MainActivityMVP.Presenter presenter;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.toolbar_title)
    MediumTextView toolbarTitle;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Set in onCreate from the bottom_sheet view; showBottomSheet and hideBottomSheet move it to
     * the opposite state of the add button.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Each activity instance builds its own component; the activity module needs this activity
        // for its fragment manager and as the context for the tab titles.
        DaggerMainActivityComponent.builder()
                .mainActivityModule(new MainActivityModule(this))
                .theMovieDbModule(new TheMovieDbModule())
                .build()
                .inject(this);

        setSupportActionBar(toolbar);
        // The built-in title is turned off so that only the custom MediumTextView shows the app
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(R.string.app_name);

        viewPager.setAdapter(tabsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Every page change shows the add button again, since showBottomSheet may have hidden it,
        // and asks the newly shown page for its tip. Page 0 is the Watch list; any other position
        // is taken as the Archive.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFab(View.VISIBLE);
                if (position == 0) {
                    tabsPagerAdapter.getProgressFragment().showTip();
                } else {
                    tabsPagerAdapter.getFinishedFragment().showTip();
                }
            }
        });

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The sheet starts hidden, so the form appears only when showBottomSheet expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddShow();
            }
        });
        // The splash overlay is removed once setup is done.
        rlSplash.setVisibility(View.GONE);

        presenter.setView(this);
        // This runs last so that the view is already set and the pager already has its adapter. An
        // action the presenter doesn't recognise does nothing.
        presenter.onAction(getIntent().getAction(), getIntent().getStringExtra("query"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent instead of the one that created the
        // activity.
        setIntent(intent);
        presenter.onAction(intent.getAction(), intent.getStringExtra("query"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(SettingsActivity.start(this));
                return true;
            case R.id.action_feedback:
                new FeedbackDialog(this).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAddShow() {
        new AddShowDialog(this, null);
    }

    /**
     * Waits like the tips do, so both lists have loaded before they are narrowed to the query.
     */
    @Override
    public void filterLists(final String query) {
        // new Handler() posts to the calling thread's looper. After 800 ms each adapter swaps in
        // its own filter result and redraws; in tests, idleFor(1000) runs past this delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressShowsAdapter progressAdapter = tabsPagerAdapter.getProgressFragment().getAdapter();
                progressAdapter.setShowList(progressAdapter.filter(query));
                progressAdapter.notifyDataSetChanged();
                FinishedShowsAdapter finishedAdapter = tabsPagerAdapter.getFinishedFragment().getAdapter();
                finishedAdapter.setShowList(finishedAdapter.filter(query));
                finishedAdapter.notifyDataSetChanged();
            }
        }, 800);
    }

    @Override
    public void reloadLists() {
        reloadProgress();
        reloadFinished();
    }

    /**
     * A page whose view is not built yet loads its list when it is.
     */
    public void reloadProgress() {
        ProgressShowsAdapter adapter = tabsPagerAdapter.getProgressFragment().getAdapter();
        if (adapter != null) adapter.loadShows();
    }

    public void reloadFinished() {
        FinishedShowsAdapter adapter = tabsPagerAdapter.getFinishedFragment().getAdapter();
        if (adapter != null) adapter.loadShows();
    }

    public int getSelectedTab() {
        // Returns 0 for the Watch list and 1 for the Archive, following the pager adapter's page
        // order.
        return viewPager.getCurrentItem();
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public void showFab(int visibility) {
        // Any value other than VISIBLE hides the button, so GONE and INVISIBLE behave the same.
        if (visibility == View.VISIBLE) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    public void showBottomSheet() {
        // The add button stays hidden while the form is open, and hideBottomSheet shows it again
        // when the form closes.
        showFab(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hideBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        showFab(View.VISIBLE);
    }

    /**
     * A saved show may have changed tabs, so both lists are read again.
     */
    @Override
    public void onAdd(Show show) {
        reloadLists();
    }

    @Override
    public void onEdit(int type) {
        reloadLists();
    }
}
