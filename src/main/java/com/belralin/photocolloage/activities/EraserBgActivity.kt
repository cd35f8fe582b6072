package com.belralin.photocolloage.activities

import android.view.View

/** Skeleton of part 08's eraser screen: only what BackgroundTask uses, so that it compiles. */
class EraserBgActivity : BaseActivity() {
    var loadingView: View? = null
}
