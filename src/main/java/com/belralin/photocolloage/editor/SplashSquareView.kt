/*
 * An image view with two modes chosen by splashMode. In mode 0 it shows one sticker: one finger
 * drags it, and two fingers scale and rotate it. In any other mode, touches draw soft strokes
 * using DST_OUT, which clears the destination pixels under each stroke. Each move rebuilds
 * workMatrix from savedMatrix, the sticker matrix captured when the gesture began, so transforms
 * never pile up between frames. Nothing is drawn until a bitmap that is not recycled arrives
 * through setImageBitmap or setBitmap.
 */
package com.belralin.photocolloage.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.belralin.photocolloage.R
import app.overlay.MaskedBitmapSticker
import app.overlay.Sticker
import app.editor.overlay.StickerAddTask
import app.util.AppUtils
import views.ViewHelper
import java.util.Random
import java.util.Stack

class SplashSquareView : AppCompatImageView {
  /**
   * onDraw returns early while this is null or recycled.
   */
  internal var bitmap: Bitmap? = null
  private lateinit var currentPath: Path
  private lateinit var borderPaint: Paint
  private lateinit var brushPaint: Paint
  /**
   * Sets the stroke width and the diameter of the preview circle, which is drawn with radius
   * brushSize / 2.
   */
  private var brushSize: Int = 100
  /**
   * In sticker mode this is the touch-down point, and drag offsets are measured from it. In brush
   * mode it is the previous point of the stroke.
   */
  private var lastX = 0f
  private var lastY = 0f
  /**
   * Centre of the brush preview circle, refreshed on every touch event.
   */
  private var touchX = 0f
  private var touchY = 0f
  // 1 = dragging the sticker, 2 = pinching (scale and rotate)
  private var touchState = 0
  private var splashMode = 0

  private val savedMatrix: Matrix = Matrix()
  private var sticker: Sticker? = null
  /**
   * Every finished stroke is pushed here as well as onto linePaths. redoPaths is emptied whenever
   * a new stroke begins.
   */
  private val linePathHistory  = Stack<BrushDrawingView.LinePath>()
  val linePaths = Stack<BrushDrawingView.LinePath>()
  private val redoPaths = Stack<BrushDrawingView.LinePath>()

  /**
   * Pivot for pinch scale and rotation, set to the midpoint of the two fingers when the second
   * finger lands.
   */
  private var midPoint: PointF = PointF()
  private val workMatrix: Matrix = Matrix()
  private var initialDistance = 0.0f
  private var initialAngle = 0.0f
  /**
   * Scratch arrays; containsPoint reads the hit point from the last two slots of pointBuffer.
   */
  private val mappedPoint = FloatArray(2)
  private val pointBuffer = FloatArray(2)
  private var showBrushCircle = false

  /**
   * Each constructor force-unwraps context, so a null context throws NullPointerException.
   */
  constructor(context: Context?): super(context!!)

  constructor(context: Context?, attrs: AttributeSet?): super(context!!, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context!!, attrs, defStyleAttr)

  /**
   * Runs in every constructor after the super call, so the paints exist before the first draw.
   */
  init {
    initPaints()
  }

  private fun initPaints() {
    brushPaint = Paint().apply {
      isAntiAlias = true
      isDither = true
      style = Paint.Style.FILL
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      strokeWidth = brushSize.toFloat()
      // The blur softens stroke edges. Because the later style assignment wins, the stroke style
      // is STROKE.
      maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
      xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
      style = Paint.Style.STROKE
    }
    borderPaint = Paint().apply {
      isAntiAlias = true
      isDither = true
      color = context.resources.getColor(R.color.colorAccent)
      strokeWidth = AppUtils.dpToPx(context, 2).toFloat()
      style = Paint.Style.STROKE
    }
    currentPath = Path()
  }

