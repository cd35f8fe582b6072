/*
 * Orders album items newest first: each item's path is turned into a File, its time is read
 * through CustomGalleryActivity.FileTimes.getTime, and the larger time sorts earlier.
 */
package app.gallery;

import com.belralin.photocolloage.templates.CustomGalleryActivity;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator<AlbumItem> {
    @Override
    public int compare(AlbumItem f1, AlbumItem f2) {
        File file1 = new File(f1.path);
        File file2 = new File(f2.path);
        long t1 = CustomGalleryActivity.FileTimes.getTime(file1);
        long t2 = CustomGalleryActivity.FileTimes.getTime(file2);
        // Compares rather than subtracting, so no long difference is narrowed to an int; t1 of 200
        // and t2 of 100 give -1, placing f1 first.
        if (t1 > t2) {
            return -1;
        } else if (t1 < t2) {
            return +1;
        } else {
            return 0;
        }
    }

}
