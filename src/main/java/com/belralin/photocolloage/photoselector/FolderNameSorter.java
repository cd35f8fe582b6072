/*
 * Orders FilterItems so an item whose path is empty comes first, then sorts the remaining items by
 * name using case-sensitive String.compareTo.
 */
package com.belralin.photocolloage.photoselector;

import android.text.TextUtils;

import java.util.Comparator;

import model.FilterItem;

public final class FolderNameSorter implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        FilterItem f1 = (FilterItem) o1;
        FilterItem f2 = (FilterItem) o2;
        // The first item's empty path is checked before the second's, so the first argument wins
        // whenever its path is empty.
        if (TextUtils.isEmpty(f1.path)) {
            return -1;
        } else if (TextUtils.isEmpty(f2.path)) {
            return 1;
        } else {
            return f1.name.compareTo(f2.name);
        }
    }
}
