/*
 * Starts DripActivity from the given HomeActivity each time it is invoked as a no-argument
 * function, passing no extras.
 */
package app.callbacks

import android.content.Intent
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.HomeActivity

class OpenDripLambda(private val activity: HomeActivity) : Function0<Unit> {

    override operator fun invoke() {
        activity.startActivity(Intent(activity, DripActivity::class.java))
    }
}
