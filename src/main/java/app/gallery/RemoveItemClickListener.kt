/*
 * Removes a picked item: its view leaves the tray, the item leaves pickedItems, and the layout is
 * refreshed. trayContainer must be non-null.
 */
package app.gallery

import android.view.View
import com.belralin.photocolloage.templates.CustomGalleryActivity

class RemoveItemClickListener(
    val activity: CustomGalleryActivity,
    val itemView: View,
    val item: AlbumItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.trayContainer!!.removeView(itemView)
        activity.pickedItems.remove(item)
        activity.updateLayout()
    }

}
