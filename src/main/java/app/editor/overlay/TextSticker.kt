/*
 * Draws a style's text as a sticker. Construction copies sizes, colours and shadow from FontStyles
 * into fields and a TextPaint, converting padding and radius from dp, then builds a StaticLayout
 * once. draw applies the sticker matrix, can paint a rounded background filling width by height,
 * and then draws the layout with left padding, centred vertically. The reported width and height
 * come straight from the style, whatever size the text measures.
 */
package app.editor.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.blur.FontNameBinder
import app.overlay.Sticker
import app.util.AppUtils

/**
 * Sticker implementation that renders a block of styled text,
 * optionally on a rounded-corner background. The text layout is
 * built once at construction.
 */
class TextSticker(context: Context, style: FontStyles) : Sticker() {

    val style: FontStyles = style
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val width: Int
    private val height: Int
    private val text: String?
    private val paddingX: Int
    private val radius: Int
    private val shadow: FontStyles.ShadowStyle?
    private val alpha: Int
    private val fillColor: Int
    private val backgroundAlpha: Int
    private val hasBackground: Boolean
    private val textColor: Int
    private var alignment: Layout.Alignment? = null
    private var layout: StaticLayout? = null

    init {
        // Text size is scaled by scaledDensity, so a style size of 20 on a screen with
        // scaledDensity 2 gives a 40-pixel paint size.
        paint.textSize = context.resources.displayMetrics.scaledDensity * style.textSize
        width = style.width
        height = style.height
        text = style.text
        paddingX = AppUtils.dpToPx(context, style.paddingX)
        radius = AppUtils.dpToPx(context, style.radius)
        shadow = style.shadow
        alpha = style.alpha
        fillColor = style.fillColor
        backgroundAlpha = style.backgroundAlpha
        hasBackground = style.hasBackground
        textColor = style.textColor
        paint.typeface = FontNameBinder.getTypeface(context, style.fontName!!)
        // Only codes 2, 3 and 4 map to an alignment; any other code leaves alignment null when the
        // layout is built.
        alignment = when (style.alignment) {
            2 -> Layout.Alignment.ALIGN_NORMAL
            3 -> Layout.Alignment.ALIGN_OPPOSITE
            4 -> Layout.Alignment.ALIGN_CENTER
            else -> null
        }
        paint.shader = style.shader
    }

    init {
        val s = text
        // layout is built only for non-null, non-empty text; a sticker with empty text draws no
        // text.
        if (s != null && s.isNotEmpty()) {
            // Apply the stored shadow (radius / dx / dy / color).
            shadow?.let { sh ->
                paint.setShadowLayer(sh.radius, sh.dx, sh.dy, sh.color)
            }
            paint.textAlign = Paint.Align.LEFT
            paint.setARGB(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor))
            // Lay the text out inside the width minus horizontal padding;
            // fall back to 100 when nothing positive is left.
            val contentWidth = width - paddingX * 2
            // Init blocks run in order, so the paint already has its size, typeface and shader
            // from the block above. Example: width 300 with paddingX 20 px lays out at 260, while
            // width 30 gives -10 and falls back to 100.
            this.layout = StaticLayout(
                s,
                paint,
                if (contentWidth > 0) contentWidth else 100,
                alignment,
                1.0f,
                0.0f,
                true
            )
        }
    }

    public override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        // The background rectangle spans 0..width by 0..height in the sticker's own coordinates
        // and uses fillColor's channels with backgroundAlpha, not the text alpha.
        if (hasBackground) {
            val bgPaint = Paint().apply {
                setARGB(backgroundAlpha, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor))
            }
            canvas.drawRoundRect(
                0.0f, 0.0f,
                width.toFloat(), height.toFloat(),
                radius.toFloat(), radius.toFloat(),
                bgPaint
            )
            canvas.restore()
            canvas.save()
            canvas.concat(matrix)
        }
        canvas.restore()
        canvas.save()
        canvas.concat(matrix)
        // offsetY is read before apply because inside apply height means the layout's height. With
        // style height 200 and layout height 60, the text is shifted down 100 - 30 = 70.
        val offsetY = (height / 2).toFloat()
        // Inside apply, height is the layout's height: the text is centred vertically.
        layout?.apply {
            canvas.translate(paddingX.toFloat(), (offsetY - height / 2))
            draw(canvas)
        }
        canvas.restore()
        canvas.save()
        canvas.concat(matrix)
        canvas.restore()
    }

    /**
     * Alpha reads and sets only the text paint, leaving the background's backgroundAlpha as it is;
     * withAlpha returns this for chaining.
     */
    override fun getAlpha(): Int = paint.alpha

    override fun withAlpha(alpha: Int): Sticker {
        paint.alpha = alpha
        return this
    }

    override fun release() {}

    override fun getHeight(): Int = this.height

    override fun getWidth(): Int = this.width
}
