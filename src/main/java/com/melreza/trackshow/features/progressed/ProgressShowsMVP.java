/*
 * Defines the contract for the progressed-shows screen, in three parts. The Model supplies shows
 * as a stream. The Presenter subscribes to that stream and routes user actions. The View adds each
 * show to a list and carries out delete, finish, edit-dialog and tip requests.
 */
package com.melreza.trackshow.features.progressed;

import com.melreza.trackshow.common.BasePresenter;
import com.melreza.trackshow.common.BaseView;
import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observable;

public interface ProgressShowsMVP {
    interface View extends BaseView {

        void addShowToList(Show show);

        void deleteShow(Show show, int position);

        void finishShow(Show show,int position);

        void showTip();

        void showEditDialog(Show show);

    }
    interface Presenter extends BasePresenter {
        void getProgressShows();

        void setView(View view);

        void editShow(Show show);

        void deleteShow(Show show,int position);

        void finishShow(Show show,int position);

        void showTip();

        void unsubscribeRx();
    }
    interface Model {
        /**
         * Emits one Show per item rather than a whole list, so the view receives and appends shows
         * one at a time.
         */
        Observable<Show> getProgressShows();

    }
}
