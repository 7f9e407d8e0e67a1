/*
 * Shows the finished-list shows in a RecyclerView, with buttons to change a show's season and
 * episode, a tap to edit it and a left swipe to un-finish it. loadShows replaces the list from the
 * database, sorts it by the current setting and redraws. onBindViewHolder fills each row and wires
 * its buttons back to onClick. onClick routes by view id: the counter buttons go to episodeUpdate
 * or seasonUpdate, which change the Show in memory, save the new value through AsyncUpdateCounter
 * and redraw that row. Edits and un-finishing go to the presenter, which reports back through
 * onEdit.
 */
package com.melreza.trackshow.features.finished;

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

public class FinishedShowsAdapter extends RecyclerView.Adapter<ShowViewHolder> implements View.OnClickListener, ShowViewHolderTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * Highest position animated so far; it starts at -1 so that row 0 also animates.
     */
    private int lastPosition = -1;
    private ShowsList list;
    private FinishedShowsMVP.Presenter presenter;

    public FinishedShowsAdapter(ShowsList list, FinishedShowsMVP.Presenter presenter) {
        this.list = list;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_swipe_show, parent, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
        Show show = list.get(position);
        // Set item view`s track-number
        holder.itemView.setTag(position);

        // The right-hand title is shown only for shows whose status counts as finished.
        if(ShowStatus.isFinished(show.getStatus())) {
            holder.tvRightTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvRightTitle.setVisibility(View.GONE);
        }

        // Set values in show item
        holder.tvName.setText(show.getName());
        holder.tvSeason.setText(show.getSeason());
        holder.tvEpisode.setText(show.getEpisode());

        // Set holder attribute of the manipulated buttons and set them onClickListener
        holder.btnMinusEpisode.setTag(holder);
        holder.btnPlusEpisode.setTag(holder);
        holder.btnMinusSeason.setTag(holder);
        holder.btnPlusSeason.setTag(holder);

        // Call specialized methods from listener depending on pressed button
        holder.btnMinusEpisode.setOnClickListener(this);
        holder.btnPlusEpisode.setOnClickListener(this);
        holder.btnMinusSeason.setOnClickListener(this);
        holder.btnPlusSeason.setOnClickListener(this);

        holder.viewForeground.setTag(holder);
        holder.viewForeground.setOnClickListener(this);
        setAnimation(holder.itemView, position, Techniques.ZoomInLeft);
        // Called on every bind, not once per load.
        presenter.showTip();
    }

    /**
     * Method for custom animation of recyclerview items
     *
     * @param viewToAnimate current item view
     * @param position      current item position
     */
    private void setAnimation(View viewToAnimate, int position, Techniques animation) {
        // Use YoYo animation
        // Animate only on the first render
        if(position > lastPosition) {
            // A row animates only when its position is beyond every position animated before.
            // After scrolling down to row 10, going back up to row 3 does not play the zoom again.
            YoYo.with(animation).duration(500).playOn(viewToAnimate);
            // Used lastPosition variable to check the condition if item was already with animation_item
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Обработка нажатия на кнопку
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Every clickable view bound here carries its holder, whose position stays current when
        // rows above it are removed.
        int position = ((ShowViewHolder) view.getTag()).getAdapterPosition();
        Show show = list.get(position);

        switch(view.getId()) {
            case R.id.btn_minus_episode:
                // The minus buttons look up the counter TextView in their own parent layout so it
                // can shake when the value is already 1; the plus buttons pass null because they
                // never shake.
                LinearLayout layoutMinusEpisode = (LinearLayout) view.getParent();
                TextView textViewMinus = layoutMinusEpisode.findViewById(R.id.tv_episode);
                episodeUpdate('-', position, textViewMinus);
                break;
            case R.id.btn_minus_season:
                LinearLayout layoutMinusSeason = (LinearLayout) view.getParent();
                TextView textViewMinusSeason = layoutMinusSeason.findViewById(R.id.tv_season);
                seasonUpdate('-', position, textViewMinusSeason);
                break;
            case R.id.btn_plus_episode:
                episodeUpdate('+', position, null);
                break;
            case R.id.btn_plus_season:
                seasonUpdate('+', position, null);
                break;
            case R.id.view_foreground:
                presenter.editShow(show);
                break;
        }
    }

    private void episodeUpdate(char mode, int position, TextView tv) {
        // The episode must be an integer string; Integer.parseInt throws on anything else.
        int tmp = Integer.parseInt(list.get(position).getEpisode());
        AsyncUpdateCounter asyncUpdateCounter;
        Show show = list.get(position);

        switch(mode) {
            case '+':
                tmp++;
                show.setEpisode("" + tmp);
                break;
            case '-':
                // Floor of 1: pressing minus at 1 keeps 1 and shakes the counter, while pressing
                // it at 3 gives 2.
                if(tmp == 1) {
                    show.setEpisode("" + 1);
                    if(tv != null)
                        YoYo.with(Techniques.Shake).duration(300).playOn(tv);
                } else {
                    tmp--;
                    show.setEpisode("" + tmp);
                }
                break;
        }

        // The value is saved even when it did not change at the floor, and the saving runs in the
        // background while the row redraws at once.
        asyncUpdateCounter = new AsyncUpdateCounter(AsyncUpdateCounter.TYPE_EPISODE, show.getId(), "" + tmp);
        asyncUpdateCounter.execute();
        notifyItemChanged(position);
    }

    private void seasonUpdate(char mode, int position, TextView tv) {
        Show show = list.get(position);
        AsyncUpdateCounter asyncUpdateCounter;
        // Same steps as episodeUpdate, applied to the season counter.
        int tmp = Integer.parseInt(list.get(position).getSeason());

        switch(mode) {
            case '+':
                tmp++;
                list.get(position).setSeason("" + tmp);
                break;
            case '-':
                if(tmp == 1) {
                    list.get(position).setSeason("" + 1);
                    if(tv != null)
                        YoYo.with(Techniques.Shake).duration(300).playOn(tv);
                } else {
                    tmp--;
                    list.get(position).setSeason("" + tmp);
                }
                break;
        }

        // Saves the season value in the background, including the unchanged 1 when minus is
        // pressed at the floor.
        asyncUpdateCounter = new AsyncUpdateCounter(AsyncUpdateCounter.TYPE_SEASON, show.getId(), "" + tmp);
        asyncUpdateCounter.execute();

        notifyItemChanged(position);
    }

    /**
     * Case-insensitive substring match on the name, returned as a new list; the adapter's own list
     * is not changed. For example, "the" matches "Breaking Theory".
     */
    public ShowsList filter(String str) {
        String filter = str.toLowerCase();
        ShowsList filteredModelList = new ShowsList();
        for(Show show : list) {
            final String name = show.getName().toLowerCase();
            if(name.contains(filter)) {
                filteredModelList.add(show);
            }
        }
        return filteredModelList;
    }

    /**
     * Считывание из БД
     */
    public void loadShows() {
        // Reads only the finished shows from the database.
        DatabaseConnector databaseConnector = new DatabaseConnector(App.getInstance());

        if(list != null) {
            // Empties the old list object in place before it is replaced, so anyone else holding
            // that same list also sees it emptied.
            list.clear();
        }
        // The database result becomes the adapter's list.
        list = databaseConnector.getFinishedList();
        for(Show s : list) {
            Log.d("show", s.toString());
        }
        //Сортируем фильмы
        sortList();
        //Обновляем ресайклер вью
        notifyDataSetChanged();
    }

    public void sortList() {
        // Sorts by last change or alphabetically; any other value leaves the order as loaded.
        switch(App.getInstance().getSettings().getListSorting()) {
            case AppSettings.SORT_BY_LAST_CHANGED:
                // Settings values other than these two leave the list in database order.
                list.sortShowListByDate();
                break;
            case AppSettings.SORT_BY_ALPHABET:
                list.sortShowListByAlphabet();
                break;
        }
    }

    public void setShowList(ShowsList list) {
        // Does not redraw; the caller has to notify the adapter.
        this.list = list;
    }

    /**
     * Episode and season changes only redraw; a status change reloads from the database because
     * the finished set may have changed.
     */
    public void onEdit(int resultStatus) {
        // Status codes other than these three are ignored.
        switch(resultStatus) {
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
        // Only a left swipe acts; the position is passed so the presenter can act on that row.
        Show show = list.get(position);

        switch(direction) {
            case ItemTouchHelper.LEFT:
                presenter.unFinishShow(show, position);
                break;
        }
    }

}
