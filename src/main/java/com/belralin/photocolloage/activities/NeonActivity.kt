/*
 * Shows the cut-out of a photo with a chosen layer behind it, picked from four horizontal lists:
 * spiral icons, wings, backgrounds and art. The names for these lists are loaded from assets one
 * group after another. Every pick goes through showBehind, which draws the current resultBitmap
 * over the chosen webp; nothing is drawn until resultBitmap is set. SegmentationTask starts at
 * creation and reports to NeonResultCallback. The eraser's answer to request 1024 replaces
 * resultBitmap, and SaveTask saves what the frame shows.
 */
package com.belralin.photocolloage.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ResultSlot
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArtIconAdapter
import app.adapters.NeonBackgroundAdapter
import app.adapters.IconAdapter
import app.adapters.WingAdapter
import app.callbacks.ActivityClickHandler
import app.callbacks.NeonResultCallback
import app.callbacks.ToolClickListener
import app.callbacks.ViewDispatchListener
import app.image.BitmapAssets
import app.listeners.WingSelectListener
import app.segmentation.SegmentationTask
import com.belralin.photocolloage.R
import listeners.BackgroundSelectListener

/**
 * Puts a neon spiral, wings, a background or an art piece behind the cut-out of the photo in
 * previewBitmap (filesDir/temp_original_bitmap.png). Its buttons take the shared dispatchers: neon tab
 * ToolClickListener(this, 1), wings tab ViewDispatchListener(this, 1), eraser ActivityClickHandler(this, 2).
 */
