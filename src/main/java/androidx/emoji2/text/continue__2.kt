package androidx.emoji2.text

import com.belralin.photocolloage.templates.CustomGalleryActivity

/** Runs on the main thread after a background load; kind 11: the gallery shows the albums it found. */
class continue__2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as CustomGalleryActivity).showAlbums()
        }
    }
}
