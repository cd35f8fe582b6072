package com.belralin.photocolloage.activities

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ResourceAdapter
import app.binding.CollageBinding
import app.callbacks.CollageShareCallback
import app.callbacks.DialogActionListener
import app.collage.CollageCell
import app.collage.CollageRow
import app.gallery.StorageUtils
import app.image.ImageUtils
import collage.filter.FilterFragment
import com.belralin.photocolloage.R
import com.belralin.photocolloage.collage.utils.MyAsyncTask
import com.belralin.photocolloage.fragment.RatioFragment
import java.io.File
import java.io.IOException
import tiles.PathParser

/**
 * Makes a collage of the picked photos (extra "photos": Uri strings): the photos fill the cells of
 * one of the layouts for their count, chosen in the strip below. With "is_scrap_book" the photos
 * lie as cards on the one scrapbook layout instead.
 */
class CollageActivity : BaseActivity(), ResourceAdapter.OnResourceSelectedListener {

    lateinit var binding: CollageBinding
    lateinit var collageView: CollageView
    lateinit var adapter: ResourceAdapter
    lateinit var loadingView: View
    lateinit var deleteButton: View

    /** Side of the square the layouts are built for. */
    var layoutSide = 0

    /** The photos as decoded, in pick order. */
    var cellBitmaps: Array<Bitmap?> = arrayOf()

    /** Scrapbook: one layout, photos on cards. */
    var keepLayout = false

    /** Colour under a collage cell's photo. */
    var background = Color.TRANSPARENT

    /** Colour of the card under a scrapbook photo. */
    var cellBackground = Color.WHITE

    /** Picture over each photo; none here. */
    var overlay: Bitmap? = null

    /** The background patterns: <filesDir>/pattern/pattern_<name>.jpg. */
    val patternNames = arrayOf<Any>("1", "2", "3", "4", "5", "6")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        keepLayout = intent.getBooleanExtra("is_scrap_book", false)
        val photos = intent.getStringArrayListExtra("photos") ?: arrayListOf()
        cellBitmaps = photos.mapNotNull { decode(it) }.toTypedArray<Bitmap?>()
        if (cellBitmaps.isEmpty()) {
            finish()
            return
        }
        layoutSide = resources.displayMetrics.widthPixels
        collageView = CollageView(this)
        binding.previewFrame.addView(
            collageView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
        buildRows()
        collageView.setLayoutSide(layoutSide)

        adapter = ResourceAdapter(
            PathParser.resourceIdGroups[cellBitmaps.size - 1], this,
            getColor(R.color.tab_unselected), getColor(R.color.tab_selected)
        )
        binding.thumbnailList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.thumbnailList.adapter = adapter
        if (keepLayout) binding.frameSquare.visibility = View.GONE
        // A panel restored with the screen takes the strip's place.
        if (keepLayout || supportFragmentManager.findFragmentById(R.id.panelContainer) != null) {
            binding.thumbnailList.visibility = View.GONE
        }

        loadingView = findViewById(R.id.loadingView)
        deleteButton = findViewById(R.id.delete)
        deleteButton.setOnClickListener { confirmDelete() }
        findViewById<View>(R.id.save).setOnClickListener { save() }
        binding.colorSquare.setOnClickListener { showPanel(RatioFragment()) }
        binding.filterSquare.setOnClickListener { openFilter() }
        binding.frameSquare.setOnClickListener { showStrip() }
        updateLayout()
    }

    private fun decode(uri: String): Bitmap? = try {
        ImageUtils.decodeScaledBitmap(this, Uri.parse(uri), MAX_PHOTO_SIDE, MAX_PHOTO_SIDE)
    } catch (e: IOException) {
        null
    }

    /** One row per layout for the photo count, photo i in cell i, frames over their cells. */
    private fun buildRows() {
        val cv = collageView
        val layouts = PathParser.createForType(cellBitmaps.size, layoutSide, layoutSide, keepLayout)
        for (template in layouts.elements) {
            val cells = arrayOfNulls<CollageCell>(template.polygons.size)
            for (i in cellBitmaps.indices) {
                val frame = template.sprites.lastOrNull { it.first == i }?.let { cv.frameBitmaps[it.second] }
                cells[i] = CollageCell(
                    template.polygons[i], cellBitmaps[i], cv.borderWidth, cv.cellSpacing, frame,
                    keepLayout, i, if (keepLayout) cellBackground else background, overlay, cv.padding
                )
            }
            val row = CollageRow(cells)
            if (template.selectedIndex >= 0 && template.selectedIndex < cells.size) row.selectedIndex = template.selectedIndex
            cv.rows.add(row)
            cv.scores.add(CollageView.calculateScore(cells))
        }
    }

