package app.gallery

import android.view.View

/** A tapped thumbnail hands its picture to the adapter's listener, read at click time. */
class ThumbClickListener(val adapter: GalleryAdapter, val item: AlbumItem?) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.accept(item)
    }
}
