/*
 * Keeps one level from 0 to 100 for each radio button, in the order hue, saturation, lightness.
 * Moving the bar stores its progress under the index of the checked button, then rebuilds the
 * preview from sourceBitmap with a single colour matrix that applies all three levels. Each
 * rebuild draws into a new bitmap, so sourceBitmap itself is never drawn on.
 */
package app.dialog.picker

import app.callbacks.MultiClickListener
import app.callbacks.ViewClickHandler
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import kotlin.math.cos
import kotlin.math.sin

/**
 * The HSL tool: the radio group picks hue, saturation or lightness, the bar sets it (50 = unchanged)
 * and previewImage shows the picture with all three applied.
 */
class HslDialog : EditorDialog() {
    /**
     * These are static fields, shared by every HslDialog and reachable from Java without the
     * companion accessor.
     */
    companion object {
        @JvmField
        var toolCode = 0

        @JvmField
        var value = 0
    }

    var sourceBitmap: Bitmap? = null
    var editor: PhotoEditorActivity? = null
    var previewImage: ImageView? = null

    /** The radio button the bar's position belongs to; null once another one is checked. */
    var selectedView: View? = null

    /**
     * Indexed by the radio button's position in the group; 50 in every slot leaves the picture
     * unchanged.
     */
    private val levels = intArrayOf(50, 50, 50)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_hsl, container, false)
        previewImage = view.findViewById<ImageView>(R.id.hslPreview).apply { setImageBitmap(sourceBitmap) }
        val group = view.findViewById<RadioGroup>(R.id.hslGroup)
        group.setOnCheckedChangeListener(RadioSelectionListener(this))
        view.findViewById<View>(R.id.hslApply).setOnClickListener(MultiClickListener(this, 6))
        view.findViewById<View>(R.id.hslClose).setOnClickListener(ViewClickHandler(this, 4))
        view.findViewById<SeekBar>(R.id.hslSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // With no button checked, moving the bar does nothing.
                val checked = group.findViewById<View>(group.checkedRadioButtonId) ?: return
                // The child order decides the level: index 0 feeds hue, 1 saturation and 2
                // lightness in updatePreview.
                levels[group.indexOfChild(checked)] = progress
                selectedView = checked
                updatePreview()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return view
    }

    private fun updatePreview() {
        val source = sourceBitmap ?: return
        // The hue turns by (level − 50) × 3.6 degrees, so 0 to 100 covers −180 to +180; level 75
        // turns the hues by 90 degrees.
        val matrix = hueMatrix((levels[0] - 50) * 3.6f)
        // The saturation scale is level / 50: 0 gives grey, 50 gives 1 (unchanged) and 100 gives
        // 2.
        matrix.postConcat(ColorMatrix().apply { setSaturation(levels[1] / 50f) })
        // The lightness shift is (level − 50) × 5.1 on the 0–255 channel scale, so 0 gives −255
        // and 100 gives +255.
        val shift = (levels[2] - 50) * 5.1f
        // postConcat applies the new matrix after the existing one, so hue comes first, then
        // saturation, then the same shift on red, green and blue.
        matrix.postConcat(ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, shift, 0f, 1f, 0f, 0f, shift, 0f, 0f, 1f, 0f, shift, 0f, 0f, 0f, 1f, 0f)))
        val preview = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(preview).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        previewImage!!.setImageBitmap(preview)
    }

    /** Turns the hues by degrees, keeping the luminance. */
    private fun hueMatrix(degrees: Float): ColorMatrix {
        val rad = Math.toRadians(degrees.toDouble())
        val c = cos(rad).toFloat()
        val s = sin(rad).toFloat()
        // These are the luminance weights of red, green and blue. At 0 degrees c is 1 and s is 0,
        // so the first row becomes 1, 0, 0 and the whole matrix is the identity.
        val lr = 0.213f
        val lg = 0.715f
        val lb = 0.072f
        return ColorMatrix(floatArrayOf(
            lr + c * (1 - lr) + s * -lr, lg + c * -lg + s * -lg, lb + c * -lb + s * (1 - lb), 0f, 0f,
            lr + c * -lr + s * 0.143f, lg + c * (1 - lg) + s * 0.14f, lb + c * -lb + s * -0.283f, 0f, 0f,
            lr + c * -lr + s * -(1 - lr), lg + c * -lg + s * lg, lb + c * (1 - lb) + s * lb, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
    }
}
