/*
 * Shows the finished shows in a list and carries out the actions the presenter sends back to it.
 * When the view is created, the fragment builds an adapter over its ShowsList, attaches a scroll
 * listener and a left-swipe helper, registers itself with the presenter and starts a load. Each
 * loaded show then arrives one at a time through addShowToList. Edit, delete, unfinish and tip
 * requests come back from the presenter and are handled here with dialogs, snackbars and async
 * tasks. onDestroyView stops the load, clears the bound views and detaches from the presenter.
 */
package com.melreza.trackshow.features.finished;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.trackshow.R;
import com.melreza.trackshow.common.BaseFragment;
import com.melreza.trackshow.data.AsyncAddShow;
import com.melreza.trackshow.data.AsyncDeleteShow;
import com.melreza.trackshow.data.AsyncUpdateCounter;
import com.melreza.trackshow.features.ShowViewHolder;
import com.melreza.trackshow.features.ShowViewHolderTouchHelper;
import com.melreza.trackshow.features.onboarding.TipsManager;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.lists.ShowsList;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.ui.dialogs.AddShowDialog;
import com.melreza.trackshow.ui.main_activity.MainActivity;
import com.melreza.trackshow.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class FinishedShowsFragment extends BaseFragment implements FinishedShowsMVP.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;

    private FinishedShowsAdapter adapter;
    /**
     * Created once per fragment and handed to each new adapter, so shows already loaded stay in it
     * when the view is recreated.
     */
    private ShowsList showsList = new ShowsList();
    private LinearLayoutManager linearLayoutManager;

    Snackbar snackbar;
    private boolean listLoaded;
    /**
     * Refreshed on every scroll and read by showTip to pick the row the tip points at; it stays 0
     * until the first scroll.
     */
    private int firstVisibleItem;

    /**
     * Every instance starts with an empty argument bundle; nothing is read from it here.
     */
    public static FinishedShowsFragment newInstance() {
        FinishedShowsFragment fragment = new FinishedShowsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Inject
    FinishedShowsMVP.Presenter presenter;

    Unbinder unbinder;

    public FinishedShowsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before any view exists, so the presenter field is already set when
        // initViews passes it to the adapter and calls it.
        DaggerFinishedShowsComponent.builder()
                .finishedShowsModule(new FinishedShowsModule())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must hold recycler_view and cl_root, because the ButterKnife binding
        // requires both ids.
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before initViews, which uses recyclerView right away.
        unbinder = ButterKnife.bind(this, view);

        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each new view gets a new adapter, but the list it wraps is the same one kept in the
        // field.
        adapter = new FinishedShowsAdapter(showsList, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // A new view gets its own manager; one still attached to an old list can't be set again.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Saved so showTip can later look up the view holder at this adapter position.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // A positive dy (scrolling down) hides the host's FAB and a negative dy shows it;
                // dy of 0 leaves it unchanged. Both casts assume the host is MainActivity.
                if (dy > 0) {
                    ((MainActivity)getActivity()).showFab(View.GONE);
                } else if (dy < 0) {
                    ((MainActivity)getActivity()).showFab(View.VISIBLE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // 0 turns off drag, so the only gesture is a swipe to the left.
        ShowViewHolderTouchHelper itemTouchHelperCallback = new ShowViewHolderTouchHelper(0, ItemTouchHelper.LEFT, adapter);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

        // The view is registered before the load starts, because the presenter drops emitted shows
        // while it has no view.
        presenter.setView(this);
        presenter.getFinishedShows();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The load is disposed first so no more shows arrive, then the bound views are cleared and
        // the presenter's view is set to null.
        presenter.unsubscribeRx();
        unbinder.unbind();
        presenter.setView(null);
    }

    @Override
    public void addShowToList(Show show) {
        // A show whose id is already listed is skipped. This matters because the load runs again
        // on each recreated view into the same list.
        if (!showsList.containsById(show.getId())) {

            Log.d(getClass().getSimpleName(), show.toString());

            showsList.add(show);
            // The insert is announced where the sort put the show.
            adapter.sortList();
            adapter.notifyItemInserted(showsList.indexOf(show));
        }
    }

    @Override
    public void showEditDialog(Show show) {
        new AddShowDialog((MainActivity) getActivity(), show);
    }

    @Override
    public void deleteShow(final Show show, final int position) {
        // Yes deletes the show from storage by id and removes it at the position passed in; No
        // only closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        new AsyncDeleteShow(show.getId()).execute();

                        adapter.getList().remove(position);
                        // Rebinds every row, because the removal is not announced as a single-item
                        // change.
                        adapter.notifyDataSetChanged();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", dialogClickListener)
                .setTitle("Delete show")
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    public void unFinishShow(final Show show, final int position) {

        // One-element array, so both the undo listener and the dismiss callback can share the
        // flag; a local boolean they capture could not be changed.
        final boolean[] undoFinish = {false};

        Snackbar snackbar = Snackbar
                .make(((MainActivity)getActivity()).getCoordinatorLayout(), show.getName() + " moved to Watch list", Snackbar.LENGTH_SHORT)
                .setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the flag makes the dismiss callback skip the status update, so
                        // undo leaves storage unchanged.
                        undoFinish[0] = true;

                        // Puts the show back at the index it was removed from.
                        adapter.getList().add(position, show);
                        adapter.notifyItemInserted(position);

                        recyclerView.scrollToPosition(position);
                    }
                });
        snackbar.show();


        // The row leaves the list at once, but storage changes only after the snackbar goes away
        // without undo.
        adapter.getList().remove(position);
        adapter.notifyItemRemoved(position);

        // onDismissed fires for every kind of dismissal, including the undo click, so the flag
        // decides whether to save.
        snackbar.addCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                if (!undoFinish[0]) {
                    // The show becomes unfinished and in progress; its resulting status is written
                    // by id through AsyncUpdateCounter.
                    show.setFinished(false);
                    show.setIsInProgress(true);
                    AsyncUpdateCounter task = new AsyncUpdateCounter(AsyncUpdateCounter.TYPE_STATUS, show.getId(), show.getStatus());
                    task.setAddShowCallback(new AsyncAddShow.AddShowCallback() {
                        @Override
                        public void onAdd(Show show) {
                        }

                        @Override
                        public void onEdit(int type) {
                            adapter.notifyDataSetChanged();
                            MainActivity mainActivity = (MainActivity) getActivity();
                            if (mainActivity != null) {
                                mainActivity.reloadProgress();
                            }
                        }
                    });
                    task.execute();
                }
            }
        });
    }

    @Override
    public void showTip() {

        Utils.Log("onPageSelected", "1.1 size: " + adapter.getList().size());

        // Waits 800 ms before checking. The tip shows only if the list is non-empty, the selected
        // tab is 1 and the tip setting allows it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adapter.getList().size() > 0 && ((MainActivity) getActivity()).getSelectedTab() == 1 && App.getInstance().getTipSettings().showSwipeToWatch()) {
                        Utils.Log("onPageSelected", "1.2");
                        // findViewHolderForAdapterPosition returns null when that row is not laid
                        // out. The resulting NullPointerException, like a null activity, is caught
                        // and only printed.
                        TipsManager.showSwipeToWatch(((ShowViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItem)).viewForeground, clRoot);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 800);

    }

    public FinishedShowsAdapter getAdapter() {
        return adapter;
    }

}