  /**
   * Needs a laid-out view, since the scale comes from width and height. For a 1000x800 view and a
   * sticker 400 tall, scale = 800*4/5/400 = 1.6, so the sticker fills four fifths of the shorter
   * side.
   */
  fun placeSticker(newSticker: Sticker, gravity: Int) {
    this.sticker = newSticker
    val viewWidth = width.toFloat()
    val viewHeight = height.toFloat()
    val scale: Float =
      (if (viewWidth > viewHeight) (viewHeight * 4) / 5 / newSticker.height else (viewWidth * 4) / 5 / newSticker.width)

    midPoint.set(0.0f, 0.0f)
    savedMatrix.reset()
    workMatrix.set(savedMatrix)
    workMatrix.postScale(scale, scale)
    // nextInt(20) - 10 gives a random tilt from -10 to 9 degrees about the origin.
    workMatrix.postRotate((Random().nextInt(20) - 10).toFloat(), midPoint.x, midPoint.y)
    // The space left after scaling: a 500-wide sticker at 1.6 is 800 wide, so dx = 200, and bit 4
    // gives 50, bit 8 gives 150, no bit gives 100. Gravity 1 sets none of these bits, so the
    // sticker is centred.
    val dx = viewWidth - (newSticker.width * scale).toInt()
    val dy = viewHeight - (newSticker.height * scale).toInt()
    // Gravity bits pick a quarter, three-quarter or centred offset on each axis
    val translateX = (if (gravity and 4 > 0) (dx / 4).toFloat() else if (gravity and 8 > 0) dx * 0.75f else (dx / 2).toFloat())
    val translateY = (if (gravity and 2 > 0) (dy / 4).toFloat() else if (gravity and 16 > 0) dy * 0.75f else (dy / 2).toFloat())
    workMatrix.postTranslate(translateX, translateY)
    newSticker.setMatrix(workMatrix)
    invalidate()
  }

  @SuppressLint("NewApi")
  fun calculateAngle(event: MotionEvent?): Float {
    var angle = 0.0f

    if ((event?.pointerCount ?: 0) >= 2) {
      val dX = event!!.getX(0) - event.getX(1)
      val dY = event.getY(0) - event.getY(1)

      angle = Math.toDegrees(Math.atan2(dY.toDouble(), dX.toDouble())).toFloat()
    }

    return angle
  }

  /**
   * Distance between the first two pointers: offsets of 3 and 4 give 5. Returns 0 with fewer
   * pointers.
   */
  fun getPointerDistance(event: MotionEvent?): Float {
    val distance: Float
    val pointerCount = event?.pointerCount ?: 0
    distance = if (pointerCount >= 2) {
      val x = event!!.getX(0) - event.getX(1)
      val y = event.getY(0) - event.getY(1)
      Math.sqrt(y.toDouble() * y + x.toDouble() * x).toFloat()
    } else 0.0f

    return distance
  }

