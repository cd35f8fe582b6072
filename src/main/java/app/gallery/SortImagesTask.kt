/*
 * Sorts the activity's albumItems recent-first on a worker thread. The loading dialog is shown
 * before the sort and dismissed after the refresh. Both callbacks run on the UI thread, and
 * loadingDialog must be non-null.
 */
package app.gallery

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.belralin.photocolloage.templates.CustomGalleryActivity
import java.util.Collections

class SortImagesTask(val activity: CustomGalleryActivity) : AsyncTask<String?, Void?, Void?>() {

    override fun doInBackground(vararg params: String?): Void? {
        Collections.sort(activity.albumItems, RecentFirstComparator())
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        activity.refreshAlbums()
        activity.loadingDialog!!.dismiss()
    }

    @SuppressLint("StaticFieldLeak")
    override fun onPreExecute() {
        activity.loadingDialog!!.show()
        super.onPreExecute()
    }

}
