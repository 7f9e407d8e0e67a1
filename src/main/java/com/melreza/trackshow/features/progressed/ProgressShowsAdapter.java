/*
 * Backs the progress list. It binds each Show to a swipeable row, turns the plus and minus buttons
 * into season or episode changes that are saved asynchronously, and passes row taps and right
 * swipes to the presenter. loadShows swaps in a fresh list from the database and sorts it by the
 * app setting. Every bind also asks the presenter about the swipe tip.
 */
package com.melreza.trackshow.features.progressed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melreza.trackshow.R;
import com.melreza.trackshow.data.AsyncUpdateCounter;
import com.melreza.trackshow.data.DatabaseConnector;
import com.melreza.trackshow.features.ShowViewHolder;
import com.melreza.trackshow.features.ShowViewHolderTouchHelper;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.models.show.lists.ShowsList;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.root.AppSettings;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ProgressShowsAdapter extends RecyclerView.Adapter<ShowViewHolder> implements View.OnClickListener, ShowViewHolderTouchHelper.RecyclerItemTouchHelperListener {
	/**
	 * Starts as the list passed in by the caller; loadShows and setShowList replace the reference.
	 */
	private ShowsList list;
	private ProgressShowsMVP.Presenter presenter;

	public ProgressShowsAdapter(ShowsList list, ProgressShowsMVP.Presenter presenter) {
		this.list = list;
		this.presenter = presenter;
	}

	@NonNull
	@Override
	public ShowViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swipe_show, parent, false);
		return new ShowViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
		Show show = list.get(position);

		// The row is tagged with its position; every clickable view is tagged with its holder, and
		// onClick reads the Show back through the holder's adapter position.
		holder.itemView.setTag(position);

		// Both branches set the visibility because a recycled row may still carry the state of a
		// previous show.
		if (ShowStatus.isInProgress(show.getStatus())) {
			holder.tvLeftTitle.setVisibility(View.VISIBLE);
		} else {
			holder.tvLeftTitle.setVisibility(View.GONE);
		}
		holder.tvName.setText(show.getName());
		holder.tvSeason.setText(show.getSeason());
		holder.tvEpisode.setText(show.getEpisode());

		holder.btnMinusEpisode.setTag(holder);
		holder.btnPlusEpisode.setTag(holder);
		holder.btnMinusSeason.setTag(holder);
		holder.btnPlusSeason.setTag(holder);

		holder.btnMinusEpisode.setOnClickListener(this);
		holder.btnPlusEpisode.setOnClickListener(this);
		holder.btnMinusSeason.setOnClickListener(this);
		holder.btnPlusSeason.setOnClickListener(this);

		holder.viewForeground.setTag(holder);
		holder.viewForeground.setOnClickListener(this);

		setAnimation(holder.itemView, position, Techniques.ZoomInLeft);

		// Called on every bind, so the tip check runs once for each row bound.
		presenter.showTip();
	}

	/**
	 * Highest position animated so far. Starting at -1 lets row 0 animate; rows at or below this
	 * value skip the animation. For example, once rows 0 to 5 have animated, rebinding row 3 does
	 * not animate again.
	 */
	private int lastPosition = -1;

	private void setAnimation(View viewToAnimate, int position, Techniques techniques) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition) {
			YoYo.with(techniques)
					.duration(500)
					.playOn(viewToAnimate);
			lastPosition = position;
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public void onClick(View view) {
		// The holder's position stays current when rows above it are removed.
		int position = ((ShowViewHolder) view.getTag()).getAdapterPosition();
		Show show = list.get(position);

		switch (view.getId()) {
			case R.id.btn_minus_episode:
				// The minus buttons find the counter text in their own LinearLayout parent so it
				// can be shaken at the lower limit; plus passes null because it never shakes.
				LinearLayout parent = (LinearLayout) view.getParent();
				TextView tvEpisode = parent.findViewById(R.id.tv_episode);

				episodeUpdate('-', position, tvEpisode);
				break;
			case R.id.btn_plus_episode:
				episodeUpdate('+', position, null);
				break;
			case R.id.btn_minus_season:
				parent = (LinearLayout) view.getParent();
				TextView tvSeason = parent.findViewById(R.id.tv_season);

				seasonUpdate('-', position, tvSeason);
				break;
			case R.id.btn_plus_season:
				seasonUpdate('+', position, null);
				break;
			case R.id.view_foreground:
				presenter.editShow(show);
				break;
		}
	}

	/**
	 * Parses the stored episode string, applies the change with a floor of 1, writes the result
	 * into the Show, saves it through AsyncUpdateCounter and redraws the row. For example, "1"
	 * with '-' stays "1" and the text shakes, while "4" with '+' becomes "5". A stored value that
	 * is not a number makes parseInt throw.
	 */
	private void episodeUpdate(char operation, int position, TextView tvEpisode) {
		int episode = Integer.parseInt(list.get(position).getEpisode());
		Show show = list.get(position);

		switch (operation) {
			case '+':
				list.get(position).setEpisode("" + (episode + 1));
				break;
			case '-':
				if (episode == 1) {
					list.get(position).setEpisode("" + 1);
					if (tvEpisode != null) {
						YoYo.with(Techniques.Shake)
								.duration(300)
								.playOn(tvEpisode);
					}
				} else {
					list.get(position).setEpisode("" + (episode - 1));
				}
				break;
		}

		// The value is read again so that what is saved matches what the Show now holds, whichever
		// branch ran.
		episode = Integer.parseInt(list.get(position).getEpisode());

		AsyncUpdateCounter updateCount = new AsyncUpdateCounter(AsyncUpdateCounter.TYPE_EPISODE, show.getId(), "" + episode);
		updateCount.execute();

		notifyItemChanged(position);
	}

	/**
	 * Follows the same steps as episodeUpdate, for the season counter, with the same floor of 1.
	 */
	private void seasonUpdate(char operation, int position, TextView tvSeason) {
		Show show = list.get(position);
		int season = Integer.parseInt(list.get(position).getSeason());

		switch (operation) {
			case '+':
				list.get(position).setSeason("" + (season + 1));
				break;
			case '-':
				if (season == 1) {
					list.get(position).setSeason("" + 1);
					if (tvSeason != null) {
						YoYo.with(Techniques.Shake)
								.duration(300)
								.playOn(tvSeason);
					}
				} else {
					list.get(position).setSeason("" + (season - 1));
				}
				break;
		}

		season = Integer.parseInt(list.get(position).getSeason());

		AsyncUpdateCounter updateCount = new AsyncUpdateCounter(AsyncUpdateCounter.TYPE_SEASON, show.getId(), "" + season);
		updateCount.execute();

		notifyItemChanged(position);
	}

	// Filter for search
	public ShowsList filter(String str) {
		// Matches the name case-insensitively by substring and returns a new list, leaving the
		// adapter's list untouched; an empty query matches every show.
		str = str.toLowerCase();
		ShowsList tempList = new ShowsList();

		for (Show show : list) {
			if (show.getName().toLowerCase().contains(str)) {
				tempList.add(show);
			}
		}

		return tempList;
	}

	public void loadShows() {
		DatabaseConnector connector = new DatabaseConnector(App.getInstance());

		// The old instance is emptied before the reference is replaced, so any other holder of
		// that list sees it empty.
		if (list != null)
			list.clear();

		list = connector.getProgressedList();
		for (Show show : list) {
			Log.d("show", show.toString());
		}
		sortList();
		notifyDataSetChanged();
	}

	/**
	 * Sort show
	 */
	public void sortList() {
		// Any other sort value leaves the list in the order it was loaded.
		switch (App.getInstance().getSettings().getListSorting()) {
			case AppSettings.SORT_BY_LAST_CHANGED:
				list.sortShowListByDate();
				break;
			case AppSettings.SORT_BY_ALPHABET:
				list.sortShowListByAlphabet();
				break;
		}
	}

	/**
	 * Only swaps the reference; the caller must notify the adapter itself.
	 */
	public void setShowList(ShowsList list) {
		this.list = list;
	}

	/**
	 * Episode and season changes only redraw; a status change reloads from the database.
	 */
	public void onEdit(int reason) {
		switch (reason) {
			case AsyncUpdateCounter.TYPE_EPISODE:
			case AsyncUpdateCounter.TYPE_SEASON:
				notifyDataSetChanged();
				break;
			case AsyncUpdateCounter.TYPE_STATUS:
				loadShows();
				break;
		}
	}

	public ShowsList getList() {
		return list;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
		// A right swipe passes the show and its position to the presenter's finishShow; a left
		// swipe does nothing here.
		final Show show = list.get(position);

		switch (direction) {
			case ItemTouchHelper.LEFT:
				break;
			case ItemTouchHelper.RIGHT:
				presenter.finishShow(show, position);
				break;
		}
	}
}
