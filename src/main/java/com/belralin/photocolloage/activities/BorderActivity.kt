package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/** Skeleton of part 10's border screen: only what the editor's effect strip uses, so that it compiles. */
class BorderActivity : BaseActivity() {
    companion object {
        @JvmField
        var bitmap: Bitmap? = null
    }
}
