/*
 * Shows a full-screen dialog with a preview bitmap and a horizontal SplashAdapter list. When
 * showEffects is set, it also puts originalBitmap into a SplashSquareView and overlays a
 * MaskedBitmapSticker built from two bundled webp assets. The caller sets previewBitmap,
 * originalBitmap and showEffects before the view is created, because onCreateView reads them only
 * once. Picks from the list come back through onItemSelected, which wraps the item and this dialog
 * in a ContextTask for MediaScanHelper. onDestroy releases the sticker and recycles
 * originalBitmap.
 */
package app.dialog.picker

import app.adapters.SplashAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blur.SplashFileItem
import app.callbacks.ActivityClickHandler
import app.callbacks.CloseClickListener
import app.editor.overlay.EditorHost
import com.appsflyer.internal.ContextTask
import com.gyf.immersionbar.ImmersionBar
import com.belralin.photocolloage.editor.SplashSquareView
import app.image.BitmapAssets
import app.overlay.MaskedBitmapSticker
import app.util.MediaScanHelper

class SplashSquareDialog : DialogFragment(), SplashAdapter.SplashChangeListener {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
        @JvmField
        val brushCode = 0
        @JvmField
        val defaultStroke = 0
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    var listener: EditorHost? = null

    var previewBitmap: Bitmap? = null
    /**
     * Shown only when showEffects is true, and recycled in onDestroy, so its pixels cannot be used
     * after the dialog is destroyed.
     */
    var originalBitmap: Bitmap? = null
    /**
     * Gates both the original image and the masked sticker, so it must be set before onCreateView.
     */
    var showEffects = false
    var imageView: ImageView? = null
    var container: ViewGroup? = null
    var squareView: SplashSquareView? = null
    var effectsHolder: MaskedBitmapSticker? = null
    var frameLayout: FrameLayout? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the window's enter and exit animation style; the dialog and its window already
        // exist at this point.
        dialog!!.window!!.attributes.windowAnimations = 2131951908
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and the bitmaps in its fields, across configuration
        // changes such as rotation.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // FEATURE_NO_TITLE must be requested before any content is added to the
        // window.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // FLAG_FULLSCREEN is given as both value and mask.
        dialog!!.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val view = inflater.inflate(2131558496, container, false)
        this.container = container
        this.imageView = view.findViewById<View>(2131362290) as ImageView
        this.squareView = view.findViewById<View>(2131362978) as SplashSquareView
        this.frameLayout = view.findViewById<View>(2131362218) as FrameLayout
        imageView!!.setImageBitmap(previewBitmap)
        if (showEffects) {
            // Throws if showEffects is true while originalBitmap is still null.
            squareView!!.setImageBitmap(originalBitmap!!)
        }
        val recycler = view.findViewById<View>(2131362760) as RecyclerView
        recyclerView = recycler
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Item changes never resize the list itself, so the RecyclerView can skip a full relayout.
        recyclerView.setHasFixedSize(true)
        // This dialog is the SplashChangeListener, so item picks reach onItemSelected.
        recyclerView.adapter = SplashAdapter(requireContext(), this)

        if (showEffects) {
            val maskBitmap = BitmapAssets.loadBitmap(requireContext(), "blur/image_mask_1.webp")
            val frameBitmap = BitmapAssets.loadBitmap(requireContext(), "blur/image_frame_1.webp")
            effectsHolder = MaskedBitmapSticker(maskBitmap, frameBitmap)
            SplashSquareView.showSticker(squareView!!, effectsHolder!!)
        }
        squareView!!.refreshDrawableState()
        // Renders squareView through an offscreen hardware layer.
        squareView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        view.findViewById<View>(2131362344).setOnClickListener(ActivityClickHandler(this, 8))
        view.findViewById<View>(2131362305).setOnClickListener(CloseClickListener(this, 8))

        ImmersionBar.with(this).init()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val sticker = squareView!!.getSticker()
        if (sticker != null) {
            sticker.release()
        }
        // previewBitmap is only dereferenced here, never recycled.
        originalBitmap?.recycle()
        originalBitmap = null
        previewBitmap = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        // getDialog() returns null when the fragment is not shown as a dialog.
        if (dialog != null) {
            // The dialog fills the screen over an opaque black background.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onItemSelected(fileItem: SplashFileItem) {
        MediaScanHelper.execute(ContextTask(3, this, fileItem))
    }
}
