/*
 * Shows the in-progress shows list and serves as the view for the presenter injected in onCreate.
 * initViews, run from onViewCreated, builds the adapter, layout manager, scroll listener and
 * right-swipe helper, then attaches to the presenter and asks for shows, which arrive through
 * addShowToList. Delete, archive with undo and the swipe tip all work on the adapter's list.
 * onDestroyView stops subscriptions and detaches the view.
 */
package com.melreza.trackshow.features.progressed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class ProgressShowsFragment extends BaseFragment implements ProgressShowsMVP.View {
	@Inject
	ProgressShowsMVP.Presenter presenter;

	@BindView(R.id.cl_root)
	CoordinatorLayout clRoot;
	
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * Handed to the adapter, which keeps it until loadShows swaps in another list.
	 */
	private ShowsList showsList = new ShowsList();
	private ProgressShowsAdapter adapter;
	private LinearLayoutManager linearLayoutManager;
	private boolean listLoaded;
	Unbinder unbinder;
	/**
	 * Updated on each scroll and used by showTip to find the row the tip anchors to; it stays 0
	 * until the first scroll.
	 */
	private int firstVisibleItem;

	Snackbar snackbar;

	public static ProgressShowsFragment newInstance() {
		ProgressShowsFragment fragment = new ProgressShowsFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection happens here, before onViewCreated, so presenter is already set when initViews
		// uses it.
		DaggerProgressShowsComponent.builder()
				.progressShowsModule(new ProgressShowsModule())
				.build()
				.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_progress, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		adapter = new ProgressShowsAdapter(showsList, presenter);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		// A new view gets its own manager; one still attached to an old list can't be set again.
		linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

				// A dy of 0 leaves the floating button as it is.
				if (dy > 0) {
					// Recycle view scrolling downwards...
					((MainActivity) getActivity()).showFab(View.GONE);
				} else if (dy < 0) {
					// Recycle view scrolling upwards...
					((MainActivity) getActivity()).showFab(View.VISIBLE);
				}
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});

		// adding item touch helper
		// only RIGHT swipe enabled
		ShowViewHolderTouchHelper itemTouchCallback = new ShowViewHolderTouchHelper(0, ItemTouchHelper.RIGHT, adapter);
		new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView);

		// The view is attached before the load request, so results from getProgressShows have a
		// view to reach.
		presenter.setView(this);
		presenter.getProgressShows();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Subscriptions are stopped first, then the bound views are released, then the view is
		// detached from the presenter.
		presenter.unsubscribeRx();
		unbinder.unbind();
		presenter.setView(null);
	}

	@Override
	public void addShowToList(Show show) {
		// A show whose id is already listed is ignored, so a repeated emission adds no duplicate
		// row.
		if (!showsList.containsById(show.getId())) {
			Log.d(getClass().getSimpleName(), show.toString());
			showsList.add(show);
			// The insert is signalled where the sort put the show.
			adapter.sortList();
			adapter.notifyItemInserted(showsList.indexOf(show));
		}
	}

	@Override
	public void showEditDialog(Show show) {
		new AddShowDialog((MainActivity) getActivity(), show);
	}

	@Override
	public void deleteShow(Show show, int position) {
		// Yes deletes the show in the background and drops the row at the position captured when
		// the dialog opened; No only closes the dialog.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						AsyncDeleteShow deleteShow = new AsyncDeleteShow(show.getId());
						deleteShow.execute();

						adapter.getList().remove(position);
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
	public void finishShow(Show show, int position) {
		// A one-element array lets both anonymous callbacks write and read the undo flag.
		final boolean[] undoFinish = {false};

		// The snackbar is placed in the activity's coordinator layout, not in this fragment's
		// root.
		snackbar = Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), show.getName() + " moved to Archive", Snackbar.LENGTH_SHORT)
				.setAction("UNDO", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						undoFinish[0] = true;

						// undo is selected, restore the deleted item
						adapter.getList().add(position, show);
						adapter.notifyItemInserted(position);
						recyclerView.scrollToPosition(position);
					}
				});

		snackbar.show();
		// The row is removed at once, but the archive write waits until the snackbar is dismissed,
		// so UNDO only has to put the show back at its old position.
		adapter.getList().remove(position);
		adapter.notifyItemRemoved(position);

		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onDismissed(Snackbar snackbar, int event) {
				super.onDismissed(snackbar, event);
				// Without undo, the show is marked finished and not in progress and its status is
				// saved. The callback then refreshes this list and asks the activity to reload its
				// finished list; getActivity() can be null by then, hence the check.
				if (!undoFinish[0]) {
					show.setFinished(true);
					show.setIsInProgress(false);

					AsyncUpdateCounter updateCount = new AsyncUpdateCounter(AsyncUpdateCounter.TYPE_STATUS, show.getId(), show.getStatus());
					updateCount.setAddShowCallback(new AsyncAddShow.AddShowCallback() {
						@Override
						public void onEdit(int reason) {
							adapter.notifyDataSetChanged();
							MainActivity mainActivity = ((MainActivity) getActivity());

							if (mainActivity != null)
								mainActivity.reloadFinished();
						}

						@Override
						public void onAdd(Show show) {
						}
					});
					updateCount.execute();
				}
			}
		});
	}

	@Override
	public void showTip() {
		Utils.Log("onPageSelected", "0.1 size: " + adapter.getList().size());

		// After 800 ms, the tip shows only if the list is non-empty, tab 0 is selected and the tip
		// counter still allows it. It is anchored to the foreground of the first visible row.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (adapter.getList().size() > 0 &&
							(((MainActivity) getActivity()).getSelectedTab() == 0) &&
							App.getInstance().getTipSettings().showSwipeToAchive()) {

						Utils.Log("onPageSelected", "0.2");

						RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
						View view = ((ShowViewHolder) viewHolder).viewForeground;

						TipsManager.showSwipeToAchive(view, clRoot);
					}
				} catch (NullPointerException e) {
					// A missing activity, or a row with no holder yet
					// (findViewHolderForAdapterPosition returns null), ends here, and the tip is
					// skipped.
					e.printStackTrace();
				}
			}
		}, 800);
	}

	public ProgressShowsAdapter getAdapter() {
		return adapter;
	}
}
