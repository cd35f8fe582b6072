package androidx.activity

import android.app.Activity
import android.widget.Toast
import com.belralin.photocolloage.R

class abstract__2(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                // A permission the action needs was denied for good.
                Toast.makeText(activity, R.string.permission_missing, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
