/*
 * Runs one deferred step chosen by kind: kind 10 hides a base activity's progress and shows an
 * assets-not-found toast, and kind 11 shows the gallery's albums; other kinds do nothing.
 */
package androidx.emoji2.text

import android.widget.Toast
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.templates.CustomGalleryActivity

class LoadDoneTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val activity = target as BaseActivity
                activity.hideProgress()
                Toast.makeText(activity, R.string.assets_not_found, Toast.LENGTH_SHORT).show()
            }
            // The gallery shows the albums it found after its background load.
            11 -> (target as CustomGalleryActivity).showAlbums()
        }
    }
}
