/*
 * Shows three horizontal thumbnail lists (texture, overlay and filter) and renders the chosen
 * colour filter onto a source bitmap. onActivityCreated restores the Parameter selections, builds
 * 21 colour-matrix paints plus an unfiltered base paint, wires the three lists and shows the first
 * flipper page. saveSelections copies the adapters' selections into settings and starts
 * FilterTask. The task draws originalBitmap through the paint at settings.selectedFilterIndex into
 * previewBitmap and hands the result to bitmapListener. settings, the paints and the adapters are
 * all set up in onActivityCreated, so it must run before saveSelections, startTask or
 * applySelections.
 */
package collage.filter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ThumbnailAdapter
import com.belralin.photocolloage.R
import com.belralin.photocolloage.collage.utils.MyAsyncTask
import com.belralin.photocolloage.collage.utils.Parameter
import app.filter.FilterConstants

class FilterFragment : Fragment() {
    var hostActivity: FragmentActivity?=null
    /**
     * The image FilterTask reads; while it is null the task produces no new preview.
     */
    var originalBitmap: Bitmap? = null



    /**
     * The most recently created task; startTask reads its status to avoid running two renders at
     * once.
     */
    var filterTask: FilterTask?=null

    /** Draws originalBitmap through the chosen filter's paint into previewBitmap, then hands it on. */
    inner class FilterTask : MyAsyncTask<Void?, Void?, Void?>() {
        /**
         * Produces a new ARGB_8888 bitmap the size of the source and draws the source at the
         * origin through one paint. filterPaints() has 22 entries, so settings.selectedFilterIndex
         * must be 0 to 21: 0 is basePaint and 21 is finalPaint.
         */
        protected override fun doInBackground(vararg p0: Void?): Void? {
            // An early return leaves previewBitmap as it was, and onPostExecute still passes that
            // older value, null on a first run, to the listener.
            val source = originalBitmap ?: return null
            val filtered = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            Canvas(filtered).drawBitmap(source, 0f, 0f, filterPaints()[settings!!.selectedFilterIndex])
            previewBitmap = filtered
            return null
        }

        /**
         * Hands on whatever previewBitmap holds when the task ends, after the bitmap has been
         * fully drawn.
         */
        protected override fun onPostExecute(result: Void?) {
            bitmapListener?.onBitmapReady(previewBitmap)
        }
    }

    /** The filter list's paints, in the order they are built. */
    fun filterPaints(): List<Paint?> = listOf(
        basePaint, sepiaPaint, grayscalePaint, invertPaint, brightenPaint, contrastPaint, channelSwapPaint,
        warmPaint, coolPaint, vintagePaint, fadePaint, bleachPaint, tealPaint, washPaint, lomoPaint, cyanPaint,
        noirPaint, mistPaint, pinkPaint, sketchPaint, duotonePaint, finalPaint
    )

    /** A copy of base whose colour filter is m alone. */
    fun applyMatrix(base: Paint?, m: ColorMatrix): Paint? =
        base?.let { Paint(it).apply { colorFilter = ColorMatrixColorFilter(m) } }


    /**
     * The shared selection state that the adapters, FilterTask and saved instance state all read
     * and write; onActivityCreated replaces null with a default Parameter, which is why later code
     * uses !!.
     */
    var settings: Parameter? = null
    val emptySettings = Parameter()


    var textureAdapter: ThumbnailAdapter?=null
    var overlayAdapter: ThumbnailAdapter?=null
    var filterAdapter: ThumbnailAdapter?=null
    /**
     * Written by FilterTask and read in its onPostExecute; each render replaces it with a new
     * bitmap.
     */
    var previewBitmap: Bitmap?=null

    /**
     * These views and animations are looked up or loaded in onActivityCreated; showPage
     * dereferences switcher and flipper with !!, so it must not run before that.
     */
    var switcher: ViewSwitcher?=null
    var flipper: ViewFlipper?=null
    var progressLayout: RelativeLayout?=null
    var slideInForward: Animation? = null
    var slideOutForward: Animation? = null
    var slideInBackward: Animation? = null
    var slideOutBackward: Animation? = null
    /**
     * Filled lazily by initLayouts and cleared in onDestroyView.
     */
    var layouts: Array<RelativeLayout?>? = null

