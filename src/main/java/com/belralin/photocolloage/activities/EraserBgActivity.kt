/*
 * Sets up the hand-refinement screen: seek bars, undo and redo, the erase and restore tabs, and a
 * done action that runs its work off the main thread. A non-cancelable progress dialog stays up
 * while TaskRunnable(0) prepares the picture on a worker. Dismissing that dialog is what builds
 * the editing views, so eraseView stays null until then. The picture and its size come through the
 * companion fields, which every instance shares.
 */
package com.belralin.photocolloage.activities

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.callbacks.BackgroundTask
import app.callbacks.EraserOffsetSeekListener
import app.callbacks.EraserStrengthSeekListener
import app.callbacks.TaskRunnable
import app.callbacks.tintImage
import app.callbacks.tintText
import com.belralin.photocolloage.R
import com.belralin.photocolloage.eraser.eraser.EraseView

/**
 * Refines a cut-out by hand: strokes erase it or paint the photo back. The picture comes in
 * sourceBitmap; the opener (openFrom) gets the result for request 1024 in the shared result slot.
 * The redo button runs androidx.room.TargetTask(this, 2); done runs app.callbacks.BackgroundTask(this, 1)
 * on a worker after showing loadingView.
 */
class EraserBgActivity : BaseActivity() {
    var loadFailed = false
    var workingBitmap: Bitmap? = null
    var maxWidth = 0
    var maxHeight = 0
    var eraseView: EraseView? = null
    var previewView: ImageView? = null
    var container: ViewGroup? = null
    var mainProgress: SeekBar? = null
    var sideProgress: SeekBar? = null
    var brushProgress: SeekBar? = null
    var loadingView: View? = null
    lateinit var undoButton: ImageView
    lateinit var redoButton: ImageView
    private lateinit var eraseIcon: ImageView
    private lateinit var restoreIcon: ImageView
    private lateinit var eraseText: TextView
    private lateinit var restoreText: TextView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_eraser_bg)
        container = findViewById(R.id.container)
        mainProgress = findViewById(R.id.mainProgress)
        sideProgress = findViewById(R.id.sideProgress)
        brushProgress = findViewById(R.id.brushProgress)
        loadingView = findViewById(R.id.loadingView)
        undoButton = findViewById(R.id.undoButton)
        redoButton = findViewById(R.id.redoButton)
        eraseIcon = findViewById(R.id.eraseIcon)
        restoreIcon = findViewById(R.id.restoreIcon)
        eraseText = findViewById(R.id.eraseText)
        restoreText = findViewById(R.id.restoreText)
        maxWidth = resources.displayMetrics.widthPixels
        maxHeight = resources.displayMetrics.heightPixels

        mainProgress!!.setOnSeekBarChangeListener(EraserOffsetSeekListener(this))
        brushProgress!!.setOnSeekBarChangeListener(EraserStrengthSeekListener(this))
        // Before the dialog is dismissed eraseView is null, so a tap does nothing.
        undoButton.setOnClickListener { eraseView?.undo() }
        redoButton.setOnClickListener { androidx.room.TargetTask(this, 2).run() }
        findViewById<View>(R.id.doneButton).setOnClickListener {
            // loadingView is shown before the thread starts, so it covers the screen while
            // BackgroundTask(this, 1) runs off the main thread.
            loadingView!!.visibility = View.VISIBLE
            Thread(BackgroundTask(this, 1)).start()
        }
        findViewById<View>(R.id.eraseTab).setOnClickListener { selectMode(eraseMode) }
        // Restore passes 0; selectMode treats every mode other than eraseMode as restore.
        findViewById<View>(R.id.restoreTab).setOnClickListener { selectMode(0) }
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }

        // The picture is prepared on a worker; closing the dialog builds the views (EraserDismissListener).
        val dialog = ProgressDialog(this)
        dialog.setMessage(getString(R.string.loading))
        // The user cannot close the dialog by hand. TaskRunnable receives the dialog, and closing
        // it is what triggers the view building.
        dialog.setCancelable(false)
        dialog.setOnDismissListener(app.callbacks.EraserDismissListener(this))
        dialog.show()
        Thread(TaskRunnable(0, this, dialog)).start()
    }

    /** Erase (eraseMode) or restore (any other mode); the chosen tab is tinted as selected. */
    private fun selectMode(mode: Int) {
        // eraseView may still be null, in which case only the tab tints change.
        eraseView?.setMode(mode)
        // The two tints are opposite: mode 1 gives the erase tab the selected colour and the
        // restore tab the unselected one, while mode 0 swaps them.
        val erase = if (mode == eraseMode) R.color.eraser_tab_selected else R.color.eraser_tab_unselected
        val restore = if (mode == eraseMode) R.color.eraser_tab_unselected else R.color.eraser_tab_selected
        tintImage(eraseIcon, this, erase)
        tintText(eraseText, this, erase)
        tintImage(restoreIcon, this, restore)
        tintText(restoreText, this, restore)
    }

    companion object {
        /**
         * Companion fields are shared by every instance and outlive the screen, so sourceBitmap
         * must be set before the screen starts.
         */
        @JvmField var sourceBitmap: Bitmap? = null
        @JvmField var bitmapWidth = 0
        @JvmField var bitmapHeight = 0
        @JvmField var eraseShader: Shader? = null
        /**
         * The mode value passed to EraseView for erasing; the restore tab uses 0.
         */
        const val eraseMode = 1
    }
}
