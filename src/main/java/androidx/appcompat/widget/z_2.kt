package androidx.appcompat.widget

import android.app.Activity
import android.content.Intent
import com.belralin.photocolloage.activities.GuideLanguageActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.utils.KMV

class z_2(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                // With no stored value the guide opens. Either branch finishes the splash.
                val next = if (KMV.getBoolean("first_open", true)) GuideLanguageActivity::class.java else HomeActivity::class.java
                activity.startActivity(Intent(activity, next))
                activity.finish()
            }
        }
    }
}
