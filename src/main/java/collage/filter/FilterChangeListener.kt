package collage.filter

import adapter.ThumbnailAdapter

/** A filter was chosen: apply the selections. */
class FilterChangeListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnSelectListener {
    override fun onSelect(position: Int) {
        fragment.saveSelections()
    }
}
