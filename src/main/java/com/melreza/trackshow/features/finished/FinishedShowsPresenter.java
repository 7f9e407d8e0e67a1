/*
 * Loads finished shows from the model and sends each one to the attached view. Edit, delete,
 * unfinish and tip requests are passed straight on to the view. setView can replace or clear the
 * view. Shows emitted while no view is set are dropped. The pass-through methods call the view
 * without a null check, so they need one to be set.
 */
package com.melreza.trackshow.features.finished;

import com.melreza.trackshow.models.show.Show;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class FinishedShowsPresenter implements FinishedShowsMVP.Presenter {

    private FinishedShowsMVP.Model model;
    private FinishedShowsMVP.View view;

    /**
     * The running load, disposed by unsubscribeRx.
     */
    private Disposable showsSubscription = null;

    public FinishedShowsPresenter(FinishedShowsMVP.Model model) {
        this.model = model;
    }

    @Override
    public void setView(FinishedShowsMVP.View view) {
        this.view = view;
    }

    @Override
    public void getFinishedShows() {
        // Reads on the io scheduler and delivers on the main thread, so addShowToList can change
        // views safely.
        model.getFinishedShows()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Show>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showsSubscription = d;
                    }

                    @Override
                    public void onNext(Show show) {
                        if (view != null) {
                            view.addShowToList(show);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; shows added before the error stay in the view's
                        // list.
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
    public void deleteShow(Show show, int position) {
        view.deleteShow(show, position);
    }

    @Override
    public void unFinishShow(Show show, int position) {
        view.unFinishShow(show, position);
    }

    @Override
    public void showTip() {
        view.showTip();
    }

    @Override
    public void unsubscribeRx() {
        // Disposing stops further onNext calls into the view.
        showsSubscription.dispose();
    }
}
