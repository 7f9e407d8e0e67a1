/*
 * A list of shows that can check whether it holds a show by name or by id, and can sort itself in
 * place by name or by date string. Both lookups scan the elements in order and stop at the first
 * match.
 */
package com.melreza.trackshow.models.show.lists;

import com.melreza.trackshow.models.show.Show;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ShowsList extends ArrayList<Show> {

    public boolean containsByName(String name) {
        for (Show show: this) {
            // Matching uses equals, so it is exact and case-sensitive: "Lost" does not match
            // "lost".
            if (show.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsById(int id) {
        for (Show show: this) {
            if (show.getId() == id) {
                return true;
            }
        }
        return false;
    }


    /**
     * Compares names while ignoring case, so "alpha" sorts before "Beta". Shows with equal names
     * keep their order because Collections.sort is stable.
     */
    public void sortShowListByAlphabet() {
        Collections.sort(this, new Comparator() {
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


    public void sortShowListByDate() {
        Collections.sort(this, new Comparator() {
            public int compare(Object o1, Object o2) {

                String x1 = ((Show) o1).getDate();
                String x2 = ((Show) o2).getDate();
                // Comparing x2 to x1 reverses the order. With x1 "a" and x2 "b" the result is
                // positive, so "b" comes first and the list runs in descending text order.
                int sComp = x2.compareToIgnoreCase(x1);

                if (sComp != 0) {
                    return sComp;
                }
                return 0;
            }
        });
    }

}
