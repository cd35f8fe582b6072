package com.belralin.photocolloage.photoselector

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BackgroundTask
import app.callbacks.ClickDispatcher
import app.callbacks.ViewClickHandler
import app.callbacks.TaskRunnable
import app.photos.BooleanCallback
import app.photos.PhotoDialogClickListener
import app.photos.SortPhotosTask
import app.photoselect.PhotoGridAdapter
import app.photoselect.PhotoSelectorAdapter
import app.selection.PhotoSelectCallback
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.activities.CameraActivity
import com.belralin.photocolloage.ad.InterstitialManager
import com.belralin.photocolloage.photoselector.entity.PhotoModel
import com.belralin.photocolloage.utils.MyGridLayoutManager
import com.kaopiz.kprogresshud.KProgressHUD
import model.FilterItem
import java.io.File
import java.util.Collections

/**
 * Picks photos from the device's pictures: a grid (camera tile first) of the current folder, a
 * tray of the picked photos in pick order, a folder popup and a sort dialog. Done answers
 * RESULT_OK with extra photos, the picked uris as strings.
 */
class PhotoSelectorActivity : BaseActivity() {
    lateinit var binding: Binding
    lateinit var photoAdapter: PhotoSelectorAdapter
    lateinit var pickedAdapter: PhotoGridAdapter
    @JvmField val selection = Selection()

    /** Every picture of the device, newest first. */
    @JvmField var allPhotos = ArrayList<PhotoModel>()