  @SuppressLint("NewApi")
  public override fun onDraw(canvas: Canvas) {
    if (bitmap == null || bitmap!!.isRecycled) {
      return
    }
    super.onDraw(canvas)
    if (splashMode == 0) {
      if (sticker != null && sticker!!.visible) {
        sticker!!.draw(canvas)
      }
      invalidate()
    } else {
      for (linePath in linePaths) {
        canvas.drawPath(linePath.path, linePath.paint)
      }
      canvas.drawPath(currentPath, brushPaint)
      if (showBrushCircle) {
        val radius = (brushSize / 2).toFloat()
        canvas.drawCircle(touchX, touchY, radius, borderPaint)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  public override fun onTouchEvent(event: MotionEvent): Boolean {
    val action = event.actionMasked
    val x = event.x
    val y = event.y
    touchX = x
    touchY = y
    return when (action) {
      MotionEvent.ACTION_DOWN -> {
        touchState = 1
        lastX = x
        lastY = y
        touchX = x
        touchY = y
        // If there is no sticker, midPoint keeps its last value. The baseline distance and angle
        // are measured from midPoint to the finger.
        if (splashMode == 0) {
          val sticker = sticker
          if (sticker != null) {
            this.sticker!!.mapCenter(midPoint, mappedPoint, pointBuffer)
          }
          initialDistance = Math.sqrt((midPoint.y - lastY).toDouble() * (midPoint.y - lastY) + (midPoint.x - lastX).toDouble() * (midPoint.x - lastX)).toFloat()
          initialAngle = Math.toDegrees(Math.atan2((midPoint.y - lastY).toDouble(), (midPoint.x - lastX).toDouble())).toFloat()
          // The touch point goes into the buffer's last two slots for the hit test.
          if (sticker != null && sticker.containsPoint(pointBuffer.apply {
              this[this.size - 2] = lastX
              this[this.size - 1] = lastY
            })) {
            savedMatrix.set(sticker.matrix)
            invalidate()
            return true
          }
          invalidate()
          // Returning false on ACTION_DOWN stops Android from delivering the rest of this gesture
          // to the view.
          return false
        }
        // Brush mode starts a new stroke at the finger and shows the preview circle.
        showBrushCircle = true
        redoPaths.clear()
        currentPath.reset()
        currentPath.moveTo(x, y)
        invalidate()
        true
      }
      MotionEvent.ACTION_UP -> {
        showBrushCircle = false
        if (splashMode == 0) {
          touchState = 0
        } else {
          val linePath = BrushDrawingView.LinePath(currentPath, brushPaint)
          linePaths.push(linePath)
          linePathHistory.push(linePath)
          // A fresh Path is needed because the next ACTION_DOWN resets currentPath, which would
          // otherwise empty the stroke just stored.
          currentPath = Path()
        }
        invalidate()
        true
      }
      MotionEvent.ACTION_MOVE -> {
        synchronized(this) {
          if (splashMode == 0) {
            val sticker = sticker
            when (touchState) {
              1 -> {
                if (sticker != null) {
                  workMatrix.set(savedMatrix)
                  // lastX and lastY stay at the down point during a drag, so this offset is the
                  // total movement of the gesture.
                  workMatrix.postTranslate(event.x - lastX, event.y - lastY)
                  sticker.setMatrix(workMatrix)
                }
              }
              2 -> {
                if (sticker != null) {
                  val newDistance = getPointerDistance(event)
                  val newAngle = calculateAngle(event)
                  workMatrix.set(savedMatrix)
                  // With fingers 200 apart at pointer-down and 300 apart now, the scale is 1.5
                  // about midPoint. Rotation is the change in finger angle.
                  workMatrix.postScale(newDistance / initialDistance, newDistance / initialDistance, midPoint.x, midPoint.y)
                  workMatrix.postRotate(newAngle - initialAngle, midPoint.x, midPoint.y)
                  sticker.setMatrix(workMatrix)
                }
              }
              4 -> {
              }
            }
          } else {
            // The previous point is the control point and the end is the midpoint, which smooths
            // the line: from (0,0) to (10,20) the curve ends at (5,10).
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f)
            lastX = x
            lastY = y
          }
        }
        invalidate()
        true
      }
      MotionEvent.ACTION_POINTER_UP -> {
        // Dragging and pinching both stop until the next ACTION_DOWN sets the state to 1 again.
        touchState = 0
        true
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        initialDistance = getPointerDistance(event)
        initialAngle = calculateAngle(event)
        if (event.pointerCount < 2) {
          midPoint.set(0.0f, 0.0f)
        } else {
          midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f)
        }
        // A pinch starts only if the second finger lands on the sticker.
        if (sticker != null && sticker!!.containsPoint(pointBuffer.apply {
            this[this.size - 2] = event.getX(1)
            this[this.size - 1] = event.getY(1)
          })) {
          touchState = 2
        }
        true
      }
      else -> true
    }
  }

  /**
   * Shows the preview circle at the view centre; it stays until the next ACTION_UP.
   */
  fun setBrushSize(size: Int) {
    brushSize = size
    brushPaint.strokeWidth = size.toFloat()
    showBrushCircle = true
    touchX = (width / 2).toFloat()
    touchY = (height / 2).toFloat()
    invalidate()
  }

  override fun setImageBitmap(bm: Bitmap) {
    // Also stores the bitmap, so onDraw's gate lets drawing through.
    super.setImageBitmap(bm)
    setBitmap(bm)
  }

  fun getCSplashMode(): Int = splashMode

  fun getSticker(): Sticker? = sticker

  fun setBitmap(bitmap: Bitmap?) {
    this.bitmap = bitmap
  }

  fun setCSplashMode(mode: Int) {
    splashMode = mode
  }

  fun setcSplashMode(mode: Int) {
    splashMode = mode
  }

  companion object {
    const val defaultFlag = 0

    @JvmStatic
    fun showSticker(view: SplashSquareView, sticker: MaskedBitmapSticker) {
      if (ViewHelper.compat.isLaidOut(view)) {
        view.placeSticker(sticker, 1)
        return
      }
      view.post(StickerAddTask(view, sticker, 1))
    }
  }
}
