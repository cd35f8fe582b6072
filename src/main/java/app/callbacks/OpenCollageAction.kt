/*
 * Turns the picked URIs into strings, keeping their order, and starts CollageActivity with them
 * under "photos", together with the scrapbook flag and an is_shape flag.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri

import com.belralin.photocolloage.activities.CollageActivity
import com.belralin.photocolloage.activities.HomeActivity

class OpenCollageAction(
    private val activity: HomeActivity,
    private val scrapBook: Boolean
) : (List<Uri>) -> Unit {
    /**
     * Always false, so every collage opened this way is sent as not a shape.
     */
    private val isShape: Boolean = false

    override fun invoke(uris: List<Uri>) {
        val uriList = ArrayList<String>().apply {
            for (element in uris) {
                add(element.toString())
            }
        }
        val intent = Intent(activity, CollageActivity::class.java).apply {
            putExtra("photos", uriList)
            putExtra("is_scrap_book", scrapBook)
            putExtra("is_shape", isShape)
        }
        activity.startActivity(intent)
    }
}
