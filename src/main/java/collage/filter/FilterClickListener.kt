package collage.filter

import adapter.ThumbnailAdapter

/** Filter list tap: marks the filter. */
class FilterClickListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.filterAdapter!!.select(position)
    }
}
