/*
 * Bridges the model's shows stream and the view. getProgressShows subscribes on the IO scheduler,
 * switches delivery to the Android main thread and appends each Show to the view. The Disposable
 * captured on subscription is what unsubscribeRx disposes, so getProgressShows must run first. The
 * edit, delete, finish and tip actions forward straight to the view and need setView to have been
 * given a non-null view.
 */
package com.melreza.trackshow.features.progressed;

import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class ProgressShowsPresenter implements ProgressShowsMVP.Presenter {
    private ProgressShowsMVP.View view;
    private Disposable showsSubscription=null;
    private ProgressShowsMVP.Model model;

    public ProgressShowsPresenter(ProgressShowsMVP.Model model) {
        this.model=model;
    }

    @Override
    public void setView(ProgressShowsMVP.View view) {
        this.view = view;
    }

    @Override
    public void getProgressShows() {
        model.getProgressShows().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Show>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so unsubscribeRx can stop further deliveries later.
                showsSubscription = d;
            }

            @Override
            public void onNext(Show show) {
                // The null check drops shows that arrive before any view is set or after
                // setView(null), instead of throwing.
                if(view!=null) view.addShowToList(show);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; the stream terminates and the view receives no notice.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void editShow(Show show) {
        view.showEditDialog(show);
    }

    @Override
    public void deleteShow(Show show,int position) {
        view.deleteShow(show,position);
    }

    @Override
    public void finishShow(Show show,int position) {
        view.finishShow(show,position);
    }

    @Override
    public void showTip() {
        view.showTip();
    }

    @Override
    public void unsubscribeRx() {
        showsSubscription.dispose();
    }
}
