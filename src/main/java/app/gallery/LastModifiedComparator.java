/*
 * Orders AlbumItem objects newest first by the modification time of the file at each item's path.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2){
        final AlbumItem aFile = (AlbumItem) o1;
        final AlbumItem bFile = (AlbumItem) o2;
        final File file1 = new File(aFile.path);
        final File file2 = new File(bFile.path);
        // The larger time sorts earlier; a missing file reads as 0 and so sorts last, and a
        // non-AlbumItem argument throws ClassCastException.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < file2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