class NeonActivity : BaseActivity(), WingSelectListener, BackgroundSelectListener {
    /**
     * The current cut-out; while it is null, showBehind ignores every pick and the image stays as
     * it is.
     */
    var resultBitmap: Bitmap? = null
    var imageView: ImageView? = null
    var loadingView: View? = null
    /** The cut-out the layers go behind (and the eraser refines). */
    val originalBitmap: Bitmap? get() = resultBitmap
    var iconAdapter: IconAdapter? = null
    /**
     * Spiral icon names, read by the spiral Layer at click time; a pick made before this group
     * loads finds null and does nothing.
     */
    var icons: ArrayList<String>? = null
    var adapter: WingAdapter? = null
    /**
     * The wing names as loaded; picks read the copy added to the wing adapter's names, not this
     * field.
     */
    var selectedNames: Collection<String>? = null
    var backgroundAdapter: NeonBackgroundAdapter? = null
    var artAdapter: ArtIconAdapter? = null
    /**
     * Background names, replaced as a whole when the background group finishes loading, so a pick
     * made before then finds no name.
     */
    var backgrounds = ArrayList<String>()
    var eraserIcon: ImageView? = null
    var backgroundIcon: ImageView? = null
    var neonIcon: ImageView? = null
    var shapeIcon: ImageView? = null
    var eraserText: TextView? = null
    var backgroundText: TextView? = null
    var neonText: TextView? = null
    var shapeText: TextView? = null
    var neonLayout: View? = null
    var backgroundLayout: View? = null
    var icon2: ImageView? = null
    var icon3: ImageView? = null
    var icon4: ImageView? = null
    var icon5: ImageView? = null
    var label2: TextView? = null
    var label3: TextView? = null
    var label4: TextView? = null
    var label5: TextView? = null
    var panel1: View? = null
    var panel2: View? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_neon)
        imageView = findViewById(R.id.neonImage)
        loadingView = findViewById(R.id.neonLoading)
        eraserIcon = findViewById(R.id.eraserIcon)
        backgroundIcon = findViewById(R.id.neonBackgroundIcon)
        neonIcon = findViewById(R.id.neonIcon)
        shapeIcon = findViewById(R.id.shapeIcon)
        eraserText = findViewById(R.id.eraserText)
        backgroundText = findViewById(R.id.neonBackgroundText)
        neonText = findViewById(R.id.neonText)
        shapeText = findViewById(R.id.shapeText)
        neonLayout = findViewById(R.id.neonLayout)
        backgroundLayout = findViewById(R.id.neonBackgroundLayout)
        icon2 = findViewById(R.id.icon2)
        icon3 = findViewById(R.id.icon3)
        icon4 = findViewById(R.id.icon4)
        icon5 = findViewById(R.id.icon5)
        label2 = findViewById(R.id.label2)
        label3 = findViewById(R.id.label3)
        label4 = findViewById(R.id.label4)
        label5 = findViewById(R.id.label5)
        panel1 = findViewById(R.id.panel1)
        panel2 = findViewById(R.id.panel2)
        findViewById<View>(R.id.neonSave).setOnClickListener { SaveTask().execute() }
        // The spiral and art lists reuse Layer with their own folder, and each lambda reads its
        // names at click time, because the lists are still empty at this point.
        iconAdapter = IconAdapter(this).also { it.listener = Layer("spiral/icon") { icons } }
        adapter = WingAdapter(this).also { it.listener = this }
        backgroundAdapter = NeonBackgroundAdapter(this).also { it.listener = this }
        artAdapter = ArtIconAdapter(this).also { it.callback = Layer("art/icon") { artAdapter!!.artNames } }
        list(R.id.neonIconList, iconAdapter!!)
        list(R.id.neonWingList, adapter!!)
        list(R.id.neonBackgroundList, backgroundAdapter!!)
        list(R.id.neonArtList, artAdapter!!)
        findViewById<View>(R.id.neonBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.neonTab).setOnClickListener(ToolClickListener(this, 1))
        findViewById<View>(R.id.wingsTab).setOnClickListener(ViewDispatchListener(this, 1))
        findViewById<View>(R.id.eraserTab).setOnClickListener(ActivityClickHandler(this, 2))
        // The background tab shows the background and art lists; the bar's first item brings back panel 1.
        findViewById<View>(R.id.neonBackgroundTab).setOnClickListener {
            neonLayout!!.visibility = View.GONE
            backgroundLayout!!.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.neonPanelTab).setOnClickListener {
            panel2!!.visibility = View.GONE
            panel1!!.visibility = View.VISIBLE
        }
        // The groups load one after another: each list fills before the next group starts.
        BitmapAssets.loadAsync(this, "spiral") {
            icons = CutOutScreens.names(this, "spiral/icon")
            iconAdapter!!.setIcons(icons)
            BitmapAssets.loadAsync(this, "wing") {
                selectedNames = CutOutScreens.names(this, "wing/icon")
                adapter!!.names.addAll(selectedNames!!)
                adapter!!.notifyDataSetChanged()
                BitmapAssets.loadAsync(this, "background") {
                    backgrounds = CutOutScreens.names(this, "background")
                    backgroundAdapter!!.setNames(backgrounds)
                    BitmapAssets.loadAsync(this, "art") {
                        artAdapter!!.artNames.addAll(CutOutScreens.names(this, "art/icon"))
                        artAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        // Segmentation starts at once, alongside the asset loads, and this code sets no order
        // between its callback and theirs.
        SegmentationTask(NeonResultCallback(this), this).execute()
    }

    /**
     * Each list gets its own new LinearLayoutManager, because one layout manager can be attached
     * to only one RecyclerView.
     */
    private fun list(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    /** Shows the cut-out over folder/<name>.webp. */
    private fun showBehind(folder: String, name: String?) {
        // Both early returns keep the current image: there is no cut-out yet, or the position is
        // past the end of the names (getOrNull gives null), for example position 7 in a list of 5.
        val cutOut = resultBitmap ?: return
        // A name n is read from folder/n.webp, so the names have to be file names without the
        // extension.
        val layer = BitmapAssets.loadBitmap(this, "$folder/${name ?: return}.webp")
        imageView!!.setImageBitmap(CutOutScreens.compose(cutOut, layer))
    }

    /**
     * Wing picks read the adapter's names, which hold the loaded wing/icon names, and look up the
     * layer in that same folder.
     */
    override fun onWingSelected(position: Int) = showBehind("wing/icon", adapter!!.names.getOrNull(position))

    override fun onBackgroundSelected(position: Int) = showBehind("background", backgrounds.getOrNull(position))

    /** A list whose item i goes behind the cut-out: folder/<names[i]>.webp. */
    inner class Layer(private val folder: String, private val names: () -> List<String>?) : BackgroundSelectListener {
        // names is called on every pick, so it always sees the list as loaded so far.
        override fun onBackgroundSelected(position: Int) = showBehind(folder, names()?.getOrNull(position))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The eraser leaves the refined cut-out in the shared result slot.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK && ResultSlot.bitmap != null) {
            // originalBitmap reads resultBitmap, so the refined cut-out also becomes what later
            // layers go behind; until the next pick, the image shows the bare cut-out.
            resultBitmap = ResultSlot.bitmap
            imageView!!.setImageBitmap(resultBitmap)
        }
    }

    /** Saves the picture as shown (see CutOutScreens.SaveTask). */
    inner class SaveTask : CutOutScreens.SaveTask(this, "neon", { CutOutScreens.shown(findViewById(R.id.neonFrame), imageView!!) })

    /**
     * PhotoEditorActivity.FeatureLoadTask writes this field for the WING feature before it opens
     * this screen.
     */
    companion object {
        @JvmField
        var previewBitmap: Bitmap? = null
    }
}
