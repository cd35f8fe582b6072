/*
 * Starts DripActivity for a result with request code 900 and the extra "openFrom" set to
 * "openFromEditor".
 */
package app.callbacks

import android.content.Intent

import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity

class OpenDripFromEditorAction(private val activity: PhotoEditorActivity) : () -> Unit {
    private val requestCode = 900
    override fun invoke() {
        Intent(activity, DripActivity::class.java).apply {
            putExtra("openFrom", openFromValue)
        }.also {
            activity.startActivityForResult(it, requestCode)
        }
    }
    /**
     * This is declared below invoke but set at construction, so it is ready before any call.
     */
    private val openFromValue = "openFromEditor"
}
