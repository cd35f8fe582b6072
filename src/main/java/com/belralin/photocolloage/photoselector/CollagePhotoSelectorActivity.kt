package com.belralin.photocolloage.photoselector

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickActionListener
import app.image.ImageUtils
import app.photos.CollageDialogClickListener
import app.photoselect.PhotoSelectorAdapter
import app.selection.PhotoSelectCallback
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.photoselector.entity.PhotoModel
import com.belralin.photocolloage.utils.MyGridLayoutManager
import com.kaopiz.kprogresshud.KProgressHUD
import listener.PhotoSelectionListener
import photo.picker.PhotoSelectorAdapter as PickedStripAdapter

/**
 * Picks the photos of a collage: a grid of the device's pictures, a strip of the picked ones.
 * Done answers RESULT_OK with extra photos, the picked uris as strings, in pick order.
 */
class CollagePhotoSelectorActivity : BaseActivity() {
    lateinit var photoAdapter: PhotoSelectorAdapter
    lateinit var strip: PickedStripAdapter
    @JvmField val selection = PhotoSelectorActivity.Selection()
    @JvmField var photos = ArrayList<PhotoModel>()

    /** The picked photos in pick order; the strip shows their thumbnails. */
    @JvmField val picked = ArrayList<PhotoModel>()
    @JvmField var selectedOption = 2
    @JvmField var sortDialog: AlertDialog? = null
    private val dragListener = DragSelectTouchListener()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_collage_photo_selector)
        val callback = CollageCallback(this)
        photoAdapter = PhotoSelectorAdapter(this, false, callback)
        photoAdapter.callback = callback
        val grid = findViewById<RecyclerView>(R.id.selector_grid)
        grid.layoutManager = MyGridLayoutManager(this, 3)
        grid.adapter = photoAdapter
        dragListener.selectionRangeListener = CollagePhotoSelectionListener(this)
        grid.addOnItemTouchListener(dragListener)
        strip = PickedStripAdapter(PhotoSelectionHandler(this), getColor(R.color.strip_default), getColor(R.color.strip_selected))
        val stripView = findViewById<RecyclerView>(R.id.selector_picked)
        stripView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        stripView.adapter = strip
        findViewById<View>(R.id.selector_back).setOnClickListener(ClickActionListener(this, 5))
        findViewById<View>(R.id.selector_sort).setOnClickListener {
            PhotoSelectorActivity.showSortDialog(this, selectedOption, CollageDialogClickListener(this))
        }
        findViewById<View>(R.id.selector_done).setOnClickListener { PhotoSelectorActivity.answerPicked(this, picked) }
        photos = PhotoSelectorActivity.loadPhotos(this)
        photoAdapter.photos = photos
        photoAdapter.notifyDataSetChanged()
    }

    /** Adds [photo] to the picked photos and its thumbnail to the strip, then runs [then]. */
    fun addPhoto(photo: PhotoModel, then: Runnable) {
        val thumbnail = ImageUtils.decodeScaledBitmap(this, photo.uri, THUMBNAIL, THUMBNAIL)
        if (thumbnail != null) {
            picked.add(photo)
            strip.bitmaps.add(thumbnail)
            strip.notifyItemInserted(strip.bitmaps.size - 1)
        }
        then.run()
    }

    /** Drops the photos a drag has left again, with their thumbnails, and redraws their cells. */
    fun refreshSelection() {
        for (path in selection.dropped()) {
            for (i in picked.indices.reversed()) {
                if (picked[i].path == path) {
                    picked.removeAt(i)
                    strip.bitmaps.removeAt(i)
                    break
                }
            }
            strip.notifyDataSetChanged()
            photoAdapter.refreshSelected(path)
        }
    }

    fun showProgress() {
        progressHud = KProgressHUD.create(this).show()
    }

    fun cancelProgress() {
        hideProgress()
    }

    /** What the grid reports to: a tap picks, a long press starts a drag. */
    class CollageCallback(@JvmField val activity: CollagePhotoSelectorActivity) :
        PhotoSelectCallback, PhotoSelectorAdapter.SelectionCallback {

        override fun onPhotoSelect(photo: PhotoModel) {
            activity.addPhoto(photo, Runnable { })
        }

        override fun countOf(path: String): Int = activity.picked.count { it.path == path }

        /** No camera tile here. */
        override fun onCameraClick() {}

        override fun onItemLongClick(position: Int) {
            activity.selection.clear()
            activity.dragListener.startSelection(position)
        }
    }

    /** The strip's listener: a tapped thumbnail is only highlighted in the strip itself. */
    class PhotoSelectionHandler(@JvmField val activity: CollagePhotoSelectorActivity) : PhotoSelectionListener {
        override fun onPhotoSelected(position: Int) {}
    }

    companion object {
        private const val THUMBNAIL = 160f
    }
}
