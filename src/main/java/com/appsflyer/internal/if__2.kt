package com.appsflyer.internal

import android.graphics.Bitmap

/** Receives the picture the editor hands back for saving. */
open class if__2 {
    open fun do__5(bitmap: Bitmap) {}
}
