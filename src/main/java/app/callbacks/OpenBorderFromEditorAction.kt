/*
 * Opens BorderActivity for a result from the photo editor and marks the launch with the extra
 * openFrom set to openFromEditor.
 */
package app.callbacks

import android.content.Intent
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity

class OpenBorderFromEditorAction(
    private val activity: PhotoEditorActivity,
) : () -> Unit {

    /**
     * The result comes back to the editor's onActivityResult with this code.
     */
    private val requestCode = 900
    private val openFromValue = "openFromEditor"

    override fun invoke() {
        val intent = Intent(activity, BorderActivity::class.java)
        intent.putExtra("openFrom", openFromValue)
        activity.startActivityForResult(intent, requestCode)
    }
}
