/*
 * Orders FilterItems with an empty path ahead of all others and the rest by name through
 * String.compareTo, which is case-sensitive.
 */
package com.belralin.photocolloage.photoselector;

import android.text.TextUtils;

import java.util.Comparator;

import model.FilterItem;

public final class FolderNameComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        FilterItem f1 = (FilterItem) o1;
        FilterItem f2 = (FilterItem) o2;
        // Only the first argument's path is checked here, so it decides whenever it is empty.
        if (TextUtils.isEmpty(f1.path)) {
            return -1;
        } else if (TextUtils.isEmpty(f2.path)) {
            return 1;
        } else {
            return f1.name.compareTo(f2.name);
        }
    }
}
