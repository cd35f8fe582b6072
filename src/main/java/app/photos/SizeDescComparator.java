/*
 * Orders PhotoModel items by size with the largest first, for SortPhotosTask. Sizes 800 and 200
 * give -1, placing 800 first. Ties give 0, and the casts throw on other types.
 */
package app.photos;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.Comparator;

public final class SizeDescComparator implements Comparator {

    @Override
    public int compare(Object photo1, Object photo2) {
        PhotoModel p1 = (PhotoModel) photo1;
        PhotoModel p2 = (PhotoModel) photo2;

        // Compare based on size ascending
        long size1 = p1.size;
        long size2 = p2.size;

        int cmp = 0;
        if (size1 > size2) {
            cmp = 1;
        } else if (size1 == size2) {
            cmp = 0;
        } else {
            cmp = -1;
        }

        // Descending order
        if (cmp > 0) return -1;
        // Reversing the ascending result gives largest first.
        if (cmp < 0) return 1;
        return 0;
    }
}
