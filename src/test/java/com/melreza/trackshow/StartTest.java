package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class StartTest extends AppTestCase {

    @Test
    public void appAndLauncherStartWithBothTabsFromSQLite() {
        store("Dark", "2", "5", false);
        store("Chernobyl", "1", "5", true);

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 1 && shows(activity, 1).size() == 1);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("TrackShow", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Watch list", tabs.getTabAt(0).getText().toString());
        assertEquals("Archive", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_splash).getVisibility());
        assertEquals(Collections.singletonList("Dark"), names(shows(activity, 0)));
        assertEquals(Collections.singletonList("Chernobyl"), names(shows(activity, 1)));
        assertEquals("5", row(activity, 0, "Dark").tvEpisode.getText().toString());
    }
}
