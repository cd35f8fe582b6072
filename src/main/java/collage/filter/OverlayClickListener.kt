package collage.filter

import adapter.ThumbnailAdapter

/** Overlay list tap: marks the overlay. */
class OverlayClickListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.overlayAdapter!!.select(position)
    }
}
