package collage.filter

import adapter.ThumbnailAdapter

/** A texture was chosen: apply the selections. */
class TextureSelectListener(private val fragment: FilterFragment) : ThumbnailAdapter.OnSelectListener {
    override fun onSelect(position: Int) {
        fragment.saveSelections()
    }
}
