/*
 * Defines the contract between the finished-shows view, the presenter that receives its requests
 * and loads, and the model that supplies shows.
 */
package com.melreza.trackshow.features.finished;

import com.melreza.trackshow.common.BasePresenter;
import com.melreza.trackshow.common.BaseView;
import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observable;

public interface FinishedShowsMVP {

    interface View extends BaseView {
        void addShowToList(Show show);
        void showEditDialog(Show show);
        void deleteShow(Show show, int position);
        void unFinishShow(Show show, int position);
        void showTip();
    }

    interface Presenter extends BasePresenter {
        void setView(View view);
        void getFinishedShows();
        void editShow(Show show);
        void deleteShow(Show show, int position);
        void unFinishShow(Show show, int position);
        void unsubscribeRx();
        void showTip();
    }

    interface Model {
        /**
         * Emits the finished shows one Show per item rather than as a single list, which is why
         * the view adds them one by one.
         */
        Observable<Show> getFinishedShows();
    }

}
