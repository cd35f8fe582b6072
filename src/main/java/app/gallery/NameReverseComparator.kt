package app.gallery

import com.belralin.photocolloage.templates.CustomGalleryActivity

class NameReverseComparator : Comparator<AlbumItem?> {

    override fun compare(o1: AlbumItem?, o2: AlbumItem?): Int {
        val name1 = o1?.name
        val name2 = o2?.name
        // Both items and their names must be non-null, or result!! throws. The comparison is
        // case-sensitive, from Z to A.
        val result: Int? = if (name2 != null && name1 != null) name2.compareTo(name1, false) else null
        return result!!
    }

}
