/*
 * Static helpers that sort a raw list of Show objects in place, either by name ignoring case or by
 * date string in descending order. Each comparator casts both elements to Show, so a list holding
 * any other type throws ClassCastException.
 */
package com.melreza.trackshow.old;

import com.melreza.trackshow.models.show.Show;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArrayUtils {
    public static void sortShowListByAlphabet(List listName) {
        Collections.sort(listName, new Comparator() {
            public int compare(Object o1, Object o2) {

                String x1 = ((Show) o1).getName();
                String x2 = ((Show) o2).getName();
                int sComp = x1.compareToIgnoreCase(x2);

                if (sComp != 0) {
                    return sComp;
                }
                return 0;
            }
        });
    }


    public static void sortShowListByDate(List listName) {
        Collections.sort(listName, new Comparator() {
            public int compare(Object o1, Object o2) {

                String x1 = ((Show) o1).getDate();
                String x2 = ((Show) o2).getDate();
                // Swapping the arguments reverses the order. With x1 "a" and x2 "b" the result is
                // positive, so "b" sorts first.
                int sComp = x2.compareToIgnoreCase(x1);

                if (sComp != 0) {
                    return sComp;
                }
                return 0;
            }
        });
    }
}
