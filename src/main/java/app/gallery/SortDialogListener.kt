/*
 * Applies the sort option chosen in the dialog. Options 0 and 2 sort albumItems in place and
 * refresh at once. Option 1 starts a background task, so the dialog is dismissed before that sort
 * finishes. Other values change nothing and only dismiss.
 */
package app.gallery

import android.content.DialogInterface
import com.belralin.photocolloage.templates.CustomGalleryActivity
import java.util.Collections

class SortDialogListener(val activity: CustomGalleryActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                activity.sortMode = which
                activity.albumItems.sortWith(NameReverseComparator())
                activity.refreshAlbums()
            }

            1 -> {
                activity.sortMode = which
                SortImagesTask(activity).execute()
            }

            2 -> {
                activity.sortMode = which
                Collections.sort(activity.albumItems, FileDateComparator())
                activity.refreshAlbums()
            }
        }

        activity.sortDialog!!.dismiss()
    }

}
