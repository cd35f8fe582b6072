/*
 * Opens PhotoEditorActivity for one picked URI, passed as a Parcelable extra under
 * "SELECTED_PHOTOS". The intent is built from the application context but started from the
 * activity.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri

import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity

class PickedUriToEditor(private val activity: HomeActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val intent = Intent(activity.applicationContext, PhotoEditorActivity::class.java)
        intent.putExtra("SELECTED_PHOTOS", uri)
        activity.startActivity(intent)
    }
}
