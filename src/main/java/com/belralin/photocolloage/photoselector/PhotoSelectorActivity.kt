package com.belralin.photocolloage.photoselector

import com.belralin.photocolloage.activities.BaseActivity
import androidx.recyclerview.widget.RecyclerView
import com.belralin.photocolloage.photoselector.entity.PhotoModel

/**
 * Skeleton: part 04 makes this screen work (it answers RESULT_OK with extra photos, the picked
 * uri strings); here only the members DispatchRunnable, TaskRunnable and
 * PhotoSelectorSelectionListener use, with types of its own.
 */
class PhotoSelectorActivity : BaseActivity() {
    lateinit var photoAdapter: PhotoList
    lateinit var adapter: PhotoList
    lateinit var selection: Selection

    fun addPhoto(photo: PhotoModel, then: Runnable) {}

    fun refreshSelection() {}

    abstract class PhotoList : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val photos: MutableList<PhotoModel> = ArrayList()
        fun getPhoto(position: Int): PhotoModel = photos[position]
    }

    interface Selection {
        fun getState(path: String?): Int
        fun toggle(path: String?)
    }

    class PhotoSelectorCallback(@JvmField val activity: PhotoSelectorActivity)

    fun reloadPhotos() {}

    class PhotoSelectorRefresher(val activity: PhotoSelectorActivity)
}