    /** The grid's list (the current folder's pictures); the sort tasks sort it in place. */
    @JvmField var photos = ArrayList<PhotoModel>()
    @JvmField var folders = ArrayList<FilterItem>()
    @JvmField var selectedFolderIndex = 0
    @JvmField var selectedOption = 2
    @JvmField var sortDialog: AlertDialog? = null
    private val dragListener = DragSelectTouchListener()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_photo_selector)
        binding = Binding(this)
        val callback = PhotoSelectorCallback(this)
        photoAdapter = PhotoSelectorAdapter(this, true, callback)
        photoAdapter.callback = callback
        binding.grid.layoutManager = MyGridLayoutManager(this, 3)
        binding.grid.adapter = photoAdapter
        dragListener.selectionRangeListener = PhotoSelectorSelectionListener(this)
        binding.grid.addOnItemTouchListener(dragListener)
        pickedAdapter = PhotoGridAdapter(this, callback)
        binding.picked.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.picked.adapter = pickedAdapter
        binding.folder.setOnClickListener(ClickDispatcher(callback, 7))
        binding.back.setOnClickListener(ViewClickHandler(this, 6))
        binding.sort.setOnClickListener { showSortDialog(this, selectedOption, PhotoDialogClickListener(this)) }
        binding.done.setOnClickListener {
            InterstitialManager.showInterstitial(this, AD_PLACEMENT) { shown -> BooleanCallback(this).invoke(shown) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start too, and again when the camera (or anything else) returns here.
        BackgroundTask(PhotoSelectorRefresher(this), 4).run()
    }

    /** Reads the device's pictures again and shows the current folder's. */
    fun reloadPhotos() {
        allPhotos = loadPhotos(this)
        val byPath = LinkedHashMap<String, FilterItem>()
        val all = FilterItem("", getString(R.string.all_photos))
        all.count = allPhotos.size
        all.cover = allPhotos.firstOrNull()?.path
        for (photo in allPhotos) {
            val parent = File(photo.path).parent ?: ""
            // Newest first, so the first picture of a folder is its cover.
            val folder = byPath.getOrPut(parent) { FilterItem(parent, File(parent).name).also { it.cover = photo.path } }
            folder.count++
        }
        val current = folders.getOrNull(selectedFolderIndex)?.path
        folders = ArrayList(byPath.values)
        folders.add(all)
        Collections.sort(folders, FolderNameComparator())
        selectedFolderIndex = folders.indexOfFirst { it.path == current }.coerceAtLeast(0)
        selectFolder(this, selectedFolderIndex)
    }

    /** Adds [photo] to the tray (TaskRunnable appends it), then runs [then]. */
    fun addPhoto(photo: PhotoModel, then: Runnable) {
        TaskRunnable(2, PhotoSelectorCallback(this), photo).run()
        binding.picked.scrollToPosition(pickedAdapter.photos.size - 1)
        then.run()
    }

    /** Drops from the tray the photos a drag has left again, and redraws their cells. */
    fun refreshSelection() {
        for (path in selection.dropped()) {
            pickedAdapter.removeByFolder(path)
            photoAdapter.refreshSelected(path)
        }
    }

    fun showProgress() {
        progressHud = KProgressHUD.create(this).show()
    }

    fun cancelProgress() {
        hideProgress()
    }

    /** The screen's views. */
    class Binding(activity: PhotoSelectorActivity) {
        val headerBar: View = activity.findViewById(R.id.selector_header_bar)
        val folder: TextView = activity.findViewById(R.id.selector_folder)
        val back: View = activity.findViewById(R.id.selector_back)
        val sort: View = activity.findViewById(R.id.selector_sort)
        val done: View = activity.findViewById(R.id.selector_done)
        val grid: RecyclerView = activity.findViewById(R.id.selector_grid)
        val picked: RecyclerView = activity.findViewById(R.id.selector_picked)
    }

    /**
     * Which paths a drag has picked: state 1 while picked, 0 once the drag has left them again
     * (until [dropped] hands them out).
     */
    class Selection {
        private val states = HashMap<String, Int>()

        fun getState(path: String?): Int = states[path] ?: 0

        fun toggle(path: String?) {
            states[path ?: return] = 1 - getState(path)
        }

        /** Forgets the paths of state 1; a new drag picks anew. */
        fun clear() = states.clear()

        /** The paths left again since the last call. */
        fun dropped(): List<String> {
            val left = states.filterValues { it == 0 }.keys.toList()
            left.forEach { states.remove(it) }
            return left
        }
    }

    /** What the grid, the tray and the folder button report to. */
    class PhotoSelectorCallback(@JvmField val activity: PhotoSelectorActivity) :
        PhotoSelectCallback, PhotoSelectorAdapter.SelectionCallback, PhotoGridAdapter.PhotoGridCallback {

        override fun onPhotoSelect(photo: PhotoModel) {
            activity.addPhoto(photo, Runnable { })
        }

        override fun countOf(path: String): Int = activity.pickedAdapter.countSelected(path)

        override fun onCameraClick() {
            activity.startActivity(Intent(activity, CameraActivity::class.java))
        }

        /** A long press: a drag starts at [position]. */
        override fun onItemLongClick(position: Int) {
            activity.selection.clear()
            activity.dragListener.startSelection(position)
        }

        /** The tray's check mark: that entry leaves the tray. */
        override fun onPhotoClick(photo: PhotoModel, position: Int) {
            if (position < 0) return
            activity.pickedAdapter.photos.removeAt(position)
            activity.pickedAdapter.notifyItemRemoved(position)
            activity.photoAdapter.refreshSelected(photo.path)
        }
    }

    class PhotoSelectorRefresher(@JvmField val activity: PhotoSelectorActivity)

    companion object {
        const val AD_PLACEMENT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        @JvmField
        var selectorCode = 0

        /** Shows folder [index]'s pictures in the grid, in the chosen sort order. */
        @JvmStatic
        fun selectFolder(activity: PhotoSelectorActivity, index: Int) {
            activity.selectedFolderIndex = index
            val folder = activity.folders[index]
            activity.photos = if (folder.path.isEmpty()) ArrayList(activity.allPhotos)
            else ArrayList(activity.allPhotos.filter { File(it.path).parent == folder.path })
            SortPhotosTask(activity, activity.selectedOption).doInBackground(arrayOf<String>())
            activity.photoAdapter.photos = activity.photos
            activity.photoAdapter.notifyDataSetChanged()
            activity.binding.folder.text = folder.name
        }

        /** After the interstitial (shown or not): answers the picked photos. */
        @JvmStatic
        fun finishWithPicked(activity: PhotoSelectorActivity) {
            answerPicked(activity, activity.pickedAdapter.photos)
        }

        /** Answers RESULT_OK with extra photos, the uris of [picked] in order, and closes. */
        fun answerPicked(activity: BaseActivity, picked: List<PhotoModel>) {
            val uris = ArrayList(picked.map { it.uri.toString() })
            activity.setResult(RESULT_OK, Intent().putStringArrayListExtra("photos", uris))
            activity.finish()
        }

        /** The sort dialog: 0 name, 1 size, 2 date. */
        fun showSortDialog(activity: BaseActivity, selected: Int, listener: android.content.DialogInterface.OnClickListener): AlertDialog {
            val dialog = AlertDialog.Builder(activity).setTitle(R.string.sort_title)
                .setSingleChoiceItems(R.array.sort_options, selected, listener).create()
            when (activity) {
                is PhotoSelectorActivity -> activity.sortDialog = dialog
                is CollagePhotoSelectorActivity -> activity.sortDialog = dialog
            }
            dialog.show()
            return dialog
        }

        /** The device's pictures (MediaStore), newest first. */
        fun loadPhotos(context: Context): ArrayList<PhotoModel> {
            val photos = ArrayList<PhotoModel>()
            val columns = arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
            context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)?.use {
                while (it.moveToNext()) {
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
                    photos.add(PhotoModel(it.getString(1), uri, it.getString(2), it.getLong(3), it.getLong(4)))
                }
            }
            Collections.sort(photos, PhotoDateDescComparator())
            return photos
        }
    }
}
