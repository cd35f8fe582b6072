/*
 * Runs one of two actions chosen by kind. Kind 1 opens BlurActivity through openWithPicked with
 * the picked Uri and stores the bitmap in its sourceBitmap. Kind 2 invokes the function in first
 * with the bitmap in second, and any other kind does nothing.
 */
package com.google.firebase.remoteconfig.internal.rollouts

import android.graphics.Bitmap
import android.net.Uri
import com.belralin.photocolloage.activities.BlurActivity
import com.belralin.photocolloage.activities.HomeActivity

class BitmapLoadedTask(val kind: Int, val first: Any, val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Home's Blur row.
            1 -> openWithPicked(first as HomeActivity, second as Uri, BlurActivity::class.java) { BlurActivity.sourceBitmap = it }
            // LoadBitmapTask: hands the loaded picture to its action.
            2 -> (first as (Bitmap?) -> Unit)(second as Bitmap?)
        }
    }
}
