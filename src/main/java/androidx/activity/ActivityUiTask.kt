package androidx.activity

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.CameraActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.SplashActivity

class ActivityUiTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The focus marker hides again after its delay.
            5 -> (target as CameraActivity).binding.flashButton.visibility = View.GONE
            // Home's BG splash row: the photo waits in SplashActivity.sourceBitmap.
            7 -> (target as HomeActivity).startFromHome(SplashActivity::class.java)
            9 -> {
                // A permission the action needs was denied for good.
                Toast.makeText(target as Activity, R.string.permission_missing, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
