/*
 * Orders AlbumItems by the last-modified time of the file at each path, latest first; files
 * reported as 0, such as missing ones, end up after all others.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

public final class RecentFirstComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object obj2) {
		AlbumItem item = (AlbumItem) obj;
		AlbumItem item2 = (AlbumItem) obj2;
		File file1 = new File(item.path);
		File file2 = new File(item2.path);
		if (file1.lastModified() > file2.lastModified()) {
			return -1;
		} else if (file1.lastModified() < file2.lastModified()) {
			return 1;
		} else {
			return 0;
		}
	}
}
