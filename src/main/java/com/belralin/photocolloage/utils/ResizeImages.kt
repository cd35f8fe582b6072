package com.belralin.photocolloage.utils

object ResizeImages {
    /**
     * Resized images still waiting for their media scan.
     */
    @JvmField
    var pendingCount = 0
}