    /** Strip tap: show layout position. */
    override fun onResourceSelected(position: Int) {
        collageView.layoutIndex = position
        collageView.invalidate()
    }

    /** Tools that need two photos show only with two or more. */
    fun updateLayout() {
        deleteButton.visibility = if (cellBitmaps.size >= 2) View.VISIBLE else View.GONE
    }

    /** 1: the pattern files are in place, show them in the pattern strip. */
    fun refresh(kind: Int) {
        if (kind == 1) {
            (supportFragmentManager.findFragmentById(R.id.panelContainer) as? RatioFragment)
                ?.patternList?.adapter?.notifyDataSetChanged()
        }
    }

    private fun showPanel(fragment: Fragment) {
        binding.thumbnailList.visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(R.id.panelContainer, fragment).commit()
    }

    private fun showStrip() {
        supportFragmentManager.findFragmentById(R.id.panelContainer)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.thumbnailList.visibility = View.VISIBLE
    }

    /** Filters the tapped photo; the result shows in its cell in every layout. */
    private fun openFilter() {
        val index = collageView.selectedPosition
        if (index < 0) {
            Toast.makeText(this, R.string.select_photo_first, Toast.LENGTH_SHORT).show()
            return
        }
        val fragment = FilterFragment()
        fragment.originalBitmap = cellBitmaps[index]
        fragment.bitmapListener = object : FilterFragment.BitmapListener {
            override fun onBitmapReady(bmp: Bitmap?) {
                if (bmp == null) return
                for (row in collageView.rows) row.cells[index]?.bitmap = bmp
                collageView.invalidate()
            }
        }
        showPanel(fragment)
    }

    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_photo_title)
            .setMessage(R.string.delete_photo_message)
            .setPositiveButton(R.string.collage_delete, DialogActionListener(this, 0))
            .setNegativeButton(R.string.collage_cancel, null)
            .show()
    }

    private fun save() {
        loadingView.visibility = View.VISIBLE
        SaveCollageTask(this).execute()
    }

    /** Writes the collage as drawn to a picture file, then hands it to the share screen. */
    class SaveCollageTask(@JvmField val activity: CollageActivity) : MyAsyncTask<Void?, Void?, Boolean>() {
        /** The written file; set only once it is written. */
        @JvmField
        var path: String? = null

        private val picture: Bitmap = activity.collageView.let { view ->
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            return try {
                path = StorageUtils.savePicture(picture, "collage_" + System.currentTimeMillis() + ".png").absolutePath
                true
            } catch (e: IOException) {
                false
            }
        }

        override fun onPostExecute(result: Boolean) {
            CollageShareCallback(this).invoke(result)
        }
    }

    /** Constructing it has the media scanner scan the file. */
    class MediaScanner(context: Context, file: File) {
        init {
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        }
    }

    /**
     * Draws the background paint, then row layoutIndex: each photo centre-cropped into its cell,
     * its frame over it. Layout coordinates span a square of side [setLayoutSide].
     */
    class CollageView(@JvmField val activity: CollageActivity) : View(activity) {
        val rows: MutableList<CollageRow> = ArrayList()
        val scores: MutableList<Float> = ArrayList()
        var selectedPosition = -1
        var layoutIndex = 0
        var borderWidth = 0f
        var cellSpacing = 0f
        var padding = 0f

        /** Frame bitmaps by drawable id, each decoded once. */
        val frameBitmaps = HashMap<Int, Bitmap>()

        /** Progress of the pop (the photos swell and settle back), 0 to 1; at either end no effect shows. */
        var animProgress = 1f

        /** Length of the pop, ms. */
        var popDuration = 400

        private var side = 1
        private var animator: ValueAnimator? = null
        private val patternPaint = Paint().apply { color = Color.WHITE }
        private val photoPaint = Paint(Paint.FILTER_BITMAP_FLAG)
        private val fillPaint = Paint()
        private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

        init {
            padding = activity.layoutSide * 0.03f
            for (count in 1..9) {
                for (template in PathParser.createForType(count, 1, 1, false).elements) {
                    for (frame in template.sprites) {
                        if (!frameBitmaps.containsKey(frame.second)) {
                            frameBitmaps[frame.second] = BitmapFactory.decodeResource(resources, frame.second)
                        }
                    }
                }
            }
        }

        /** The layouts are built for a square of this side. */
        fun setLayoutSide(side: Int) {
            this.side = side
            invalidate()
        }

        /** After the rows change: the first layout, no cell selected. */
        fun refresh() {
            if (layoutIndex >= rows.size) layoutIndex = 0
            selectedPosition = -1
        }

        fun setPatternPaintColor(color: Int) {
            patternPaint.shader = null
            patternPaint.color = color
            invalidate()
        }

        /** Tiles the background with <filesDir>/pattern/pattern_<name>.jpg. */
        fun setPatternPaint(name: String) {
            val file = File(activity.filesDir, "pattern/pattern_$name.jpg")
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
            patternPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            invalidate()
        }

        /** Runs animProgress to progress over duration ms; duration 0 only cancels the running one. */
        fun animateTo(progress: Float, duration: Int) {
            animator?.cancel()
            if (duration == 0) return
            animator = ValueAnimator.ofFloat(animProgress, progress).apply {
                this.duration = duration.toLong()
                addUpdateListener {
                    animProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }

        /** Plays the pop from progress start over duration ms. */
        fun startAnim(start: Int, duration: Int) {
            animator?.cancel()
            animProgress = start.toFloat()
            animateTo(1f, duration)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val size = minOf(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
            setMeasuredDimension(size, size)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), patternPaint)
            val row = rows.getOrNull(layoutIndex) ?: return
            val scale = width.toFloat() / side
            val pop = 1 + 0.08f * Math.sin(Math.PI * animProgress).toFloat()
            canvas.save()
            canvas.scale(pop, pop, width / 2f, height / 2f)
            canvas.scale(scale, scale)
            for (cell in row.cells) {
                if (cell != null) drawCell(canvas, cell)
            }
            val selected = row.cells.getOrNull(selectedPosition)
            if (selected != null) {
                linePaint.color = activity.getColor(R.color.tab_selected)
                linePaint.strokeWidth = side / 100f
                if (selected.keepLayout) canvas.drawRect(selected.rect, linePaint) else canvas.drawPath(selected.path, linePaint)
            }
            canvas.restore()
        }

        private fun drawCell(canvas: Canvas, cell: CollageCell) {
            if (cell.keepLayout) {
                fillPaint.color = cell.background
                canvas.drawRect(cell.rect, fillPaint)
                val inner = RectF(cell.rect)
                inner.inset(cell.margin, cell.margin)
                canvas.save()
                canvas.clipRect(inner)
                drawPhoto(canvas, cell.bitmap, inner)
                canvas.restore()
                return
            }
            canvas.save()
            canvas.clipPath(cell.path)
            if (cell.background != Color.TRANSPARENT) canvas.drawColor(cell.background)
            drawPhoto(canvas, cell.bitmap, cell.bounds)
            canvas.restore()
            cell.shapeBitmap?.let { canvas.drawBitmap(it, null, cell.rect, photoPaint) }
            if (cell.border > 0) {
                linePaint.color = Color.WHITE
                linePaint.strokeWidth = cell.border
                canvas.drawPath(cell.path, linePaint)
            }
        }

        private fun drawPhoto(canvas: Canvas, bitmap: Bitmap, bounds: RectF) {
            val matrix = StorageUtils.createCenterCropMatrix(bounds.width(), bounds.height(), bitmap.width, bitmap.height)
            matrix.postTranslate(bounds.left, bounds.top)
            canvas.drawBitmap(bitmap, matrix, photoPaint)
        }

        /** A tap selects the topmost cell under it, or none. */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val scale = width.toFloat() / side
                val cells = rows.getOrNull(layoutIndex)?.cells ?: arrayOf()
                selectedPosition = cells.indices.lastOrNull { cells[it]?.contains(event.x / scale, event.y / scale) == true } ?: -1
                invalidate()
                performClick()
            }
            return true
        }

        companion object {
            /** The area the cells' polygons cover. */
            @JvmStatic
            fun calculateScore(cells: Array<CollageCell?>): Float {
                var area = 0f
                for (cell in cells) {
                    val points = cell?.polygon ?: continue
                    var twice = 0f
                    for (i in points.indices) {
                        val a = points[i]
                        val b = points[(i + 1) % points.size]
                        twice += a.x * b.y - b.x * a.y
                    }
                    area += Math.abs(twice) / 2
                }
                return area
            }
        }
    }

    companion object {
        @JvmField
        var initFlag = 0

        /** Longest side a photo is decoded at. */
        private const val MAX_PHOTO_SIDE = 1024f
    }
}
