/*
 * Starts CameraActivity from the given HomeActivity each time it is invoked as a no-argument
 * function, passing no extras.
 */
package app.callbacks

import android.content.Intent
import com.belralin.photocolloage.activities.CameraActivity
import com.belralin.photocolloage.activities.HomeActivity

class OpenCameraLambda(private val activity: HomeActivity) : Function0<Unit> {

    override operator fun invoke() {
        activity.startActivity(Intent(activity, CameraActivity::class.java))
    }
}
