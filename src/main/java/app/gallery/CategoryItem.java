/*
 * Category entry with a fixed label, a mutable icon and index, built directly or from a bit mask
 * that picks default values.
 */
package app.gallery;

import android.graphics.drawable.Drawable;

public final class CategoryItem {

    public final String label;

    public Drawable icon;

    public int index;

    public CategoryItem(int index, Drawable icon, String label) {
        this.label = label;
        this.icon = icon;
        this.index = -1;
        this.icon = icon;
        this.index = index;
    }

    // Bit 0 of defaultsMask selects the default index, bit 1 the default label.
    public CategoryItem(int index, String label, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? -1 : index, (Drawable) null, (defaultsMask & 2) != 0 ? null : label);
    }

    public CategoryItem() {
        // Mask 7 sets bits 0 and 1, giving index -1, a null label and no icon.
        this(0, (String) null, 7);
    }
}
