package com.belralin.photocolloage.activities

import android.widget.ImageView
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.callbacks.ActivityCallbackHub
import app.callbacks.ClickDispatcher
import app.callbacks.EditorClickListener
import app.callbacks.DoubleBitmapHandler
import app.segmentation.SegmentationTask
import com.belralin.photocolloage.R
import com.belralin.photocolloage.utils.ColorSeekBar

/**
 * Double exposure: the cut-out of the editor's photo (filesDir/temp_original_bitmap.png) in resultView,
 * with a copy over it in previewView that the colour bar tints (its listener: ActivityCallbackHub(this)).
 * Save ClickDispatcher(this, 2), back EditorClickListener(this, 2).
 */
class DoubleActivity : BaseActivity() {
    var resultView: ImageView? = null
    var previewView: ImageView? = null
    var needsRefresh = false
    var pendingBitmap: Bitmap? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_double)
        resultView = findViewById(R.id.resultView)
        previewView = findViewById(R.id.previewView)
        findViewById<ColorSeekBar>(R.id.doubleColorBar).listener = ActivityCallbackHub(this)
        findViewById<View>(R.id.doubleSave).setOnClickListener(ClickDispatcher(this, 2))
        findViewById<View>(R.id.doubleBack).setOnClickListener(EditorClickListener(this, 2))
        SegmentationTask(DoubleBitmapHandler(this), this).execute()
    }

    /** Shows the pending picture in both views (run once per request by BackgroundTask kind 0; DoubleBitmapHandler posts it). */
    fun refresh() {
        resultView!!.setImageBitmap(pendingBitmap)
        previewView!!.setImageBitmap(pendingBitmap)
    }

    /** Saves the picture as shown, tint included (see CutOutScreens.SaveTask). */
    inner class SaveTask : CutOutScreens.SaveTask(this, "double", { CutOutScreens.shown(findViewById(R.id.doubleFrame), resultView!!) })
}
