package collage.filter

import adapter.ThumbnailAdapter

/** Texture list tap: marks the texture. */
class TextureClickListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(position: Int) {
        fragment.textureAdapter!!.select(position)
    }
}
