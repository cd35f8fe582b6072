package androidx.activity

import android.view.View
import com.belralin.photocolloage.activities.CameraActivity

class abstract__2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The focus marker hides again after its delay.
            5 -> (target as CameraActivity).binding.flashButton.visibility = View.GONE
        }
    }
}
