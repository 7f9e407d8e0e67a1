/*
 * Checks the name suggestions under the form's name field, which come from the search repository
 * held by the main activity. typeName opens the form, types into the AutoCompleteTextView and
 * gives the search a second to run. suggestions then reads the items from the field's adapter. One
 * test wraps the repository in a lambda that records each query before passing it on, so searches
 * can be counted.
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.melreza.trackshow.network.TheMovieDbRepository;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 8: name suggestions from the search server (the replacement in stubs/). */
public class SuggestionsTest extends AppTestCase {

    private AutoCompleteTextView typeName(String text) {
        MainActivity activity = launch((String) null).get();
        activity.findViewById(R.id.fab).performClick();
        idleFor(1000);
        AutoCompleteTextView name = activity.findViewById(R.id.et_dialog_name);
        name.setText(text);
        idleFor(1000);
        return name;
    }

    private static List<String> suggestions(AutoCompleteTextView name) {
        ListAdapter adapter = name.getAdapter();
        List<String> items = new ArrayList<>();
        // The adapter is null until results first arrive. In that case the loop yields an empty
        // list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add((String) adapter.getItem(i));
        return items;
    }

    @Test
    public void typingPartOfANameListsTheDistinctOriginalNames() {
        AutoCompleteTextView name = typeName("LA CASA");
        waitUntil(() -> name.getAdapter() != null);
        // Three shows match; two of them share one original name.
        assertEquals(Arrays.asList("La casa de papel", "La casa de las flores"), suggestions(name));
        // The dropdown must also be open.
        assertTrue(name.isPopupShowing());
    }

    @Test
    public void typingInAFormOpenedAgainSearchesOnce() {
        MainActivity activity = launch((String) null).get();
        TheMovieDbRepository server = activity.theMovieDbRepository;
        List<String> queries = new ArrayList<>();
        // The wrapper records the query and passes it to the saved repository, so the results stay
        // the same.
        activity.theMovieDbRepository = (query, page) -> {
            queries.add(query);
            return server.getShowQuery(query, page);
        };
        // The form is opened, cancelled and opened again before the text is typed. Exactly one
        // recorded query is expected for that single text.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.notifications_cancel).performClick();
        activity.findViewById(R.id.fab).performClick();
        ((AutoCompleteTextView) activity.findViewById(R.id.et_dialog_name)).setText("LA CASA");
        idleFor(1000);
        assertEquals(Collections.singletonList("LA CASA"), queries);
    }

    @Test
    public void aQueryMatchingNothingSuggestsNothing() {
        AutoCompleteTextView name = typeName("zzqx");
        // An adapter still appears for a query that matches nothing, but it holds no items.
        waitUntil(() -> name.getAdapter() != null);
        assertTrue(suggestions(name).isEmpty());
    }
}
