package com.appsflyer.internal

import com.belralin.photocolloage.photoselector.CollagePhotoSelectionListener

class SelectorRefreshTask(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            // The collage selector: a photo a drag picked; its grid cell redraws with the badge.
            2 -> (first as CollagePhotoSelectionListener).activity.photoAdapter.notifyItemChanged(second as Int)
        }
    }
}
