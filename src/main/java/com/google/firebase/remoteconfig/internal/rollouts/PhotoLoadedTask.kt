package com.google.firebase.remoteconfig.internal.rollouts

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.image.ImageUtils
import app.storage.CutOutFiles
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.activities.BodyActivity
import com.belralin.photocolloage.activities.HomeActivity
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

class PhotoLoadedTask(val kind: Int, val first: Any, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Background row.
            1 -> openWithPicked(first as HomeActivity, second as Uri, BodyActivity::class.java) { BodyActivity.sourceBitmap = it }
            2 -> {
                (first as BaseActivity).hideProgress()
                (second as () -> Any?).invoke()
            }
        }
    }
}

/**
 * Decodes [uri] within Home's limit, hands the bitmap to [keep] (the screen's static), writes it as
 * the cut-out input, then starts [screen] on the UI thread. A failure is printed and told to the
 * user, and nothing starts.
 */
internal fun openWithPicked(activity: HomeActivity, uri: Uri, screen: Class<out Activity>, keep: (Bitmap?) -> Unit) {
    try {
        CutOutFiles.storeCutOut(activity, null)
        CutOutFiles.prepare(activity)
        val bitmap = ImageUtils.decodeScaledBitmap(activity, uri, HomeActivity.maxWidth, HomeActivity.maxHeight)
            ?: throw IOException("cannot decode $uri")
        keep(bitmap)
        CutOutFiles.storeOriginal(activity, bitmap)
        activity.runOnUiThread { activity.startFromHome(screen) }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
    }
}
