/*
 * Orders PhotoModels by lastModified with the newest first, and equal times compare as 0. Explicit
 * comparisons are used instead of narrowing the long difference to an int.
 */
package com.belralin.photocolloage.photoselector;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.Comparator;

public final class PhotoDateDescSorter implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        PhotoModel p1 = (PhotoModel) o1;
        PhotoModel p2 = (PhotoModel) o2;
        if (p1.lastModified > p2.lastModified) {
            return -1;
        } else if (p1.lastModified < p2.lastModified) {
            return 1;
        }
        return 0;
    }
}
