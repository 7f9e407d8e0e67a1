/*
 * Maps an intent action onto one view call. setView must be called first, because onAction uses
 * the view field without checking it.
 */
package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.root.App;

/**
 * Answers the launcher shortcuts and the return from Settings; any other action does nothing.
 */
class MainActivityPresenter implements MainActivityMVP.Presenter {
    static final String ACTION_RELOADSHOWS = "ACTION_RELOADSHOWS";

    private MainActivityMVP.View view;

    @Override
    public void setView(MainActivityMVP.View view) {
        this.view = view;
    }

    @Override
    public void onAction(String action, String query) {
        if (App.SHORTCUT_ADD.equals(action)) {
            view.showAddShow();
        } else if (App.SHORTCUT_SEARCH.equals(action) && query != null) {
            view.filterLists(query);
        } else if (ACTION_RELOADSHOWS.equals(action)) {
            view.reloadLists();
        }
    }
}
