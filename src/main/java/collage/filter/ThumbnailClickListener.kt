package collage.filter

import adapter.ThumbnailAdapter

/** Texture list tap: marks the texture. */
class ThumbnailClickListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.textureAdapter!!.select(position)
    }
}
