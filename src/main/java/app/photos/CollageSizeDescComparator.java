/*
 * Orders PhotoModel items by size, largest first, for CollageSortPhotosTask. Sizes 500 and 300
 * compare as -1, so 500 comes ahead. Equal sizes return 0, and the casts throw on non-PhotoModel
 * items.
 */
package app.photos;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.Comparator;

public final class CollageSizeDescComparator implements Comparator {

    @Override
    public int compare(Object photo1, Object photo2) {
        // Cast objects to PhotoModel
        PhotoModel p1 = (PhotoModel) photo1;
        PhotoModel p2 = (PhotoModel) photo2;

        // Compare by size in ascending order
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

        // Reverse order for descending
        if (cmp > 0) return -1;
        // Flipping the sign of the ascending comparison gives descending order.
        if (cmp < 0) return 1;
        return 0;
    }
}
