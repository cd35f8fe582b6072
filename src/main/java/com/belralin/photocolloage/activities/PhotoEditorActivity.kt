/*
 * Hosts the photo editor. It decodes the photo passed in SELECTED_PHOTOS, shows it in
 * binding.photoView, and opens tool panels from two horizontal strips. Panel visibility is the
 * shared state: prepareOverlays, resetPanelState and resetPanels switch the panels, and back
 * either resets an open panel or asks before leaving. Slow work runs in AsyncTask inner classes;
 * FeatureLoadTask, RatioTask and MosaicTask capture the current picture when they are created.
 * Effect screens get that picture through static fields and the stored original, then answer
 * request 900 through ResultSlot.bitmap, which onActivityResult puts back before resetting the
 * panels.
 */
package com.belralin.photocolloage.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ResultSlot
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.TargetTask
import app.adapters.AdjustAdapter
import app.adapters.CropAdapter
import app.adapters.FilterAdapter
import app.adapters.OverlayAdapter
import app.adapters.StickerAdapter
import app.adapters.EffectToolAdapter
import app.adapters.EditorToolAdapter
import app.binding.PhotoEditorBinding
import app.blur.FilterBean
import app.blur.FilterData
import app.filter.BitmapUtils
import app.callbacks.ActivityClickHandler
import app.callbacks.ActivityClickListener
import app.callbacks.BrushSizeSeekBarListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickHandler
import app.callbacks.FilterClickListener
import app.callbacks.FilterSelectListener
import app.callbacks.OpenBorderFromEditorAction
import app.callbacks.OpenDripFromEditorAction
import app.callbacks.OpenNeonFromEditorAction
import app.callbacks.OpenPortraitAction
import app.callbacks.PhotoEditorColorListener
import app.callbacks.PhotoEditorResetAction
import app.colorpicker.ColorPickerDialog
import app.dialog.picker.MosaicDialog
import app.editor.overlay.ActivityBinding
import app.editor.overlay.BrushUndoController
import app.editor.overlay.CropRatio
import app.editor.overlay.EditorHost
import app.gallery.StorageUtils
import app.image.ImageUtils
import app.listeners.OverlayListener
import app.overlay.DrawableSticker
import app.storage.CutOutFiles
import com.appsflyer.internal.HomePermissionErrorListener
import com.belralin.photocolloage.R
import com.belralin.photocolloage.tools.ToolEditor

/**
 * The photo editor: the picture (binding.photoView), the main tool strip, the effects strip and the
 * panels the tools open. Sticker, text and brush tools act through the same strip and panels.
 */
