/*
 * Kind 2 calls action, a function taking a nullable Bitmap, with value; any other kind does
 * nothing.
 */
package com.appsflyer.internal

import android.graphics.Bitmap

/** Kind 2: hands [value] to [action] (ShowBitmapTask). */
class DeliverBitmapTask(private val kind: Int, private val action: Any, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            2 -> (action as (Bitmap?) -> Unit)(value as Bitmap?)
        }
    }
}
