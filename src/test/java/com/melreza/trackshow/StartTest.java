/*
 * Checks the main screen at start-up: the Application class, the toolbar title, the two tab labels
 * and their lists filled from the database. It also checks that a tab's rows are filled again
 * after its view is destroyed, and the order of shows added one by one to the archive. The first
 * two tests store shows before launch and wait until both lists hold one show before reading rows.
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melreza.trackshow.features.ShowViewHolder;
import com.melreza.trackshow.features.finished.FinishedShowsFragment;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class StartTest extends AppTestCase {

    @Test
    public void appAndLauncherStartWithBothTabsFromSQLite() {
        store("Dark", "2", "5", false);
        store("Chernobyl", "1", "5", true);

        // The test runner must create the app's own App class for the other checks to mean
        // anything.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 1 && shows(activity, 1).size() == 1);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("TrackShow", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Watch list", tabs.getTabAt(0).getText().toString());
        assertEquals("Archive", tabs.getTabAt(1).getText().toString());
        // The splash view must be gone once the lists have loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_splash).getVisibility());
        assertEquals(Collections.singletonList("Dark"), names(shows(activity, 0)));
        assertEquals(Collections.singletonList("Chernobyl"), names(shows(activity, 1)));
        assertEquals("5", row(activity, 0, "Dark").tvEpisode.getText().toString());
    }

    @Test
    public void tabsListTheirShowsAgainWhenTheirViewsAreMadeAgain() {
        store("Dark", "2", "5", false);
        store("Chernobyl", "1", "5", true);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 1 && shows(activity, 1).size() == 1);

        // Detaching and attaching a page, as a pager or back stack does, destroys its view.
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Each page is detached and then attached with commitNow, so both changes take effect at
        // once, before the rows are read.
        for (Fragment tab : Arrays.<Fragment>asList(pages(activity).getProgressFragment(), pages(activity).getFinishedFragment())) {
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
        }
        idle();
        // Reading row text after the views are rebuilt shows the new views were filled again
        // rather than left empty.
        assertEquals("5", row(activity, 0, "Dark").tvEpisode.getText().toString());
        assertEquals("5", row(activity, 1, "Chernobyl").tvEpisode.getText().toString());
    }

    @Test
    public void showsArrivingOneByOneAreShownInTheSortedOrder() {
        MainActivity activity = launch((String) null).get();
        FinishedShowsFragment archive = pages(activity).getFinishedFragment();
        // Older arrives first and Newer second, with idle between them so each addition is handled
        // separately.
        archive.addShowToList(new Show(1, "Older", "1", "1", ShowStatus.FINISHED.flag, "2020-01-01 10:00:00"));
        idle();
        archive.addShowToList(new Show(2, "Newer", "1", "1", ShowStatus.FINISHED.flag, "2021-01-01 10:00:00"));
        idle();

        RecyclerView list = list(activity, 1);
        // The data must put Newer first. The view holders at positions 0 and 1 must show the same
        // names, so the rows match the data.
        assertEquals(Arrays.asList("Newer", "Older"), names(shows(activity, 1)));
        for (int i = 0; i < 2; i++) {
            ShowViewHolder row = (ShowViewHolder) list.findViewHolderForLayoutPosition(i);
            assertEquals(shows(activity, 1).get(i).getName(), row.tvName.getText().toString());
        }
    }
}
