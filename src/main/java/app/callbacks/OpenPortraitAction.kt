/*
 * Starts PortraitActivity for a result, tagged "openFromEditor", using request code 900 so the
 * editor can recognise the returning result.
 */
package app.callbacks

import android.content.Intent

import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.PortraitActivity

class OpenPortraitAction(
    private val activity: PhotoEditorActivity
) : () -> Unit {
    private val openFrom: String = "openFromEditor"
    private val requestCode: Int = 900

    override fun invoke() {
        val intent = Intent(activity, PortraitActivity::class.java).apply {
            putExtra("openFrom", openFrom)
        }
        activity.startActivityForResult(intent, requestCode)
    }
}
