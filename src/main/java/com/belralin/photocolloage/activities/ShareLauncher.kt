/*
 * Starts ShareActivity from the given SplashActivity, passing the stored path as the "path" extra,
 * whatever Boolean it is invoked with.
 */
package com.belralin.photocolloage.activities

import android.content.Intent

class ShareLauncher(val activity: SplashActivity, val path: String) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("path", path)
        activity.startActivity(intent)
    }
}
