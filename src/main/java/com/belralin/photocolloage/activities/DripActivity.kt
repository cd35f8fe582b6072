/*
 * Shows the cut-out of the source photo with a drip style under it and, behind that, an optional
 * picked background, then saves the result. SegmentationTask with DripBitmapCallback prepares the
 * cut-out, and until resultBitmap holds it drawDrip draws nothing. A style tap sets dripIndex and
 * a colour pick sets dripColor, and each rebuilds the picture in imageView through
 * CutOutScreens.compose. A gallery pick arrives in onActivityResult and goes into dripView, which
 * can then be dragged. Saving captures flipView, so the background and any flip are kept in the
 * file.
 */
package com.belralin.photocolloage.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BackgroundAdapter
import app.adapters.DripAdapter
import app.callbacks.ActivityClickHandler
import app.callbacks.ActivityClickListener
import app.callbacks.DripBitmapCallback
import app.callbacks.ToolClickListener
import app.callbacks.ViewClickHandler
import app.callbacks.ViewDispatchListener
import app.colorpicker.ColorPickerDialog
import app.image.BitmapAssets
import app.segmentation.SegmentationTask
import app.touch.ActivityTouchListener
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.editor.DripView

/**
 * Puts a drip under the cut-out of the photo in sourceBitmap (filesDir/temp_original_bitmap.png): a
 * style in the drip colour, a background (preset or picked) that can be dragged, a flip. Its buttons
 * take the shared dispatchers: back ActivityClickListener(this, 0), background tab
 * ActivityClickHandler(this, 1), gallery ToolClickListener(this, 0), colour ViewDispatchListener(this, 0),
 * flip ViewClickHandler(this, 0).
 */
