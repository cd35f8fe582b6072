package com.belralin.photocolloage.photoselector

import androidx.appcompat.app.AppCompatActivity
import com.belralin.photocolloage.photoselector.entity.PhotoModel

/** Skeleton for part 04: only the members TaskRunnable's last branch uses. */
class PhotoSelectorActivity : AppCompatActivity() {
    @JvmField val adapter = PickedPhotos()

    class PhotoSelectorCallback(@JvmField val activity: PhotoSelectorActivity)

    class PickedPhotos {
        @JvmField val photos = ArrayList<PhotoModel>()

        fun notifyItemInserted(position: Int) {
        }
    }
}
