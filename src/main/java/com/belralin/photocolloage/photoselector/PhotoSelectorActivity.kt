package com.belralin.photocolloage.photoselector

import com.belralin.photocolloage.activities.BaseActivity

/** Skeleton of part 04's photo picker: only what BackgroundTask uses, so that it compiles. */
class PhotoSelectorActivity : BaseActivity() {
    fun reloadPhotos() {}

    class PhotoSelectorRefresher(val activity: PhotoSelectorActivity)
}
