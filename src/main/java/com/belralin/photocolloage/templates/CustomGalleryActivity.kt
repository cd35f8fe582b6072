/*
 * Scans external storage on a background thread for folders holding pictures, lists them as
 * albums, and shows a tapped album's pictures in a four-column grid. Tapping a picture appends it
 * to pickedItems and adds a thumbnail to the tray. Done returns each picked item's coverUri as a
 * result list, which PickContract parses for the caller. The scan writes only foundAlbums, and
 * showAlbums copies that into albums, the list the album adapter reads. openAlbum refills
 * albumItems, the list the grid adapter reads.
 */
package com.belralin.photocolloage.templates

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogActionListener
import app.callbacks.PostRunnable
import app.gallery.AlbumAdapter
import app.gallery.AlbumItem
import app.gallery.FileCallback
import app.gallery.GalleryAdapter
import app.gallery.OnIndexChangedListener
import app.gallery.RemoveItemClickListener
import app.gallery.SortDialogListener
import com.belralin.photocolloage.R
import com.bumptech.glide.Glide
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.util.Locale

/**
 * The app's gallery: the folders of external storage that hold pictures, the photos of the one
 * tapped, and a tray of the photos picked; done hands the tray's Uris back.
 */
class CustomGalleryActivity : AppCompatActivity() {
    var trayContainer: ViewGroup? = null
    val pickedItems: MutableList<AlbumItem> = ArrayList()
    var sortMode = 0
    /** The photos of the open album. */
    val albumItems = ArrayList<AlbumItem?>()
    val albums = ArrayList<AlbumItem?>()
    /**
     * Filled only by findAlbums on the scan thread; showAlbums copies it into albums.
     */
    private val foundAlbums = ArrayList<AlbumItem?>()
    var sortDialog: Dialog? = null
    /** The same sort choice as a dialog answering app.callbacks.DialogActionListener(this, 2). */
    var sortChoiceDialog: Dialog? = null
    var loadingDialog: Dialog? = null
    @JvmField
    var selection = 0
    lateinit var albumAdapter: AlbumAdapter
    lateinit var galleryAdapter: GalleryAdapter
    private lateinit var albumList: RecyclerView
    private lateinit var photoGrid: RecyclerView
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_gallery)
        albumAdapter = AlbumAdapter(this, albums)
        albumAdapter.listener = OnIndexChangedListener { openAlbum(it) }
        galleryAdapter = GalleryAdapter(this, albumItems)
        galleryAdapter.listener = FileCallback { addToTray(it) }
        albumList = findViewById(R.id.album_list)
        albumList.layoutManager = LinearLayoutManager(this)
        albumList.adapter = albumAdapter
        photoGrid = findViewById(R.id.photo_grid)
        photoGrid.layoutManager = GridLayoutManager(this, 4)
        photoGrid.adapter = galleryAdapter
        trayContainer = findViewById(R.id.tray_container)
        val choices = arrayOf(getString(R.string.sort_name), getString(R.string.sort_modified), getString(R.string.sort_added))
        sortDialog = AlertDialog.Builder(this).setTitle(R.string.gallery_sort).setItems(choices, SortDialogListener(this)).create()
        // Reads selection once, here, as the checked row.
        sortChoiceDialog = AlertDialog.Builder(this).setTitle(R.string.gallery_sort).setSingleChoiceItems(choices, selection, DialogActionListener(this, 2)).create()
        loadingDialog = Dialog(this).apply { setContentView(ProgressBar(context)) }
        findViewById<View>(R.id.sort_btn).setOnClickListener { sortDialog!!.show() }
        findViewById<View>(R.id.done_btn).setOnClickListener { finishWithPicked() }
        // Runs once here so the count reads zero before any pick.
        updateLayout()
        // The scan walks the whole external storage tree, so it runs off the main thread;
        // PostRunnable runs only after findAlbums has returned.
        Thread {
            findAlbums(Environment.getExternalStorageDirectory())
            PostRunnable(1, handler, this).run()
        }.start()
    }

    private fun isPicture(file: File): Boolean {
        // Locale.ENGLISH fixes the lowercasing whatever the device locale, so IMG.JPG matches
        // .jpg.
        val name = file.name.lowercase(Locale.ENGLISH)
        return file.isFile && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))
    }

    /** Each folder below [dir] that holds pictures is an album, its first picture the cover. */
    private fun findAlbums(dir: File) {
        // listFiles gives null for an unreadable folder or a non-directory, which ends that
        // branch.
        val files = dir.listFiles() ?: return
        // The cover is the picture whose name sorts first: of b.png and a.jpg, it is a.jpg.
        val first = files.filter { isPicture(it) }.minByOrNull { it.name }
        if (first != null) foundAlbums.add(AlbumItem(dir.name, dir.absolutePath, Uri.fromFile(first)))
        // Folders whose names start with a dot are not searched, and neither are their subfolders.
        for (file in files) if (file.isDirectory && !file.name.startsWith(".")) findAlbums(file)
    }

    fun showAlbums() {
        albums.clear()
        albums.addAll(foundAlbums)
        albumAdapter.notifyDataSetChanged()
    }

    fun openAlbum(index: Int) {
        albumItems.clear()
        // Lists only that folder, not its subfolders, in listFiles order; an unreadable folder
        // gives an empty grid.
        val files = File(albums[index]!!.path!!).listFiles() ?: emptyArray()
        for (file in files) if (isPicture(file)) albumItems.add(AlbumItem(file.name, file.absolutePath, Uri.fromFile(file)))
        galleryAdapter.notifyDataSetChanged()
        // Swapping visibility is the only navigation here; onBackPressed swaps it back.
        albumList.visibility = View.GONE
        photoGrid.visibility = View.VISIBLE
    }

    fun addToTray(item: AlbumItem) {
        // There is no duplicate check, so tapping a photo twice adds it twice.
        pickedItems.add(item)
        // Inflated against the tray for its layout params, then added by hand below.
        val view = layoutInflater.inflate(R.layout.item_gallery_tray, trayContainer, false)
        Glide.with(this).load(item.path).into(view.findViewById<ImageView>(R.id.gallery_tray_image))
        view.findViewById<View>(R.id.gallery_tray_remove).setOnClickListener(RemoveItemClickListener(this, view, item))
        trayContainer!!.addView(view)
        updateLayout()
    }

    /** Shows how many photos the tray holds. */
    fun updateLayout() {
        findViewById<TextView>(R.id.picked_count).text = getString(R.string.picked_count, pickedItems.size)
    }

    fun refreshAlbums() {
        galleryAdapter.notifyDataSetChanged()
    }

    /** Applies sort [which]: 0 name (Z to A), 1 newest modified, 2 date added. */
    fun applySort(which: Int) {
        // Needs onCreate to have run, since sortDialog is passed as the dialog to the listener.
        SortDialogListener(this).onClick(sortDialog!!, which)
    }

    private fun finishWithPicked() {
        val uris = ArrayList<Uri>()
        // Returns each picked item's coverUri in pick order.
        for (item in pickedItems) uris.add(item.coverUri!!)
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_PICKED, uris))
        finish()
    }

    override fun onBackPressed() {
        // Back from a photo grid returns to the album list; only from the list does it leave.
        if (photoGrid.visibility == View.VISIBLE) {
            photoGrid.visibility = View.GONE
            albumList.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    /** Starts this gallery; its result is the picked photos' Uris (none when cancelled). */
    class PickContract : ActivityResultContract<Unit, List<Uri>>() {
        override fun createIntent(context: Context, input: Unit) = Intent(context, CustomGalleryActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableArrayListExtra<Uri>(EXTRA_PICKED) ?: emptyList() else emptyList()
    }

    object FileTimes {
        /** When the file was added: its creation time, else its modification time. */
        @JvmStatic
        fun getTime(file: File): Long = try {
            // If reading the attributes throws an Exception, the last-modified time is used
            // instead.
            Files.readAttributes(file.toPath(), BasicFileAttributes::class.java).creationTime().toMillis()
        } catch (e: Exception) {
            file.lastModified()
        }
    }

    companion object {
        @JvmField
        var flag = 0
        /**
         * The key under which the Uri list travels from finishWithPicked to PickContract.
         */
        const val EXTRA_PICKED = "picked_uris"
    }
}
