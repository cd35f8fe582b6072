package com.belralin.photocolloage.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ResultSlot
import androidx.room.TargetTask
import app.callbacks.ActivityClickHandler
import app.callbacks.ActivityClickListener
import app.callbacks.BackClickListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickDispatcher
import app.callbacks.PortraitBitmapCallback
import app.colorpicker.ColorPickerDialog
import app.segmentation.SegmentationTask
import com.belralin.photocolloage.R

/**
 * Puts a colour behind the cut-out of the photo in sourceBitmap (filesDir/temp_original_bitmap.png).
 * Its buttons take the shared dispatchers: tab 1 ActivityClickListener(this, 2), colour
 * ActivityClickHandler(this, 4), eraser ClickActionListener(this, 2), save ClickDispatcher(this, 3),
 * back BackClickListener(this, 3); after layout androidx.room.TargetTask(this, 4).
 */
class PortraitActivity : BaseActivity() {
    var portraitBitmap: Bitmap? = null
    var previewImage: ImageView? = null
    var loadingView: View? = null
    val contentView: View? get() = findViewById(R.id.portraitFrame)
    var firstIcon: ImageView? = null
    var secondIcon: ImageView? = null
    var thirdIcon: ImageView? = null
    var firstLabel: TextView? = null
    var secondLabel: TextView? = null
    var thirdLabel: TextView? = null
    var selectedPanel: View? = null
    var otherPanel: View? = null
    /** The cut-out (what the eraser refines). */
    val bitmap: Bitmap? get() = portraitBitmap
    /** True while a save runs. */
    var isProcessing = false
    var lastClickTime: Long = 0
    val clickInterval: Long = 1000
    var backgroundColor: Int? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_portrait)
        previewImage = findViewById(R.id.previewImage)
        loadingView = findViewById(R.id.portraitLoading)
        firstIcon = findViewById(R.id.firstIcon)
        secondIcon = findViewById(R.id.secondIcon)
        thirdIcon = findViewById(R.id.thirdIcon)
        firstLabel = findViewById(R.id.firstLabel)
        secondLabel = findViewById(R.id.secondLabel)
        thirdLabel = findViewById(R.id.thirdLabel)
        selectedPanel = findViewById(R.id.selectedPanel)
        otherPanel = findViewById(R.id.otherPanel)
        findViewById<View>(R.id.firstTab).setOnClickListener(ActivityClickListener(this, 2))
        // The eraser tab shows the other panel, with the eraser button.
        findViewById<View>(R.id.secondTab).setOnClickListener {
            selectedPanel!!.visibility = View.GONE
            otherPanel!!.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.portraitColor).setOnClickListener(ActivityClickHandler(this, 4))
        findViewById<View>(R.id.portraitEraser).setOnClickListener(ClickActionListener(this, 2))
        findViewById<View>(R.id.portraitSave).setOnClickListener(ClickDispatcher(this, 3))
        findViewById<View>(R.id.portraitBack).setOnClickListener(BackClickListener(this, 3))
        TargetTask(this, 4).run()
        SegmentationTask(PortraitBitmapCallback(this), this).execute()
    }

    /** Shows the cut-out over the chosen background colour (or alone). */
    fun showPortrait() {
        val cutOut = portraitBitmap ?: return
        previewImage!!.setImageBitmap(CutOutScreens.compose(cutOut, fill = backgroundColor))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The eraser leaves the refined cut-out in the shared result slot.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK && ResultSlot.bitmap != null) {
            portraitBitmap = ResultSlot.bitmap
            showPortrait()
        }
    }

    /** Saves the picture as shown (see CutOutScreens.SaveTask); isProcessing holds while it runs. */
    inner class SaveTask : CutOutScreens.SaveTask(this, "portrait", { CutOutScreens.shown(contentView!!, previewImage!!) }) {
        override fun onPreExecute() {
            isProcessing = true
            super.onPreExecute()
        }

        override fun onPostExecute(path: String?) {
            isProcessing = false
            super.onPostExecute(path)
        }
    }

    /** The colour picked in the colour dialog fills the background behind the cut-out. */
    class PortraitCallback(private val activity: PortraitActivity) : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {
            activity.backgroundColor = color
            activity.showPortrait()
        }
    }

    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
        @JvmField
        var placeholderBitmap: Bitmap? = null
    }
}