class DripActivity : BaseActivity() {
    var resultBitmap: Bitmap? = null
    var imageView: ImageView? = null
    var progressView: View? = null
    lateinit var flipView: View
    var dripView: DripView? = null
    var dripAdapter: DripAdapter? = null
    var backgroundAdapter: BackgroundAdapter? = null
    var backgroundIcon: ImageView? = null
    var styleIcon: ImageView? = null
    var colorIcon: ImageView? = null
    var backgroundText: TextView? = null
    var styleText: TextView? = null
    var colorText: TextView? = null
    var backgroundLayout: View? = null
    var styleLayout: View? = null
    var colorLayout: View? = null
    /**
     * Passed to compose as the SRC_IN tint, so the style's shape is drawn in this colour; the
     * colour stays when the style changes and each drawDrip applies it again.
     */
    var dripColor = Color.parseColor("#0090FF")
    /**
     * -1 means no style yet: getOrNull(-1) gives null, so drawDrip returns before drawing.
     */
    var dripIndex = -1

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_drip)
        imageView = findViewById(R.id.dripImage)
        progressView = findViewById(R.id.dripProgress)
        flipView = findViewById(R.id.dripFrame)
        dripView = findViewById(R.id.dripView)
        backgroundIcon = findViewById(R.id.backgroundIcon)
        styleIcon = findViewById(R.id.styleIcon)
        colorIcon = findViewById(R.id.colorIcon)
        backgroundText = findViewById(R.id.backgroundText)
        styleText = findViewById(R.id.styleText)
        colorText = findViewById(R.id.colorText)
        backgroundLayout = findViewById(R.id.dripBackgroundLayout)
        styleLayout = findViewById(R.id.dripStyleLayout)
        colorLayout = findViewById(R.id.dripColorLayout)
        // The task reads the shown picture in onPreExecute, on the main thread, before writing it
        // on a worker.
        findViewById<View>(R.id.dripSave).setOnClickListener { SaveTask().execute() }
        findViewById<View>(R.id.dripBack).setOnClickListener(ActivityClickListener(this, 0))
        findViewById<View>(R.id.backgroundTab).setOnClickListener(ActivityClickHandler(this, 1))
        findViewById<View>(R.id.dripGallery).setOnClickListener(ToolClickListener(this, 0))
        findViewById<View>(R.id.dripColorButton).setOnClickListener(ViewDispatchListener(this, 0))
        findViewById<View>(R.id.dripFlip).setOnClickListener(ViewClickHandler(this, 0))
        // The style and colour tabs show their own panel (the colour panel holds the colour button).
        findViewById<View>(R.id.styleTab).setOnClickListener { showPanel(styleLayout) }
        findViewById<View>(R.id.colorTab).setOnClickListener { showPanel(colorLayout) }
        dripAdapter = DripAdapter(this).also { it.activity = this }
        backgroundAdapter = BackgroundAdapter(this).also { it.activity = this }
        list(R.id.dripStyleList, dripAdapter!!)
        list(R.id.dripBackgroundList, backgroundAdapter!!)
        // Both lists get the same names from filesDir/drip, read only after this load finishes;
        // the adapters are told to redraw because their lists changed in place.
        BitmapAssets.loadAsync(this, "drip") {
            val names = CutOutScreens.names(this, "drip")
            dripAdapter!!.paths.addAll(names)
            backgroundAdapter!!.paths.addAll(names)
            dripAdapter!!.notifyDataSetChanged()
            backgroundAdapter!!.notifyDataSetChanged()
        }
        SegmentationTask(DripBitmapCallback(this), this).execute()
    }

    private fun list(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    /**
     * The passed panel is shown and the other two are hidden; the match is by reference.
     */
    private fun showPanel(panel: View?) {
        for (layout in listOf(styleLayout, backgroundLayout, colorLayout)) layout!!.visibility = if (layout == panel) View.VISIBLE else View.GONE
    }

    /** Draws drip style i (drip/<name>.webp, in the drip colour) under the cut-out. */
    fun onDripSelected(i: Int) {
        dripIndex = i
        drawDrip()
    }

    /**
     * Loads the style file again on each call and composes it under the cut-out. It returns
     * quietly when there is no cut-out yet or when dripIndex is outside the loaded names: index 2
     * with five names takes the third name, while index 2 before the list loads draws nothing.
     */
    private fun drawDrip() {
        val cutOut = resultBitmap ?: return
        val name = dripAdapter!!.paths.getOrNull(dripIndex) ?: return
        val style = BitmapAssets.loadBitmap(this, "drip/$name.webp")
        imageView!!.setImageBitmap(CutOutScreens.compose(cutOut, style, dripColor))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the gallery pick (request 20) answered with RESULT_OK is handled; anything else is
        // ignored.
        if (requestCode != 20 || resultCode != Activity.RESULT_OK) return
        try {
            // A missing Uri or an undecodable stream makes a !! throw, which lands in the catch
            // and shows the error toast.
            val picked = contentResolver.openInputStream(data!!.data!!).use { BitmapFactory.decodeStream(it) }
            dripView!!.setImageBitmap(picked!!)
            // Dragging is enabled only once a background picture is set.
            dripView!!.setOnTouchListener(ActivityTouchListener(this, true))
        } catch (e: Exception) {
            ToastUtils.showMessageOnUiThread(this, getString(R.string.error_message))
        }
    }

    /** Saves the picture as shown (see CutOutScreens.SaveTask). */
    inner class SaveTask : CutOutScreens.SaveTask(this, "drip", { CutOutScreens.shown(flipView, imageView!!) })

    /** The colour picked in the colour dialog becomes the drip colour. */
    class ColorPickListener(private val activity: DripActivity) : ColorPickerDialog.OnColorPickedListener {
        // The colour is stored first so drawDrip uses it; with no style chosen, the colour is only
        // kept for later.
        override fun onColorPicked(color: Int) {
            activity.dripColor = color
            activity.drawDrip()
        }
    }

    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
        @JvmField
        val placeholderBitmap: Bitmap? = null
    }
}
