package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.common.BasePresenter;
import com.melreza.trackshow.common.BaseView;

/**
 * Contract for the main screen: the presenter turns the action the screen was started with into
 * view calls.
 */
public interface MainActivityMVP {
    interface View extends BaseView {
        void showAddShow();

        void filterLists(String query);

        void reloadLists();
    }

    interface Presenter extends BasePresenter {
        void setView(View view);

        void onAction(String action, String query);
    }
}
