package com.google.firebase.remoteconfig.internal.rollouts

import com.belralin.photocolloage.activities.BaseActivity

class do__2(val kind: Int, val first: Any, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                (first as BaseActivity).hideProgress()
                (second as () -> Any?).invoke()
            }
        }
    }
}
