/*
 * Orders objects one of two ways, picked by the mode fixed in the constructor: mode 0 compares the
 * layer counts of two TemplateItems, and any other mode compares two Strings from index 4 on, then
 * by length. A wrong element type for the mode throws ClassCastException.
 */
package app.gallery;

import com.belralin.photocolloage.templates.TemplateItem;

import java.util.Comparator;

public final class ModeComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object obj2) {
		switch (mode) {
		default:
			String s = (String) obj;
			String s2 = (String) obj2;
			int j = Math.min(s.length(), s2.length());
			// Compare character by character, skipping the first four characters
			for (int k = 4; k < j; k++) {
				char c = s.charAt(k);
				char c2 = s2.charAt(k);
				if (c != c2) {
					if (c >= c2) {
						return 1;
					} else {
						return -1;
					}
				}
			}

			// Reached on a tie past index 4, or when a string has fewer than five characters:
			// "abcdX" vs "wxyzX" gives 0, and "abcdX" vs "abcdXY" gives -1.
			int i1;
			int j1;
			i1 = s.length();
			j1 = s2.length();
			if (i1 == j1) {
				return 0;
			} else if (i1 >= j1) {
				return 1;
			} else {
				return -1;
			}
		case 0:
			TemplateItem tpl1 = (TemplateItem) obj;
			TemplateItem tpl2 = (TemplateItem) obj2;
			return tpl1.layers.size() - tpl2.layers.size();
		}
	}

	public final int mode;

	public ModeComparator(int mode) {
		this.mode = mode;
	}
}
