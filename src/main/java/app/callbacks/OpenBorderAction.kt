/*
 * No-argument callback that starts BorderActivity from the home screen. It keeps the activity only
 * as a BaseActivity, because starting an Intent is all it needs.
 */
package app.callbacks

import android.content.Intent
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.HomeActivity
import kotlin.jvm.internal.Lambda

class OpenBorderAction(
    activity: HomeActivity
) : Lambda<Unit>(0), () -> Unit {

    val activity: BaseActivity = activity

    override fun invoke() {

        activity.startActivity(
            Intent(
                activity,
                BorderActivity::class.java
            )
        )
    }
}
