/*
 * Builds the filter strip from the editor's current picture, then swaps the editor's panels so the
 * filter panel shows. With no current picture it returns before touching any view.
 */
package app.callbacks

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.view.View
import app.adapters.FilterAdapter
import app.blur.FilterBean
import com.belralin.photocolloage.activities.PhotoEditorActivity

/** Runs once the `filter` assets are in place: fills the filter strip and shows its panel. */
class FilterSelectAction(private val activity: PhotoEditorActivity) : () -> Unit {
    override fun invoke() {
        val picture = activity.binding.photoView.currentBitmap ?: return
        // One 120×120 centre-cropped thumbnail is shared by every entry, so the list has one
        // reference per FilterBean item.
        val thumbnail = ThumbnailUtils.extractThumbnail(picture, 120, 120)
        val thumbnails = ArrayList<Bitmap>()
        repeat(FilterBean.items.size) { thumbnails.add(thumbnail) }
        activity.binding.filterList.adapter = FilterAdapter(thumbnails, activity, activity, FilterBean.items)
        activity.resetPanelState()
        activity.hideOverlays()
        activity.slideUp(activity.binding.filterPanel)
        activity.slideDown(activity.binding.topPanel)
        activity.binding.bottomToolbar.visibility = View.GONE
    }
}
