/*
 * Checks moving shows between the watch list and the archive by swiping rows, the snackbar with
 * UNDO shown meanwhile, and the one-time tips above each list. swipe finds the ItemTouchHelper
 * among the list's item decorations and reads its callback through reflection. It then checks that
 * the direction is allowed and calls onSwiped directly, with no touch events. findText searches
 * the coordinator layout or the list's parent for the snackbar and tip texts. Time is advanced
 * past the snackbar before the database and the other tab are checked.
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

/** Jobs 6, 7 and 9: swiping between the tabs with UNDO, and the one-time tips. */
public class SwipeTest extends AppTestCase {

    /** Swipes a row through the ItemTouchHelper that the tab's fragment attached. */
    private static void swipe(MainActivity activity, int tab, String name, int direction) throws Exception {
        RecyclerView list = list(activity, tab);
        // An attached ItemTouchHelper registers itself as an item decoration, which is how it is
        // found here; if there are several, the last one wins.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The callback sits in the private field mCallback and is read through reflection.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder holder = row(activity, tab, name);
        // Swipe flags sit above the first byte of the movement flags.
        assertEquals(direction, callback.getMovementFlags(list, holder) >> 8 & direction);
        // Calling onSwiped directly skips the gesture, so only the callback's own handling runs.
        callback.onSwiped(holder, direction);
        idle();
    }

    /** The view under the parent whose text (or a child's) is the given text, or null. */
    private static View findText(View view, String text) {
        // The search is depth-first: a TextView with matching text returns itself, otherwise
        // children are searched in order and the first hit is returned. Buttons are TextViews too,
        // so the UNDO action is found this way.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rightSwipeArchivesAfterTheSnackbar() throws Exception {
        store("Dark", "2", "5", false);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 1);

        swipe(activity, 0, "Dark", ItemTouchHelper.RIGHT);
        // The snackbar appears at once, and the row has already left tab 0 before anything is
        // saved.
        assertNotNull(findText(activity.getCoordinatorLayout(), "Dark moved to Archive"));
        assertNotNull(findText(activity.getCoordinatorLayout(), "UNDO"));
        assertEquals(0, shows(activity, 0).size());

        // Once the snackbar's time has passed, the change is saved: Dark is FINISHED and listed in
        // the archive.
        idleFor(3000);
        waitUntil(() -> shows(activity, 1).size() == 1);
        assertEquals(ShowStatus.FINISHED.flag, stored("Dark").getStatus());
        assertEquals(Collections.singletonList("Dark"), names(shows(activity, 1)));
    }

    @Test
    public void undoPutsTheRowBackAndSavesNothing() throws Exception {
        store("Dark", "2", "5", false);
        store("Lucifer", "1", "1", false);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 2);
        String first = shows(activity, 0).get(0).getName();

        swipe(activity, 0, first, ItemTouchHelper.RIGHT);
        findText(activity.getCoordinatorLayout(), "UNDO").performClick();
        idleFor(3500);

        // UNDO puts the swiped show back in its former first place. After waiting past the
        // snackbar, the status is still PROGRESS and the archive is empty.
        assertEquals(first, shows(activity, 0).get(0).getName());
        assertEquals(2, shows(activity, 0).size());
        assertEquals(ShowStatus.PROGRESS.flag, stored(first).getStatus());
        assertEquals(0, shows(activity, 1).size());
    }

    @Test
    public void leftSwipeOnTheArchiveMovesBackToTheWatchList() throws Exception {
        store("Chernobyl", "1", "5", true);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 1).size() == 1);

        swipe(activity, 1, "Chernobyl", ItemTouchHelper.LEFT);
        assertNotNull(findText(activity.getCoordinatorLayout(), "Chernobyl moved to Watch list"));
        idleFor(3000);
        waitUntil(() -> shows(activity, 0).size() == 1);
        assertEquals(ShowStatus.PROGRESS.flag, stored("Chernobyl").getStatus());
        assertEquals(0, shows(activity, 1).size());
    }

    @Test
    public void countersOfARowBelowASwipedOneChangeThatRow() throws Exception {
        // Chernobyl has the newer date, so it is listed first. After it is swiped away, Dark's
        // plus must change Dark, while Chernobyl's episode stays 5.
        Show newer = store("Chernobyl", "1", "5", true);
        Show older = store("Dark", "2", "5", true);
        setDate(newer, "2021-01-01 10:00:00");
        setDate(older, "2020-01-01 10:00:00");
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 1).size() == 2);

        swipe(activity, 1, "Chernobyl", ItemTouchHelper.LEFT);
        row(activity, 1, "Dark").btnPlusEpisode.performClick();
        waitUntil(() -> "6".equals(stored("Dark").getEpisode()));
        assertEquals("5", stored("Chernobyl").getEpisode());
    }

    @Test
    public void watchListTipShowsOnceAndATapRemovesIt() {
        store("Dark", "2", "5", false);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 1);
        idleFor(1000);

        // The tip is searched for in the list's parent. Once shown, the showSwipeToAchive setting
        // has turned false.
        ViewGroup root = (ViewGroup) list(activity, 0).getParent();
        View tip = findText(root, "Swipe right to archive show");
        assertNotNull(tip);
        assertFalse(app().getTipSettings().showSwipeToAchive());
        ((View) tip.getParent()).performClick();
        assertNull(findText(root, "Swipe right to archive show"));

        // A second launch must not show the tip, because the setting is already off.
        MainActivity again = launch((String) null).get();
        waitUntil(() -> shows(again, 0).size() == 1);
        idleFor(1000);
        assertNull(findText((ViewGroup) list(again, 0).getParent(), "Swipe right to archive show"));
    }

    @Test
    public void archiveTipShowsWhenItsTabIsSelected() {
        store("Chernobyl", "1", "5", true);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 1).size() == 1);
        idleFor(1000);
        ViewGroup root = (ViewGroup) list(activity, 1).getParent();
        // The archive tip is absent until tab 1 is selected. Then it shows and showSwipeToWatch
        // turns false.
        assertNull(findText(root, "Swipe left to add show to watch list"));

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleFor(1000);
        assertNotNull(findText(root, "Swipe left to add show to watch list"));
        assertFalse(app().getTipSettings().showSwipeToWatch());
    }
}
