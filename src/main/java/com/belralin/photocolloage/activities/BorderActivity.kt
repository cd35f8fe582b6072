/*
 * Border screen: the shared static bitmap becomes the photo, four tabs and the colour, save and
 * back buttons get shared listener classes with kind codes, and three asset folders each fill a
 * horizontal list once loaded. Picking a frame or drip hands a background load of its file to a
 * callback that sets the border. The colour picker tints the border image, and SaveTask renders
 * the whole frame layout at its current size. View lookups are lazy, so binding may only be
 * touched after setContentView.
 */
package com.belralin.photocolloage.activities

import app.colorpicker.ColorPickerDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CardAdapter
import app.adapters.BorderDripAdapter
import app.adapters.FrameAdapter
import app.callbacks.BackClickListener
import app.callbacks.BorderBitmapCallback
import app.callbacks.BorderImageSetter
import app.callbacks.ClickDispatcher
import app.callbacks.ClickHandler
import app.callbacks.DispatchClickListener
import app.callbacks.EditorClickListener
import app.callbacks.MultiClickListener
import app.callbacks.ViewActionListener
import app.image.BitmapAssets
import app.image.LoadBitmapTask
import app.util.MediaScanHelper
import com.belralin.photocolloage.R
import java.io.File

/**
 * Border screen, opened from Home (the photo in [bitmap]) or from the editor ("openFrom"="openFromEditor",
 * request 900): the photo over a card, under a frame or drip border that the colour picker tints.
 */
class BorderActivity : BaseActivity() {
    /**
     * Set by the caller before this screen starts; if it is null, the photo view just shows no
     * image.
     */
    companion object {
        @JvmField
        var bitmap: Bitmap? = null
    }

    /** The screen's views: the border over the card, the card preview, and panels 1-7 (option2..option8). */
    inner class Views {
        /**
         * These lookups run when Views is built, on the first access to binding; before
         * setContentView they would find nothing and the non-null types would throw.
         */
        val frame: FrameLayout = findViewById(R.id.borderFrame)
        val borderImage: ImageView = findViewById(R.id.borderImage)
        val previewImage: ImageView = findViewById(R.id.borderPreview)
        val photoImage: ImageView = findViewById(R.id.borderPhoto)
        val option2: FrameLayout = findViewById(R.id.option2)
        val option3: FrameLayout = findViewById(R.id.option3)
        val option4: FrameLayout = findViewById(R.id.option4)
        val option5: FrameLayout = findViewById(R.id.option5)
        val option6: FrameLayout = findViewById(R.id.option6)
        val option7: FrameLayout = findViewById(R.id.option7)
        val option8: FrameLayout = findViewById(R.id.option8)
    }
    /**
     * Built on first use, which onCreate makes happen right after the layout is set.
     */
    val binding by lazy { Views() }
    var iconView1: ImageView? = null
    var iconView2: ImageView? = null
    var iconView3: ImageView? = null
    var iconView4: ImageView? = null
    var label1: TextView? = null
    var label2: TextView? = null
    var label3: TextView? = null
    var label4: TextView? = null
    var cardListAdapter: CardAdapter? = null
    var frameListAdapter: FrameAdapter? = null
    var dripListAdapter: BorderDripAdapter? = null
    var lastClickTime = 0L
    val clickInterval = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_border)
        binding.photoImage.setImageBitmap(bitmap)
        iconView1 = findViewById(R.id.borderIcon1)
        iconView2 = findViewById(R.id.borderIcon2)
        iconView3 = findViewById(R.id.borderIcon3)
        iconView4 = findViewById(R.id.borderIcon4)
        label1 = findViewById(R.id.borderLabel1)
        label2 = findViewById(R.id.borderLabel2)
        label3 = findViewById(R.id.borderLabel3)
        label4 = findViewById(R.id.borderLabel4)
        findViewById<View>(R.id.borderTab1).setOnClickListener(MultiClickListener(this, 0))
        findViewById<View>(R.id.borderTab2).setOnClickListener(ClickHandler(this, 0))
        findViewById<View>(R.id.borderTab3).setOnClickListener(DispatchClickListener(this, 0))
        findViewById<View>(R.id.borderTab4).setOnClickListener(ViewActionListener(this, 0))
        findViewById<View>(R.id.borderColor).setOnClickListener(EditorClickListener(this, 1))
        findViewById<View>(R.id.borderSave).setOnClickListener(ClickDispatcher(this, 1))
        findViewById<View>(R.id.borderBack).setOnClickListener(BackClickListener(this, 1))
        // Each adapter is created only in its folder's callback, so cardListAdapter,
        // frameListAdapter and dripListAdapter stay null until that load ends, and the selection
        // methods below rely on them with !!.
        BitmapAssets.loadAsync(this, "card") {
            cardListAdapter = CardAdapter(this).also { it.activity = this; it.names.addAll(names("card", ".webp")) }
            show(R.id.cardList, cardListAdapter!!)
        }
        BitmapAssets.loadAsync(this, "frame") {
            frameListAdapter = FrameAdapter(this).also { it.activity = this; it.frameNames.addAll(names("frame", ".png")) }
            show(R.id.frameList, frameListAdapter!!)
        }
        BitmapAssets.loadAsync(this, "drip") {
            dripListAdapter = BorderDripAdapter(this).also { it.listener = this; it.names.addAll(names("drip", ".webp")) }
            show(R.id.dripList, dripListAdapter!!)
        }
    }

    /** The base names of the files in filesDir/folder, "none" first, then in name order. */
    private fun names(folder: String, ext: String): List<String> =
        File(filesDir, folder).list().orEmpty().filter { it.endsWith(ext) }.map { it.removeSuffix(ext) }
            .sortedBy { if (it == "none") "" else it }

    /**
     * Gives the list a horizontal layout and attaches the adapter; each folder's callback calls it
     * once.
     */
    private fun show(listId: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(listId)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    /**
     * Builds the asset path from the adapter's base name: a frame named "a" gives "frame/a.png".
     * The load goes through MediaScanHelper, and BorderImageSetter gets the bitmap.
     */
    fun onFrameSelected(position: Int) {
        val path = "frame/" + frameListAdapter!!.frameNames[position] + ".png"
        MediaScanHelper.execute(LoadBitmapTask(this, "frame", path, BorderImageSetter(this)))
    }

    /**
     * Same as frames, but drips use the .webp extension and BorderBitmapCallback receives the
     * bitmap.
     */
    fun onDripSelected(position: Int) {
        val path = "drip/" + dripListAdapter!!.names[position] + ".webp"
        MediaScanHelper.execute(LoadBitmapTask(this, "drip", path, BorderBitmapCallback(this)))
    }

    /** Saves card, photo and border as shown (the preview's size): to the editor, or to a file and the share screen. */
    inner class SaveTask : CutOutScreens.SaveTask(this, "border", {
        /**
         * The frame must already be laid out: a zero width or height makes createBitmap throw
         * IllegalArgumentException.
         */
        val frame = binding.frame
        /**
         * Drawing the frame renders its children as they are shown, the border's tint included.
         */
        Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888).also { frame.draw(Canvas(it)) }
    })

    /** The colour picker's answer (EditorClickListener kind 1): tints the border. */
    class BorderCallback(private val activity: BorderActivity) : ColorPickerDialog.OnColorPickedListener {
        // ImageView.setColorFilter(int) uses SRC_ATOP, so the border's opaque pixels take the
        // colour and transparent ones stay clear.
        override fun onColorPicked(color: Int) {
            activity.binding.borderImage.setColorFilter(color)
        }
    }
}
