/*
 * The photo, colour and brush width live in static fields, and onCreate copies the photo and
 * colour into a new SplashView. SplashView draws the photo and a paint layer of the same size
 * through one matrix. It maps each touch back through the inverse of that matrix, so strokes land
 * on the photo's own pixels however it is scaled or moved. The hint animation runs on the
 * activity's main-thread handler, with each frame posting the next, and pendingTask restarts it
 * while the overlay stays visible. SaveTask builds the finished picture on the main thread and
 * writes the file in the background.
 */
package com.belralin.photocolloage.activities

import app.colorpicker.ColorPickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.ClickDispatcher
import app.callbacks.ClickHandler
import app.callbacks.DeferredTask
import app.callbacks.DispatchClickListener
import app.callbacks.EditorClickListener
import app.callbacks.MultiClickListener
import app.callbacks.ViewActionListener
import app.callbacks.ViewClickHandler
import app.callbacks.ViewDispatchListener
import app.gallery.StorageUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.ad.InterstitialManager

/**
 * Colour splash: paints colour over one photo (tab 2), wipes it off (tab 3), moves the photo (tab 4);
 * tab 1 shows a hint over the photo. Opened from Home ("openFrom" = "openFromHome") the result is
 * saved and shared; from the editor (or without the extra) it is handed back.
 */
class SplashActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        @JvmField var splashView: SplashView? = null
        @JvmField var brushView: View? = null
        /** The hint animation's length, in frames of [FRAME_MS]. */
        @JvmField var hintFrames = 45
        /**
         * onCreate copies this into the new view's color before the first reset, so the first
         * brush paints this colour.
         */
        @JvmField var selectedColor = Color.RED
        /** The brush width, in screen pixels. */
        @JvmField var brushWidth = 40
        const val FRAME_MS = 40L

        /**
         * Turns a frame count into milliseconds: for example, the default 45 hint frames give 45 ×
         * 40 = 1800 ms.
         */
        @JvmStatic fun computeDuration(config: Int): Long = config * FRAME_MS

        /** The wiping brush: round strokes that clear the paint layer. */
        @JvmStatic fun createBrush(value: Int): Paint = strokePaint(value).apply {
            // CLEAR makes the pixels under the stroke fully transparent in the paint layer, so the
            // photo beneath shows again.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        @JvmStatic fun close(activity: SplashActivity) = activity.finish()

        private fun strokePaint(width: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = width.toFloat()
        }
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
    /**
     * Carries every hint frame and deferred restart; onDestroy empties it.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_color)
        // Without the extra, the screen behaves as if it was opened from the editor.
        openFrom = intent.getStringExtra("openFrom") ?: "openFromEditor"
        splashView = SplashView(this).also {
            it.photo = sourceBitmap
            it.color = selectedColor
            it.reset()
            // Index 0 places the view behind the container's other children, so the hint overlay
            // is drawn above it and gets touches first.
            findViewById<FrameLayout>(R.id.splash_container).addView(it, 0)
        }
        icon1 = findViewById(R.id.splash_icon1)
        icon2 = findViewById(R.id.splash_icon2)
        icon3 = findViewById(R.id.splash_icon3)
        icon4 = findViewById(R.id.splash_icon4)
        label1 = findViewById(R.id.splash_label1)
        label2 = findViewById(R.id.splash_label2)
        label3 = findViewById(R.id.splash_label3)
        label4 = findViewById(R.id.splash_label4)
        overlay = findViewById(R.id.splash_overlay)
        // While the hint shows, it plays again 2 s after each run (DeferredTask 0 posts this).
        pendingTask = Runnable {
            // The check is repeated when the runnable fires because the overlay may have been
            // hidden while it waited. Setting animFrame back to 0 makes playing true again, so
            // start runs a full pass.
            if (overlay!!.visibility == View.VISIBLE) {
                splashView!!.animFrame = 0
                splashView!!.start()
            }
        }
        findViewById<View>(R.id.splash_tab1).setOnClickListener(MultiClickListener(this, 5))
        findViewById<View>(R.id.splash_tab2).setOnClickListener(ViewActionListener(this, 4))
        findViewById<View>(R.id.splash_tab3).setOnClickListener(DispatchClickListener(this, 3))
        findViewById<View>(R.id.splash_tab4).setOnClickListener(ClickDispatcher(this, 5))
        findViewById<View>(R.id.splash_color).setOnClickListener(EditorClickListener(this, 5))
        findViewById<View>(R.id.splash_done).setOnClickListener(ViewDispatchListener(this, 4))
        findViewById<View>(R.id.splash_back).setOnClickListener(ViewClickHandler(this, 3))
        overlay!!.setOnClickListener(ClickHandler(this, 4))
    }

    override fun onDestroy() {
        // Drops queued frame and restart runnables, which would otherwise keep touching the view
        // and the overlay after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** A tap on the hint overlay hides it. */
    fun hideHint(view: View?) {
        overlay?.visibility = View.GONE
    }

    /** Saves the painted photo, offers the interstitial, then opens the share screen on the file. */
    inner class SaveTask : AsyncTask<Void, Void, String>() {
        private var picture: Bitmap? = null

        override fun onPreExecute() {
            // The picture is read on the main thread, before the background step, while nothing
            // else is drawing into the photo or the layer.
            picture = splashView!!.resultBitmap
        }

        override fun doInBackground(vararg params: Void?): String {
            // The millisecond timestamp gives each save a distinct name; the file's path is passed
            // on to onPostExecute.
            return StorageUtils.savePicture(picture!!, "splash_" + System.currentTimeMillis() + ".png").path
        }

        override fun onPostExecute(path: String) {
            InterstitialManager.showInterstitial(this@SplashActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ShareLauncher(this@SplashActivity, path))
        }
    }

    /**
     * The photo fitted in the view with a paint layer over it. Mode 0: strokes draw with [brush]
     * into the layer; mode 1: a drag moves the photo. [start] plays the hint from [animFrame] for
     * [duration] ms.
     */
    class SplashView(context: Context) : View(context) {
        var mode = 0
        var brush: Paint? = null
        var color = 0
        var drawMatrix: Matrix? = Matrix()
        /**
         * Starts with the identity values and is refreshed after every change to drawMatrix, so
         * onTouchEvent can read the current scale directly.
         */
        val matrixValues = FloatArray(9).also { drawMatrix!!.getValues(it) }
        var animFrame = 0
        var duration = 0L
        var photo: Bitmap? = null
            set(value) {
                field = value
                // Each new photo gets a fresh transparent layer of exactly its size, which drops
                // all earlier paint. A null photo leaves no layer, so touches are then ignored.
                layer = value?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }
            }
        private var layer: Bitmap? = null
        private val path = Path()
        private val last = FloatArray(2)
        private val hint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        /**
         * With duration at its default of 0, nothing plays. With a duration of 1800, the hint
         * plays while animFrame runs from 0 to 44.
         */
        val playing get() = animFrame * FRAME_MS < duration
        /**
         * A single instance is reused so that start can remove a pending frame before posting a
         * new one, which keeps only one frame chain running.
         */
        private val frame = Runnable { nextFrame() }

        /** The photo with the paint over it. */
        val resultBitmap: Bitmap?
            get() {
                val b = photo ?: return null
                // A mutable copy, so the photo itself is never painted on. Photo and layer share a
                // size, so the layer is drawn at 0,0 in photo pixels whatever the view's scale or
                // offset.
                val out = b.copy(Bitmap.Config.ARGB_8888, true)
                Canvas(out).drawBitmap(layer!!, 0f, 0f, null)
                return out
            }

        /** Plays the hint: one frame each [FRAME_MS] ms until [duration] has passed. */
        fun start() {
            (context as SplashActivity).handler.removeCallbacks(frame)
            (context as SplashActivity).handler.postDelayed(frame, FRAME_MS)
            invalidate()
        }

        private fun nextFrame() {
            animFrame++
            val activity = context as SplashActivity
            // While the hint is playing, the next frame is posted. After the last frame the chain
            // ends, and DeferredTask runs only if the hint overlay is still visible.
            if (playing) activity.handler.postDelayed(frame, FRAME_MS)
            else if (activity.overlay!!.visibility == View.VISIBLE) DeferredTask(activity.handler, activity).run()
            invalidate()
        }

        /** Back to painting: the brush paints [color]. */
        fun reset() {
            // Replaces any current brush, including a wiping one, with a plain stroke of
            // brushWidth in the view's own color.
            brush = strokePaint(brushWidth).apply { color = this@SplashView.color }
            invalidate()
        }

        fun invalidateView() = invalidate()

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            val b = photo ?: return
            // CENTER fits the whole photo and keeps its aspect ratio. For example, a 1000×500
            // photo in a 500×500 view is scaled by 0.5 and shifted down by 125 px. This also
            // discards any offset from an earlier drag.
            drawMatrix!!.setRectToRect(RectF(0f, 0f, b.width.toFloat(), b.height.toFloat()), RectF(0f, 0f, w.toFloat(), h.toFloat()), Matrix.ScaleToFit.CENTER)
            drawMatrix!!.getValues(matrixValues)
        }

        override fun onDraw(canvas: Canvas) {
            val b = photo ?: return
            canvas.drawBitmap(b, drawMatrix!!, null)
            canvas.drawBitmap(layer!!, drawMatrix!!, null)
            if (playing) {
                // The hint: a finger dot crossing the photo.
                val t = animFrame * FRAME_MS / duration.toFloat()
                // The dot moves from 20 % of the width and 40 % of the height at t = 0 to 80 % and
                // 60 % at t = 1.
                canvas.drawCircle(width * (0.2f + 0.6f * t), height * (0.5f + 0.2f * (t - 0.5f)), 24f, hint)
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Without a photo there is no layer, and the touch is not consumed.
            val l = layer ?: return false
            if (mode == 1) {
                // Only move events shift the photo. The down event just records the finger's
                // position, so the photo does not jump when the drag starts.
                if (event.actionMasked == MotionEvent.ACTION_MOVE) drawMatrix!!.postTranslate(event.x - last[0], event.y - last[1])
                drawMatrix!!.getValues(matrixValues)
                last[0] = event.x
                last[1] = event.y
                invalidate()
                return true
            }
            val point = floatArrayOf(event.x, event.y)
            // Converts screen coordinates into photo pixels. For example, at scale 0.5 with a 125
            // px downward offset, the screen point (100, 225) maps to (200, 200).
            Matrix().also { drawMatrix!!.invert(it) }.mapPoints(point)
            path.reset()
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                path.moveTo(point[0], point[1])
                // A tiny segment, so a tap without any movement still leaves a round dot.
                path.lineTo(point[0] + 0.01f, point[1])
            } else {
                // last holds the previous point in photo pixels, so each move event adds one
                // straight segment.
                path.moveTo(last[0], last[1])
                path.lineTo(point[0], point[1])
            }
            // Copies the brush's colour or CLEAR mode and divides its width by the scale, so
            // strokes look brushWidth wide on screen. For example, 40 px at scale 0.5 becomes 80
            // photo pixels, and the 0.01 floor keeps a zero scale from dividing by zero.
            val paint = Paint(brush).apply { strokeWidth = brush!!.strokeWidth / maxOf(matrixValues[Matrix.MSCALE_X], 0.01f) }
            Canvas(l).drawPath(path, paint)
            last[0] = point[0]
            last[1] = point[1]
            invalidate()
            return true
        }
    }

    class SplashCallback(private val activity: SplashActivity) : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {
            // Only stores the colour; the view's color and brush are left unchanged here.
            SplashActivity.selectedColor = color
        }
    }
}
