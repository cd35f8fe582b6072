package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/** Skeleton for part 09: only the member TaskRunnable reads. */
class NeonActivity : BaseActivity() {
    companion object {
        @JvmField var previewBitmap: Bitmap? = null
    }
}
