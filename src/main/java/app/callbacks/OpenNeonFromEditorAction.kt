/*
 * When invoked as a no-argument function, starts NeonActivity for a result from the photo editor,
 * with the openFrom extra set to openFromEditor and request code 900.
 */
package app.callbacks

import android.content.Intent
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.activities.NeonActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity

class OpenNeonFromEditorAction(photoEditorActivity: PhotoEditorActivity) : () -> Unit {
    private val activity: BaseActivity = photoEditorActivity
    private val openFromValue = "openFromEditor"
    private val requestCode = 900

    override operator fun invoke() {
        val intent = Intent(activity, NeonActivity::class.java)
        intent.putExtra("openFrom", openFromValue)
        activity.startActivityForResult(intent, requestCode)
    }
}