    /**
     * Carries no colour filter, so filter index 0 draws the source unchanged.
     */
    var basePaint: Paint? = null
    var saturation = 0
    var sepiaPaint: Paint? = null
    var grayscalePaint: Paint? = null
    var invertPaint: Paint? = null
    var brightenPaint: Paint? = null
    var contrastPaint: Paint? = null
    var channelSwapPaint: Paint? = null
    var warmPaint: Paint? = null
    var coolPaint: Paint? = null
    var vintagePaint: Paint? = null
    var fadePaint: Paint? = null
    var bleachPaint: Paint? = null
    var tealPaint: Paint? = null
    var washPaint: Paint? = null
    var lomoPaint: Paint? = null
    var cyanPaint: Paint? = null
    var noirPaint: Paint? = null
    var mistPaint: Paint? = null
    var pinkPaint: Paint? = null
    var sketchPaint: Paint? = null
    var duotonePaint: Paint? = null
    var finalPaint: Paint? = null


    /**
     * A task that has finished or has not started is replaced by a fresh one, so every call
     * outside a running render starts a new render.
     */
    fun startTask() {
        // only start a new task when none is running
        if (filterTask == null || filterTask!!.status != MyAsyncTask.Status.RUNNING) {
            filterTask = FilterTask()
            // If execute throws, the exception is ignored: no preview is produced, and filterTask
            // still holds the new task.
            try {
                filterTask!!.execute()
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Copies all three adapter selections into settings and then re-renders, so a maintainer
     * changing the selection model must keep these two steps together.
     */
    fun saveSelections() {
        settings!!.selectedFilterIndex = filterAdapter!!.selectedIndex
        settings!!.selectedTextureIndex = textureAdapter!!.selectedIndex
        settings!!.selectedOverlayIndex = overlayAdapter!!.selectedIndex
        startTask()
    }
    /**
     * Saved state wins over the fragment arguments, so a recreated fragment keeps the user's
     * latest choices rather than its starting ones. requireView works here because the view from
     * onCreateView already exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            settings = savedInstanceState.getParcelable<Parcelable>(getString(R.string.setting)) as Parameter?
        } else if (arguments != null) {
            settings = requireArguments().getParcelable<Parcelable>(getString(R.string.setting)) as Parameter?
        }
        if (settings == null) {
            settings = Parameter()
        }

        hostActivity = getActivity()
        // each filter paint is built from the previous paint and a color matrix
        basePaint = Paint()
        val m0 = ColorMatrix()

        // Each five-value row gives one output channel as a weighted sum of R, G, B and A plus an
        // offset. For sepia, red = 0.393R + 0.769G + 0.189B, so white (255, 255, 255) gives about
        // 344, which is clamped to 255.
        m0.set(
            floatArrayOf(
                0.393f, 0.769f, 0.189f, 0f, 0f,
                0.349f, 0.686f, 0.168f, 0f, 0f,
                0.272f, 0.534f, 0.131f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f
            )
        )
        sepiaPaint = applyMatrix(basePaint, m0)
        val m1 = ColorMatrix()
        m1.setSaturation(0f)
        // applyMatrix copies sepiaPaint but sets only m1 as its colour filter, so effects do not
        // stack. This paint only removes saturation, giving each pixel a single grey level.
        grayscalePaint = applyMatrix(sepiaPaint, m1)

        // Each channel becomes 255 minus its value: red 200 becomes 55.
        val m2 = ColorMatrix()
        m2.set(
            ColorMatrix(
                floatArrayOf(
                    -1f, 0f, 0f, 0f, 255f,
                    0f, -1f, 0f, 0f, 255f,
                    0f, 0f, -1f, 0f, 255f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        invertPaint = applyMatrix(grayscalePaint, m2)

        // Each channel becomes 2 × value − 130: 100 becomes 70, 60 becomes 0 and 200 becomes 270,
        // which is clamped to 255.
        val m3 = ColorMatrix()
        m3.set(
            ColorMatrix(
                floatArrayOf(
                    2f, 0f, 0f, 0f, -130f,
                    0f, 2f, 0f, 0f, -130f,
                    0f, 0f, 2f, 0f, -130f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        brightenPaint = applyMatrix(invertPaint, m3)

        // Each channel becomes 5 × value − 254, so only inputs from 51 to 101 stay between 0 and
        // 255. For example, 50 gives −4, clamped to 0, and 102 gives 256, clamped to 255.
        val m4 = ColorMatrix()
        m4.set(
            ColorMatrix(
                floatArrayOf(
                    5f, 0f, 0f, 0f, -254f,
                    0f, 5f, 0f, 0f, -254f,
                    0f, 0f, 5f, 0f, -254f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        contrastPaint = applyMatrix(brightenPaint, m4)

        val m5 = ColorMatrix() // swaps the red and blue channels
        m5.set(
            ColorMatrix(
                floatArrayOf(
                    0f, 0f, 1f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    1f, 0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        channelSwapPaint = applyMatrix(contrastPaint, m5)

        // Each output channel mixes all three inputs, some with negative weights. Pure green (0,
        // 255, 0) gives red ≈ 431 (clamped to 255), green ≈ 101 and blue ≈ 203.
        val m6 = ColorMatrix()
        m6.set(
            ColorMatrix(
                floatArrayOf(
                    -0.360f, 1.691f, -0.320f, 0f, 0f,
                    0.325f, 0.398f, 0.275f, 0f, 0f,
                    0.790f, 0.796f, -0.760f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        warmPaint = applyMatrix(channelSwapPaint, m6)

        val m7 = ColorMatrix()
        m7.set(
            ColorMatrix(
                floatArrayOf(
                    -0.410f, 0.539f, -0.873f, 0f, 0f,
                    0.452f, 0.666f, -0.110f, 0f, 0f,
                    -0.300f, 1.710f, -0.400f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        coolPaint = applyMatrix(warmPaint, m7)

        // The 50.8 offset lifts every colour channel, so black (0, 0, 0) becomes about (51, 51,
        // 51).
        val m8 = ColorMatrix()
        m8.set(
            ColorMatrix(
                floatArrayOf(
                    3.074f, -1.820f, -0.240f, 0f, 50.8f,
                    -0.920f, 2.171f, -0.240f, 0f, 50.8f,
                    -0.920f, -1.820f, 3.754f, 0f, 50.8f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )

        vintagePaint = applyMatrix(coolPaint, m8)
        // Every weight is below 1, so the image darkens: white gives red ≈ 163, green ≈ 140 and
        // blue ≈ 99.
        val m9 = ColorMatrix()
        m9.set(
            ColorMatrix(
                floatArrayOf(
                    0.14f, 0.45f, 0.05f, 0f, 0f,
                    0.12f, 0.39f, 0.04f, 0f, 0f,
                    0.08f, 0.28f, 0.03f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        fadePaint = applyMatrix(vintagePaint, m9)


        // This matrix also touches alpha. The bottom row makes alpha = 1.7B + A, so blue areas
        // become more opaque, and green loses 0.1 × A.
        val m10 = ColorMatrix()
        m10.set(
            ColorMatrix(
                floatArrayOf(
                    1f, -0.2f, 0f, 0f, 0f,
                    0f, 1f, 0f, -0.1f, 0f,
                    0f, 1.2f, 1f, 0.1f, 0f,
                    0f, 0f, 1.7f, 1f, 0f
                )
            )
        )
        bleachPaint = applyMatrix(fadePaint, m10)

        // Blue becomes B − 3R, so any red above a third of the blue level empties blue: R = 100
        // and B = 255 gives −45, which is clamped to 0.
        val m11 = ColorMatrix()
        m11.set(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    -0.2f, 1f, 0.3f, 0.1f, 0f,
                    -3f, 0f, 1f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        tealPaint = applyMatrix(bleachPaint, m11)


        // Red = R + 1.9A − 2.2, so on an opaque pixel (A = 255) red is always clamped to 255. The
        // other offsets are below 1 on the 0–255 scale.
        val m12 = ColorMatrix()
        m12.set(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 1.9f, -2.2f,
                    0f, 1f, 0f, 0f, 0.3f,
                    3f, 0f, 1f, 0f, 0.5f,
                    0f, 0f, 0f, 1f, 0.2f
                )
            )
        )
        washPaint = applyMatrix(tealPaint, m12)


        // Red, green and blue all copy the green input, and alpha becomes G + A.
        val m13 = ColorMatrix()
        m13.set(
            ColorMatrix(
                floatArrayOf(
                    0f, 1f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    0f, 1f, 0f, 1f, 0f
                )
            )
        )
        lomoPaint = applyMatrix(washPaint, m13)
        val m14 = ColorMatrix()
        m14.set(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    -0.4f, 1.3f, -0.4f, 0.2f, -0.1f,
                    0f, 0f, 1f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        cyanPaint = applyMatrix(lomoPaint, m14)


        // Only blue changes, to −0.2R + 0.2G + 0.1B + 0.4A, so opaque black gets blue 102.
        val m15 = ColorMatrix()
        m15.set(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    -0.2f, 0.2f, 0.1f, 0.4f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        noirPaint = applyMatrix(cyanPaint, m15)


        // Red = 1.3R − 0.3G + 1.1B, so a pure blue of 200 also produces red 220.
        val m16 = ColorMatrix()
        m16.set(
            ColorMatrix(
                floatArrayOf(
                    1.3f, -0.3f, 1.1f, 0f, 0f,
                    0f, 1.3f, 0.2f, 0f, 0f,
                    0f, 0f, 0.8f, 0.2f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        mistPaint = applyMatrix(noirPaint, m16)

        // Red copies green, and blue = 0.6G + B.
        val m17 = ColorMatrix()
        m17.set(
            ColorMatrix(
                floatArrayOf(
                    0f, 1f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    0f, 0.6f, 1f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        pinkPaint = applyMatrix(mistPaint, m17)

        // Green doubles, and blue is replaced by half of alpha: an opaque pixel gets blue 127.5
        // whatever its input blue.
        val m18 = ColorMatrix()
        m18.set(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    0f, 2f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0.5f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        sketchPaint = applyMatrix(pinkPaint, m18)

        // Green is halved, and blue is again half of alpha.
        val m19 = ColorMatrix()
        m19.set(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    0f, 0.5f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0.5f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        duotonePaint = applyMatrix(sketchPaint, m19)

        // Colour channels are multiplied by 1.5: 200 becomes 300, which is clamped to 255.
        val m20 = ColorMatrix()
        m20.set(
            ColorMatrix(
                floatArrayOf(
                    1.5f, 0f, 0f, 0f, 0f,
                    0f, 1.5f, 0f, 0f, 0f,
                    0f, 0f, 1.5f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        finalPaint = applyMatrix(duotonePaint, m20)

        // Colour channels are halved: 200 becomes 100.
        val m21 = ColorMatrix()
        m21.set(
            ColorMatrix(
                floatArrayOf(
                    0.5f, 0f, 0f, 0f, 0f,
                    0f, 0.5f, 0f, 0f, 0f,
                    0f, 0f, 0.5f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )

        // Replaces finalPaint's colour filter in place with m21, so list index 21 draws with
        // halved channels and not with m20.
        finalPaint!!.setColorFilter(ColorMatrixColorFilter(m21))


        // Each adapter gets a click listener and a select listener built around this fragment;
        // they are created before the select calls further down, which need them.
        textureAdapter = ThumbnailAdapter(FilterConstants.TEXTURE, TextureClickListener(this))
        textureAdapter!!.setSelectListener(TextureSelectListener(this))
        overlayAdapter = ThumbnailAdapter(FilterConstants.OVERLAY, OverlayClickListener(this))
        overlayAdapter!!.setSelectListener(OverlaySelectListener(this))
        filterAdapter = ThumbnailAdapter(FilterConstants.FILTER, FilterClickListener(this))
        filterAdapter!!.setSelectListener(FilterChangeListener(this))

        // The three lists are set up the same way, and each has its own LinearLayoutManager
        // because a layout manager can be attached to only one RecyclerView.
        val textureList = requireView().findViewById<RecyclerView>(R.id.texture_list)
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        textureList.layoutManager = layoutManager
        textureList.adapter = textureAdapter
        textureList.setItemAnimator(DefaultItemAnimator())

        val overlayList = requireView().findViewById<RecyclerView>(R.id.overlay_list)
        val layoutManager1 = LinearLayoutManager(getContext())
        layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        overlayList.layoutManager = layoutManager1
        overlayList.adapter = overlayAdapter
        overlayList.setItemAnimator(DefaultItemAnimator())


        val filterList = requireView().findViewById<RecyclerView>(R.id.filter_list)
        val layoutManager2 = LinearLayoutManager(getContext())
        layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        filterList.layoutManager = layoutManager2
        filterList.adapter = filterAdapter
        filterList.setItemAnimator(DefaultItemAnimator())


        // Pushes the restored selections into the adapters.
        textureAdapter!!.select(settings!!.selectedTextureIndex)
        overlayAdapter!!.select(settings!!.selectedOverlayIndex)
        // A stored filter index beyond the adapter's items is reset to 0; for example, 30 with
        // fewer items becomes 0.
        if (settings!!.selectedFilterIndex >= filterAdapter!!.items.size) {
            settings!!.selectedFilterIndex = 0
        }
        filterAdapter!!.select(settings!!.selectedFilterIndex)

        // These lookups must run before showPage(0), which dereferences switcher and flipper.
        switcher = requireView().findViewById(R.id.switcher)
        flipper = requireView().findViewById<View>(R.id.flipper) as ViewFlipper
        progressLayout = requireView().findViewById<View>(R.id.progress_container) as RelativeLayout
        slideInForward = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_forward)
        slideOutForward = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_forward)
        slideInBackward = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_backward)
        slideOutBackward = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_backward)
        // showPage sets the switcher to child 0, and the next line then switches it to child 1.
        showPage(0)
        switcher!!.displayedChild = 1
        initLayouts()
    }

    /**
     * Keeps hostActivity current when the fragment is attached.
     */
    override fun onAttach(act: Activity) {
        super.onAttach(act)
        hostActivity = getActivity()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * The fragment can outlive its view, and initLayouts looks views up only while layouts is
     * null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The next view is looked up anew.
        layouts = null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    /**
     * Uses the same key onActivityCreated reads, so the selections come back on recreation.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putParcelable(getString(R.string.setting), settings)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * The inverse of saveSelections: it copies settings into the adapters and does not start a
     * render.
     */
    fun applySelections() {
        textureAdapter!!.select(settings!!.selectedTextureIndex)
        overlayAdapter!!.select(settings!!.selectedOverlayIndex)
        filterAdapter!!.select(settings!!.selectedFilterIndex)
    }

    /**
     * Always switches the switcher to child 0 first. It then moves the flipper to the page for
     * position, and stays put if that page already shows. A move to a lower page uses
     * slideInForward/slideOutBackward, and a move to a higher page uses
     * slideInBackward/slideOutForward. Any position outside 0 to 10 changes only the switcher.
     */
    fun showPage(position: Int) {
        switcher!!.displayedChild=0
        val current: Int = flipper!!.getDisplayedChild()
        if (position == 0) {
            initLayouts()
            if (current == 0) {
                return
            } else {
                flipper!!.setInAnimation(slideInForward)
                flipper!!.setOutAnimation(slideOutBackward)
            }
            flipper!!.setDisplayedChild(0)
        }
        // For example, with current 3 and position 1 the target is lower, so the forward-in pair
        // is used.
        if (position == 1) {
            initLayouts()
            if (current == 1) {
                return
            } else if (current == 0) {
                flipper!!.setInAnimation(slideInBackward)
                flipper!!.setOutAnimation(slideOutForward)
            } else {
                flipper!!.setInAnimation(slideInForward)
                flipper!!.setOutAnimation(slideOutBackward)
            }
            flipper!!.setDisplayedChild(1)
        }
        if (position == 2) {
            initLayouts()
            if (current == 2) {
                return
            } else if (current == 3 || current == 4) {
                flipper!!.setInAnimation(slideInForward)
                flipper!!.setOutAnimation(slideOutBackward)
            } else {
                flipper!!.setInAnimation(slideInBackward)
                flipper!!.setOutAnimation(slideOutForward)
            }
            flipper!!.setDisplayedChild(2)
        }
        if (position == 3) {
            initLayouts()
            if (current == 3) {
                return
            } else if (current == 4) {
                flipper!!.setInAnimation(slideInForward)
                flipper!!.setOutAnimation(slideOutBackward)
            } else {
                flipper!!.setInAnimation(slideInBackward)
                flipper!!.setOutAnimation(slideOutForward)
            }
            flipper!!.setDisplayedChild(3)
        }
        // positions 4 to 10 all share the fifth page of the flipper
        if (position == 4
            || position == 5
            || position == 6
            || position == 7
            || position == 8
            || position == 9
            || position == 10
        ) {
            // Page 4 is the highest page handled here, so any move to it comes from a lower page
            // and uses the backward-in pair.
            initLayouts()
            if (current != 4) {
                flipper!!.setInAnimation(slideInBackward)
                flipper!!.setOutAnimation(slideOutForward)
                flipper!!.setDisplayedChild(4)
            }
        }
    }

    /**
     * The receiver of each finished render from FilterTask.onPostExecute, which may pass null.
     */
    interface BitmapListener {
        fun onBitmapReady(bmp: Bitmap?)
    }

    var bitmapListener: BitmapListener?=null
    var pendingSelection = 0

    /**
     * Runs its lookups only on the first call for each view. It fills the first three of 14 slots
     * and leaves the rest null.
     */
    fun initLayouts() {
        if (layouts == null) {
            layouts = arrayOfNulls(14)
            layouts!![0] = requireView().findViewById<View>(R.id.action_bar_closed) as RelativeLayout
            layouts!![1] = requireView().findViewById<View>(R.id.tab_label_container) as RelativeLayout
            layouts!![2] = requireView().findViewById<View>(R.id.action_bar_search) as RelativeLayout
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
