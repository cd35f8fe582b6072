/*
 * Orders album items A to Z by name, case-sensitively; a null item or name makes result!! throw.
 */
package app.gallery

import com.belralin.photocolloage.templates.CustomGalleryActivity

class NameComparator : Comparator<AlbumItem?> {

    override fun compare(o1: AlbumItem?, o2: AlbumItem?): Int {
        val name1 = o1?.name
        val name2 = o2?.name
        val result: Int? = if (name2 != null && name1 != null) name1.compareTo(name2, false) else null
        return result!!
    }

}
