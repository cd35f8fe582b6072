/*
 * Sorts AlbumItems by the modification time of each item's file, newest first; File.lastModified
 * returns 0 for a missing file, so such items sort last.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object obj2) {
		AlbumItem item = (AlbumItem) obj;
		AlbumItem item2 = (AlbumItem) obj2;
		File file1 = new File(item.path);
		File file2 = new File(item2.path);
		if (file1.lastModified() > file2.lastModified()) {
			return -1;
		}
		if (file1.lastModified() < file2.lastModified()) {
			return 1;
		}
		return 0;
	}
}
