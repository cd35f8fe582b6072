/*
 * Orders PhotoModel items by lastModified, newest first, for CollageSortPhotosTask. Example: 200
 * against 100 returns -1, so 200 sorts ahead. Equal times return 0, and the casts throw on
 * non-PhotoModel items.
 */
package app.photos;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.Comparator;

public final class CollageModifiedDescComparator implements Comparator {

    @Override
    public int compare(Object photo1, Object photo2) {
        PhotoModel p1 = (PhotoModel) photo1;
        PhotoModel p2 = (PhotoModel) photo2;

        // Compare by last modified ascending
        long modified1 = p1.lastModified;
        long modified2 = p2.lastModified;

        int cmp = 0;
        if (modified1 > modified2) {
            cmp = 1;
        } else if (modified1 == modified2) {
            cmp = 0;
        } else {
            cmp = -1;
        }

        // Descending order
        if (cmp > 0) return -1;
        // Inverting the ascending result makes the order descending.
        if (cmp < 0) return 1;
        return 0;
    }
}
