/*
 * Hands sourceBitmap and mosaicImage to MosaicView when the view is built, and the view records
 * the strokes. LoadTask asks the view for the finished bitmap on a background thread. Back on the
 * main thread it puts that bitmap on the editor's photo view, clears the tool and closes. Both
 * bitmaps and editor must be set before the view is created or before the task finishes.
 */
package app.dialog.picker

import app.callbacks.EditorClickListener
import app.callbacks.DispatchClickListener
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.BackClickListener
import app.callbacks.ClickHandler
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.tools.ToolEditor

/** The mosaic tool: strokes on mosaicView pixelate the picture under them; LoadTask applies them. */
class MosaicDialog : EditorDialog() {
    var sourceBitmap: Bitmap? = null
    var mosaicImage: Bitmap? = null
    var editor: PhotoEditorActivity? = null
    /**
     * Set in onCreateView; running LoadTask before then throws.
     */
    lateinit var mosaicView: MosaicView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_mosaic, container, false)
        mosaicView = view.findViewById<MosaicView>(R.id.mosaicView).apply {
            // Assigned only here, so later changes to the dialog's fields do not reach the view.
            picture = sourceBitmap
            mosaic = mosaicImage
        }
        view.findViewById<View>(R.id.mosaicRedo).setOnClickListener(BackClickListener(this, 5))
        view.findViewById<View>(R.id.mosaicUndo).setOnClickListener(EditorClickListener(this, 6))
        view.findViewById<View>(R.id.mosaicApply).setOnClickListener(DispatchClickListener(this, 4))
        view.findViewById<View>(R.id.mosaicClose).setOnClickListener(ClickHandler(this, 5))
        return view
    }

    /** Hands the picture with its mosaic strokes to the editor. */
    inner class LoadTask : AsyncTask<Any?, Void, Bitmap>() {
        /**
         * resultBitmap draws onto a copy, so sourceBitmap is left as it was.
         */
        override fun doInBackground(vararg params: Any?): Bitmap = mosaicView.resultBitmap()

        override fun onPostExecute(result: Bitmap) {
            val editor = editor!!
            editor.binding.photoView.setImageSource(result)
            editor.currentTool = ToolEditor.NONE
            dismiss()
        }
    }
}
