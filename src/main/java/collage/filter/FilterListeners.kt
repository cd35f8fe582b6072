package collage.filter

import adapter.ThumbnailAdapter

/** Texture list tap: marks the texture. */
class ThumbnailClickListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.textureAdapter!!.select(position)
    }
}

/** Overlay list tap: marks the overlay. */
class FilterSelectListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.overlayAdapter!!.select(position)
    }
}

/** Filter list tap: marks the filter. */
class FilterScrollListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.filterAdapter!!.select(position)
    }
}

/** A texture was chosen: apply the selections. */
class TextureSelectListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnSelectListener {
    override fun onSelect(position: Int) {
        fragment.saveSelections()
    }
}

/** An overlay was chosen: apply the selections. */
class OverlaySelectListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnSelectListener {
    override fun onSelect(position: Int) {
        fragment.saveSelections()
    }
}

/** A filter was chosen: apply the selections. */
class FilterChangeListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnSelectListener {
    override fun onSelect(position: Int) {
        fragment.saveSelections()
    }
}
