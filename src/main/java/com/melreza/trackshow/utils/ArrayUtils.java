/*
 * Sorts raw lists of Show in place, by name ignoring case or by date text in descending order.
 */
package com.melreza.trackshow.utils;

import com.melreza.trackshow.models.show.Show;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArrayUtils {

    public static void sortShowListByAlphabet(List shows) {
        Collections.sort(shows, (Comparator<Show>) (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
    }

    public static void sortShowListByDate(List shows) {
        // The arguments are swapped, so date strings that sort later come first.
        Collections.sort(shows, (Comparator<Show>) (o1, o2) -> o2.getDate().compareToIgnoreCase(o1.getDate()));
    }
}
