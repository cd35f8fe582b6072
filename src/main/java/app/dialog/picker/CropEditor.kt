/*
 * Shows sourceBitmap inside a crop frame with a horizontal strip of ratios under it. Choosing a
 * ratio changes the frame's mode through onRatioSelected, and CropTask reads the cropped bitmap
 * off the main thread, then puts it on the editor's photo view, clears the current tool and
 * closes. sourceBitmap must be set before the view is built and editor before CropTask finishes.
 * cropImageView exists only after onCreateView, so ratio picks and CropTask must come after it.
 */
package app.dialog.picker

import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CropAdapter
import app.callbacks.ActivityClickHandler
import app.callbacks.ToolClickListener
import app.callbacks.ViewDispatchListener
import app.editor.overlay.CropRatio
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.tools.ToolEditor
import com.isseiaoki.simplecropview.CropImageView

/** The crop tool: the picture with a crop frame, the ratio strip, and CropTask that applies the frame. */
class CropEditor : EditorDialog(), CropAdapter.CropSelectListener {
    var sourceBitmap: Bitmap? = null
    var editor: PhotoEditorActivity? = null
    var cropImageView: CropImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_crop, container, false)
        // The bitmap is handed over once, here, so setting sourceBitmap after the view exists does
        // not change what is shown.
        cropImageView = view.findViewById<CropImageView>(R.id.cropImageView).apply { setImageBitmap(sourceBitmap) }
        view.findViewById<View>(R.id.cropRotate).setOnClickListener(ActivityClickHandler(this, 7))
        view.findViewById<View>(R.id.cropApply).setOnClickListener(ToolClickListener(this, 2))
        view.findViewById<View>(R.id.cropClose).setOnClickListener(ViewDispatchListener(this, 5))
        val ratios = view.findViewById<RecyclerView>(R.id.cropRatioList)
        ratios.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The dialog is the adapter's listener, so every ratio tap lands in onRatioSelected below.
        ratios.adapter = CropAdapter().also { it.listener = this }
        return view
    }

    /** The free entry lets the frame take the whole picture; any other fixes the frame's ratio. */
    override fun onRatioSelected(cropRatio: CropRatio) {
        // The free entry is recognised by its label resource, not by its x and y.
        if (cropRatio.labelRes == R.string.free) {
            cropImageView!!.setCropMode(CropImageView.CropMode.FREE)
        } else {
            // For example, a 16:9 entry calls setCustomRatio(16, 9).
            cropImageView!!.setCustomRatio(cropRatio.x, cropRatio.y)
        }
    }

    /** Crops to the frame and hands the result to the editor's picture. */
    inner class CropTask : AsyncTask<Void, Void, Bitmap?>() {
        /**
         * Runs on a background thread; the cropped bitmap can be null, which onPostExecute allows
         * for.
         */
        override fun doInBackground(vararg params: Void?): Bitmap? = cropImageView!!.croppedBitmap

        override fun onPostExecute(result: Bitmap?) {
            val editor = editor!!
            if (result != null) editor.binding.photoView.setImageSource(result)
            // The tool is reset and the dialog dismissed even when no bitmap came back, leaving
            // the picture as it was.
            editor.currentTool = ToolEditor.NONE
            dismiss()
        }
    }
}
