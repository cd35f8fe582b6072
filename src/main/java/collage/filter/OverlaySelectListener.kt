package collage.filter

import adapter.ThumbnailAdapter

/** An overlay was chosen: apply the selections. */
class OverlaySelectListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnSelectListener {
    override fun onSelect(position: Int) {
        fragment.saveSelections()
    }
}