class PhotoEditorActivity : BaseActivity(), EditorToolAdapter.OnToolSelectedListener, EffectToolAdapter.OnToolSelectedListener,
    FilterSelectListener, OverlayListener, EditorHost, StickerAdapter.StickerListener {

    companion object {
        @JvmField
        var initFlag = 0

        /** The longest side a picked photo is decoded at. */
        private const val MAX_SIDE = 1920f
    }

    /** The effect screen the effects strip opens through FeatureLoadTask. */
    enum class FEATURES { OVERLAY, BODY, WING, BG_CHANGE, BORDER, DOUBLE, ART, DRIP }

    lateinit var binding: PhotoEditorBinding
    lateinit var brushUndoController: BrushUndoController
    lateinit var stickerLoader: ActivityBinding
    /**
     * The active tool; it is set back to NONE by cancelEditing and after every answer to request
     * 900.
     */
    var currentTool = ToolEditor.NONE
    /**
     * Selects which effect screen FeatureLoadTask feeds and opens; the task reads it while
     * running, so it has to be set before execute.
     */
    var feature: FEATURES? = null
    /**
     * The adjust list currently shown; while it is null, the adjust bar does nothing.
     */
    var adjustAdapter: AdjustAdapter? = null
    var lastClickTime = 0L
    val clickInterval = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The brush controller works on the photo view and reports back to this activity as its
        // EditorHost.
        brushUndoController = BrushUndoController(BrushUndoController.EditorViews(this, binding.photoView))
        brushUndoController.host = this
        stickerLoader = ActivityBinding(this, binding)
        binding.toolsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.toolsList.adapter = EditorToolAdapter(this)
        binding.bottomToolbar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomToolbar.adapter = EffectToolAdapter(this)
        binding.filterList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.adjustSeekBar.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Each move stores the progress as the selected item's intensity and then
                // reapplies the whole adapter config, so the other items' intensities stay in
                // effect.
                val adapter = adjustAdapter ?: return
                adapter.items[adapter.selectedPosition].intensity = progress
                binding.photoView.setFilterEffect(adapter.currentConfig())
            }
        })
        binding.intensitySeekBar.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is turned into a fraction: 50 gives 0.5 and 100 gives 1.0.
                binding.photoView.glSurfaceView.setFilterIntensity(progress / 100f)
            }
        })
        binding.colorSlider.listener = PhotoEditorColorListener(this)
        binding.closeButton.setOnClickListener { showExitDialog() }
        binding.undoButton.setOnClickListener { brushUndoController.undo() }
        binding.saveButton.setOnClickListener(ClickActionListener(this, 1))
        binding.zoomButton.setOnClickListener(ActivityClickHandler(this, 3))
        binding.rotateButton.setOnClickListener(ActivityClickListener(this, 1))
        findViewById<View>(R.id.colorPickerButton).setOnClickListener(ClickHandler(this, 1))
        binding.sizeSeek.setOnSeekBarChangeListener(BrushSizeSeekBarListener(this))
        loadSelectedImage()
    }

    /** Shows the picked photo (extra SELECTED_PHOTOS) as the picture. */
    fun loadSelectedImage() {
        // If the extra is missing or decoding fails, the method returns quietly and the view keeps
        // no picture.
        val uri = intent.getParcelableExtra<Uri>("SELECTED_PHOTOS") ?: return
        // Both sides are bounded by MAX_SIDE, so a large camera photo is scaled down before it
        // reaches the view.
        val bitmap = ImageUtils.decodeScaledBitmap(this, uri, MAX_SIDE, MAX_SIDE) ?: return
        binding.photoView.setImageSource(bitmap)
        // Posted to the editor view, so it runs on the UI thread after the current work and after
        // the image source is set.
        binding.editorView.post(TargetTask(this, 3))
    }

    /** A sticker picked in the sticker panel goes on the picture. */
    override fun onStickerSelected(bitmap: Bitmap) {
        binding.photoView.addSticker(DrawableSticker(BitmapDrawable(resources, bitmap)))
    }

    fun setLoading(loading: Boolean) {
        binding.progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onFilterSelected(position: Int) {
        // The position indexes FilterBean.rules directly, so the filter list's order has to match
        // that list.
        binding.photoView.setFilterEffect(FilterBean.rules[position])
    }

    /** A locked filter: its purchase is offered, nothing is applied. */
    fun loadIAP(adapter: FilterAdapter, position: Int) {
        // The locked filter is named from FilterBean.items and the picture stays unchanged.
        Toast.makeText(this, getString(R.string.filter_locked, FilterBean.items[position].name), Toast.LENGTH_LONG).show()
    }

    /** The brush's colour, from the colour slider or the colour picker. */
    fun applyColor(color: Int) {
        brushUndoController.brushView!!.paint!!.color = color
    }

    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        // The view starts one view-height below its place and slides up into it over 200 ms.
        view.startAnimation(TranslateAnimation(0f, 0f, view.height.toFloat(), 0f).apply { duration = 200 })
    }

    fun slideDown(view: View) {
        // Hides the view at once, with no animation.
        view.visibility = View.GONE
    }

    /** Opens the filter panel for the overlay strip, with its intensity bar. */
    fun prepareOverlays() {
        // The adjust and brush panels are hidden first so only the filter panel shows; the top bar
        // and effects strip stay hidden while it is open.
        resetPanelState()
        binding.intensitySeekBar.visibility = View.VISIBLE
        slideUp(binding.filterPanel)
        slideDown(binding.topPanel)
        binding.bottomToolbar.visibility = View.GONE
    }

    fun hideOverlays() {
        binding.intensitySeekBar.visibility = View.GONE
    }

    /** Before the brush: no filter panel, no sticker selected. */
    fun clearEditorState() {
        binding.filterPanel.visibility = View.GONE
        binding.photoView.currentSticker = null
    }

    /** Hides the panels a tool shows inside the filter and brush areas. */
    fun resetPanelState() {
        binding.adjustPanel.visibility = View.GONE
        binding.brushPanel.visibility = View.GONE
    }

    /** Back to the start: tool strip and top bar shown, every tool panel hidden, the picture above the strip. */
    fun resetPanels() {
        resetPanelState()
        hideOverlays()
        binding.filterPanel.visibility = View.GONE
        binding.stickerPanel.visibility = View.GONE
        binding.bottomToolbar.visibility = View.GONE
        binding.topPanel.visibility = View.VISIBLE
        binding.bottomPanel.visibility = View.VISIBLE
        binding.toolsPanel.visibility = View.VISIBLE
        // Clone-then-apply keeps every other constraint of the root layout and only reattaches the
        // picture's bottom to the top of the bottom panel, so the picture sits above the restored
        // strip.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.connect(binding.editorView.id, ConstraintSet.BOTTOM, binding.bottomPanel.id, ConstraintSet.TOP)
        constraintSet.applyTo(binding.rootLayout)
    }

    /** Leaves the current tool: no sticker selected, no tool. */
    fun cancelEditing() {
        binding.photoView.currentSticker = null
        currentTool = ToolEditor.NONE
    }

    fun refreshToolbar() {
        binding.toolsList.adapter?.notifyDataSetChanged()
    }

    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.findViewById<View>(R.id.exitConfirm).setOnClickListener(FilterClickListener(0, this, dialog))
        // Cancel only dismisses the dialog; the editor state is left untouched.
        dialog.findViewById<View>(R.id.exitCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Back closes an open tool panel; otherwise it asks before leaving the editor. */
    override fun onBackPressed() {
        // Only these three panels count, so an open adjust panel or a selected sticker on its own
        // leads to the exit dialog.
        if (listOf(binding.filterPanel, binding.stickerPanel, binding.brushPanel).any { it.visibility == View.VISIBLE }) {
            PhotoEditorResetAction(this).invoke()
        } else {
            showExitDialog()
        }
    }

    /** The effect screens (request 900) answer with their picture in ResultSlot.bitmap. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes go to the base class only.
        if (requestCode != 900) return
        val result = ResultSlot.bitmap
        // A cancelled screen, or one that left ResultSlot empty, keeps the current picture; the
        // panels and the tool are reset in either case.
        if (resultCode == RESULT_OK && result != null) binding.photoView.setImageSource(result)
        resetPanels()
        currentTool = ToolEditor.NONE
    }

    /**
     * Lets each seek bar override only onProgressChanged.
     */
    private abstract class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /** Fills the overlay strip with the overlay textures. */
    inner class OverlayLoadTask : AsyncTask<Void, Void, ArrayList<Bitmap>>() {
        override fun doInBackground(vararg params: Void?): ArrayList<Bitmap> {
            val thumbnails = ArrayList<Bitmap>()
            // Textures are decoded in overlay order, so thumbnail i belongs to
            // FilterData.overlays[i]; use closes each asset stream even if decoding throws.
            for (overlay in FilterData.overlays) {
                assets.open(overlay.texture).use { thumbnails.add(BitmapFactory.decodeStream(it)) }
            }
            return thumbnails
        }

        override fun onPostExecute(result: ArrayList<Bitmap>) {
            // Runs on the UI thread and replaces whatever list filterList showed before.
            binding.filterList.adapter =
                OverlayAdapter(result, this@PhotoEditorActivity, this@PhotoEditorActivity, FilterData.overlays)
        }
    }

    /** Hands the picture to the effect screen of `feature` (and writes the cut-out input), then opens it. */
    inner class FeatureLoadTask : AsyncTask<Void, Void, Unit>() {
        /**
         * Captured when the task object is created, so edits made while the task runs are not
         * sent.
         */
        private val picture = binding.photoView.currentBitmap

        override fun onPreExecute() {
            setLoading(true)
        }

        override fun doInBackground(vararg params: Void?) {
            // Each screen reads its input from its own static field; DOUBLE and OVERLAY set none
            // here.
            when (feature) {
                FEATURES.DRIP -> DripActivity.sourceBitmap = picture
                FEATURES.WING -> NeonActivity.previewBitmap = picture
                FEATURES.BORDER -> BorderActivity.bitmap = picture
                FEATURES.ART -> PortraitActivity.sourceBitmap = picture
                FEATURES.BG_CHANGE -> RemoveBgActivity.sourceBitmap = picture
                FEATURES.BODY -> BodyActivity.sourceBitmap = picture
                else -> {}
            }
            // The original is stored for every feature, in the background, before any screen
            // opens.
            CutOutFiles.storeOriginal(this@PhotoEditorActivity, picture)
        }

        override fun onPostExecute(result: Unit) {
            setLoading(false)
            val editor = this@PhotoEditorActivity
            // OVERLAY opens nothing here; BG_CHANGE, BODY and DOUBLE open through openFromEditor.
            when (feature) {
                FEATURES.DRIP -> OpenDripFromEditorAction(editor).invoke()
                FEATURES.WING -> OpenNeonFromEditorAction(editor).invoke()
                FEATURES.BORDER -> OpenBorderFromEditorAction(editor).invoke()
                FEATURES.ART -> OpenPortraitAction(editor).invoke()
                FEATURES.BG_CHANGE -> openFromEditor(RemoveBgActivity::class.java)
                FEATURES.BODY -> openFromEditor(BodyActivity::class.java)
                FEATURES.DOUBLE -> openFromEditor(DoubleActivity::class.java)
                else -> {}
            }
        }

        private fun openFromEditor(screen: Class<*>) {
            // 900 is the request code onActivityResult handles, and openFrom tells the screen it
            // was opened from the editor.
            startActivityForResult(Intent(this@PhotoEditorActivity, screen).putExtra("openFrom", "openFromEditor"), 900)
        }
    }

    /**
     * The ratio tool: a blurred copy of the picture fills a canvas of the chosen ratio, and the picture
     * sits in its middle.
     */
    inner class RatioTask : AsyncTask<Void, Void, Bitmap?>(), CropAdapter.CropSelectListener {
        /**
         * Captured once, so every ratio pick starts again from this picture rather than from the
         * last result.
         */
        private val picture = binding.photoView.currentBitmap
        private var blurred: Bitmap? = null

        override fun doInBackground(vararg params: Void?): Bitmap? {
            val source = picture ?: return null
            // Blurred only once, so every later ratio pick reuses the same backdrop.
            return BitmapUtils.blur(source, 16)
        }

        override fun onPostExecute(result: Bitmap?) {
            // If the picture or the blur is null, the panel stays closed and no ratios are
            // offered.
            blurred = result ?: return
            binding.filterList.adapter = CropAdapter(1).also { it.listener = this }
            resetPanelState()
            hideOverlays()
            slideUp(binding.filterPanel)
        }

        override fun onRatioSelected(cropRatio: CropRatio) {
            val source = picture!!
            val back = blurred!!
            // wide means the picture is at least as wide as the ratio, so the canvas keeps its
            // width and grows in height; otherwise it keeps its height and grows in width. For
            // example, a 1000x800 picture at 9:16 gives 16000 >= 7200, so the width is 1000 and
            // the height is 1000*16/9 = 1777 (integer division).
            val wide = source.width * cropRatio.y >= source.height * cropRatio.x
            val width = if (wide) source.width else source.height * cropRatio.x / cropRatio.y
            val height = if (wide) source.width * cropRatio.y / cropRatio.x else source.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // The blurred copy is scaled by the larger of the two factors so it covers the whole
            // canvas; it is centred, and any overflow is cut off at the edges.
            val scale = maxOf(width / back.width.toFloat(), height / back.height.toFloat())
            val bw = back.width * scale
            val bh = back.height * scale
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(back, null, RectF((width - bw) / 2, (height - bh) / 2, (width + bw) / 2, (height + bh) / 2), paint)
            // The picture is drawn at its own size and centred; in the 9:16 example, left is 0 and
            // top is (1777-800)/2 = 488.
            val left = (width - source.width) / 2
            val top = (height - source.height) / 2
            canvas.drawBitmap(source, null, Rect(left, top, left + source.width, top + source.height), paint)
            binding.photoView.setImageSource(result)
        }
    }

    /** Makes the pixelated copy of the picture and opens the mosaic tool with it. */
    inner class MosaicTask : AsyncTask<Void, Void, Bitmap?>() {
        private val picture = binding.photoView.currentBitmap

        override fun doInBackground(vararg params: Void?): Bitmap? {
            val source = picture ?: return null
            val w = source.width
            val h = source.height
            // A block is about a thirtieth of the longer side and at least 1 px: a 1200x900
            // picture gets 40 px blocks, 30 across and 23 down, with the last row clipped to 20
            // px.
            val block = maxOf(1, maxOf(w, h) / 30)
            val pixels = IntArray(w * h)
            source.getPixels(pixels, 0, w, 0, 0, w, h)
            for (by in 0 until h step block) for (bx in 0 until w step block) {
                // Edge blocks are clipped to the bitmap, so n counts only the pixels that were
                // actually summed.
                val ex = minOf(bx + block, w)
                val ey = minOf(by + block, h)
                var a = 0L; var r = 0L; var g = 0L; var b = 0L
                for (y in by until ey) for (x in bx until ex) {
                    val p = pixels[y * w + x]
                    // Channels are summed as Long so large blocks cannot overflow, and ushr keeps
                    // the alpha channel in the range 0-255.
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                val n = (ex - bx) * (ey - by)
                // Each channel's mean is shifted back into place, giving one ARGB colour for the
                // whole block.
                val average = ((a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)).toInt()
                // Every row of the block is filled with that colour, but only within the block's
                // own columns.
                for (y in by until ey) pixels.fill(average, y * w + bx, y * w + ex)
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        }

        override fun onPostExecute(result: Bitmap?) {
            val mosaic = result ?: return
            MosaicDialog().apply {
                // The dialog receives both the original and the mosaic, plus this editor.
                sourceBitmap = picture
                mosaicImage = mosaic
                editor = this@PhotoEditorActivity
            }.show(supportFragmentManager, "MosaicFragment")
        }
    }

    /** Saves the picture as shown (strokes and stickers included) and opens the share screen with its path. */
    inner class ExportTask : AsyncTask<Void, Void, String?>() {
        private var picture: Bitmap? = null

        override fun onPreExecute() {
            setLoading(true)
            binding.photoView.currentSticker = null
            // picture is set only by this callback; if it has not arrived when doInBackground
            // runs, nothing is saved, loading ends and no share screen opens.
            brushUndoController.saveCroppedBitmap(object : HomePermissionErrorListener() {
                override fun onBitmap(bitmap: Bitmap) {
                    picture = bitmap
                }
            })
        }

        override fun doInBackground(vararg params: Void?): String? {
            val bitmap = picture ?: return null
            // The file is named from the current time in milliseconds, and the share screen
            // receives the saved file's absolute path.
            return StorageUtils.savePicture(bitmap, "Photo_" + System.currentTimeMillis() + ".png").absolutePath
        }

        override fun onPostExecute(result: String?) {
            setLoading(false)
            if (result == null) return
            startActivity(Intent(this@PhotoEditorActivity, ShareActivity::class.java).putExtra("path", result))
        }
    }

    /** Hears the colour picker. */
    inner class ColorListener : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {
            // Colours from the picker reach the brush paint through applyColor.
            applyColor(color)
        }
    }
}
