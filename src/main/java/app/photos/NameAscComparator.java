package app.photos;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.Comparator;

/**
 * Orders photos by name, A to Z, with String.compareTo.
 */
public final class NameAscComparator implements Comparator {

    @Override
    public int compare(Object photo1, Object photo2) {
        return ((PhotoModel) photo1).name.compareTo(((PhotoModel) photo2).name);
    }
}
