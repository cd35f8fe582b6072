package com.belralin.photocolloage.activities

import app.colorpicker.ColorPickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Skeleton of part 10's splash screen: only what the editor's effect strip uses, so that it compiles. */
class SplashActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        // Members the shared dispatchers use (skeleton; part 10 makes them work).
        @JvmField var splashView: SplashView? = null
        @JvmField var brushView: View? = null
        @JvmField var splashConfig = 0
        @JvmField var selectedColor = 0
        @JvmField var defaultValue = 0
        @JvmStatic fun computeDuration(config: Int): Long = 0L
        @JvmStatic fun createBrush(value: Int): Paint = Paint()
        @JvmStatic fun startApp(activity: SplashActivity) = activity.finish()
    }

    var icon1: ImageView? = null
    var icon2: ImageView? = null
    var icon3: ImageView? = null
    var icon4: ImageView? = null
    var label1: TextView? = null
    var label2: TextView? = null
    var label3: TextView? = null
    var label4: TextView? = null
    var overlay: View? = null
    var openFrom: String? = null
    var pendingTask: Runnable? = null
    fun onCreateClick(view: View?) {
        overlay?.visibility = View.GONE
    }
    inner class FetchTask : AsyncTask<Void, Void, Unit>() {
        override fun doInBackground(vararg params: Void?) {}
    }

    /** The painting view (skeleton). */
    class SplashView(context: Context) : View(context) {
        var mode = 0
        var brush: Paint? = null
        var color = 0
        var drawMatrix: Matrix? = Matrix()
        val matrixValues = FloatArray(9)
        var animFrame = 0
        var duration = 0L
        var resultBitmap: Bitmap? = null
        fun start() {}
        fun reset() {}
        fun invalidateView() = invalidate()
    }

    // Integrator: EditorClickListener kind 5's picker sets the colour the brush paints with.

    class SplashCallback(private val activity: SplashActivity) : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {
            SplashActivity.selectedColor = color
        }
    }
}
