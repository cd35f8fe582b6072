package com.belralin.photocolloage.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.filter.BitmapUtils
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ResultSlot
import app.callbacks.BackClickListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickDispatcher
import app.callbacks.DialogDismissClickListener
import app.callbacks.EditorClickListener
import app.gallery.StorageUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.ad.InterstitialManager

/**
 * Blurs parts of one photo: strokes on the blur tab paint [blurBitmap] (the photo scaled down and up
 * again), strokes on the erase tab paint [originalBitmap] back. Opened from Home ("openFrom" =
 * "openFromHome") the result is saved and shared; from the editor (no extra) it is handed back.
 */
class BlurActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        /** The strength bar of the strength dialog; DialogDismissClickListener resets it. */
        @JvmField
        var progressBar: ProgressBar? = null

        @JvmField var blurBitmap: Bitmap? = null
        @JvmField var originalBitmap: Bitmap? = null
        @JvmField var blurView: BlurView? = null

        /** The photo blurred in the app: scaled down by 2 + strength / 10, then back up with filtering. */
        @JvmStatic
        fun blur(source: Bitmap, strength: Int): Bitmap = BitmapUtils.blur(source, 2 + strength / 10)
    }

    var blurIcon: ImageView? = null
    var eraseIcon: ImageView? = null
    var zoomIcon: ImageView? = null
    var blurText: TextView? = null
    var eraseText: TextView? = null
    var zoomText: TextView? = null
    var brushSelected = true
    var savedProgress = 0
    var lastAdTime = 0L
    var adIntervalMillis = 30_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blur)
        InterstitialManager.loadInterstitial(this, "YOUR_BLUR_AD_UNIT_ID")
        val source = sourceBitmap!!
        originalBitmap = source
        val strength = Dialog(this).apply { setContentView(R.layout.dialog_blur_strength) }
        progressBar = strength.findViewById(R.id.blur_strength_bar)
        blurBitmap = blur(source, progressBar!!.progress)
        blurView = BlurView(this).also {
            it.picture = source.copy(Bitmap.Config.ARGB_8888, true)
            it.brushBitmap = blurBitmap
            findViewById<FrameLayout>(R.id.blur_container).addView(it)
        }
        blurIcon = findViewById(R.id.blur_icon)
        eraseIcon = findViewById(R.id.erase_icon)
        zoomIcon = findViewById(R.id.zoom_icon)
        blurText = findViewById(R.id.blur_text)
        eraseText = findViewById(R.id.erase_text)
        zoomText = findViewById(R.id.zoom_text)
        findViewById<View>(R.id.blur_tab).setOnClickListener(ClickDispatcher(this, 0))
        findViewById<View>(R.id.erase_tab).setOnClickListener(ClickActionListener(this, 0))
        // The strength dialog: OK blurs again at the bar's value; cancel puts the bar back.
        findViewById<View>(R.id.blur_strength).setOnClickListener {
            savedProgress = progressBar!!.progress
            strength.show()
        }
        strength.findViewById<View>(R.id.blur_strength_cancel).setOnClickListener(DialogDismissClickListener(this, strength))
        strength.findViewById<View>(R.id.blur_strength_ok).setOnClickListener {
            blurBitmap = blur(source, progressBar!!.progress)
            if (brushSelected) blurView!!.brushBitmap = blurBitmap
            blurView!!.refresh()
            strength.dismiss()
        }
        findViewById<View>(R.id.blur_apply).setOnClickListener(EditorClickListener(this, 0))
        findViewById<View>(R.id.blur_back).setOnClickListener(BackClickListener(this, 0))
    }

    /** The blurred photo: opened from Home it is saved and shared; from the editor it is the result. */
    fun finishWithPicture() {
        val picture = blurView?.picture ?: return
        if (intent.getStringExtra("openFrom") == "openFromHome") {
            val file = StorageUtils.savePicture(picture, "blur_" + System.currentTimeMillis() + ".png")
            startActivity(Intent(this, ShareActivity::class.java).putExtra("path", file.path))
        } else {
            ResultSlot.bitmap = picture
            setResult(RESULT_OK)
            finish()
        }
    }

    /** The painting view: the photo fitted in the view; strokes paint [brushBitmap] into it. */
    class BlurView(context: Context) : View(context) {
        var mode = 0
        var brushBitmap: Bitmap? = null
        var viewMatrix: Matrix? = Matrix()
        val matrixValues = FloatArray(9).also { viewMatrix!!.getValues(it) }
        var picture: Bitmap? = null
        /** The brush width on screen, in pixels. */
        var brushSize = 40f
        private val brush = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        private val path = Path()
        private val last = FloatArray(2)

        /** Takes the brush bitmap and the transform (matrixValues) anew, then redraws. */
        fun refresh() {
            brush.shader = brushBitmap?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
            brush.strokeWidth = brushSize / maxOf(matrixValues[Matrix.MSCALE_X], 0.01f)
            invalidate()
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            val b = picture ?: return
            viewMatrix!!.setRectToRect(RectF(0f, 0f, b.width.toFloat(), b.height.toFloat()), RectF(0f, 0f, w.toFloat(), h.toFloat()), Matrix.ScaleToFit.CENTER)
            viewMatrix!!.getValues(matrixValues)
            refresh()
        }

        override fun onDraw(canvas: Canvas) {
            picture?.let { canvas.drawBitmap(it, viewMatrix!!, null) }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val b = picture ?: return false
            if (mode != 0) return false
            if (brush.shader == null) refresh()
            val point = floatArrayOf(event.x, event.y)
            Matrix().also { viewMatrix!!.invert(it) }.mapPoints(point)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    path.reset()
                    path.moveTo(point[0], point[1])
                    path.lineTo(point[0] + 0.01f, point[1])
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    path.reset()
                    path.moveTo(last[0], last[1])
                    path.lineTo(point[0], point[1])
                }
                else -> return true
            }
            Canvas(b).drawPath(path, brush)
            last[0] = point[0]
            last[1] = point[1]
            invalidate()
            return true
        }
    }

    /** After the apply interstitial (shown or not): the result, as [finishWithPicture] makes it. */
    class BlurCallback(private val activity: BlurActivity) : (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {
            activity.finishWithPicture()
        }
    }
}
