/*
 * Inflates the collage's tab panel, keeps its tab icons, labels and panels in nullable fields, and
 * hooks three tab rows to click listeners that each hold this fragment and an integer code. It
 * then fills two horizontal strips for CollageActivity: colour swatches that report to a
 * CollageColorListener, and patterns named by the activity's patternNames. The pattern pictures
 * are loaded asynchronously, with a CollageRefreshAction handed to the loader.
 */
package com.belralin.photocolloage.fragment

import adapter.ColorPickerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TargetCallbacks
import app.adapters.PatternAdapter
import app.callbacks.ActivityClickListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickDispatcher
import app.callbacks.CollageColorListener
import app.callbacks.CollageRefreshAction
import app.image.BitmapAssets
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.CollageActivity

/**
 * The collage's colour tile panel: ratio, border and background panels under four tabs (ratio,
 * border, background, blur). It opens on the background panel: colour swatches and patterns.
 */
class RatioFragment : Fragment() {

    /**
     * COLOR is the only feature, and selectedFeature starts on it; the field may also be set to
     * null.
     */
    enum class FEATURES { COLOR }

    var selectedFeature: FEATURES? = FEATURES.COLOR

    /**
     * Each view field is null until onCreateView runs, and is set again from the newly inflated
     * layout on every call.
     */
    var ratioIcon: ImageView? = null
    var borderIcon: ImageView? = null
    var backgroundIcon: ImageView? = null
    var blurIcon: ImageView? = null
    var ratioText: TextView? = null
    var borderText: TextView? = null
    var backgroundText: TextView? = null
    var blurText: TextView? = null
    var ratioPanel: View? = null
    var borderPanel: View? = null
    var backgroundPanel: View? = null
    var colorList: RecyclerView? = null
    var patternList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_ratio, container, false)
        ratioIcon = view.findViewById(R.id.ratioIcon)
        borderIcon = view.findViewById(R.id.borderIcon)
        backgroundIcon = view.findViewById(R.id.backgroundIcon)
        blurIcon = view.findViewById(R.id.blurIcon)
        ratioText = view.findViewById(R.id.ratioText)
        borderText = view.findViewById(R.id.borderText)
        backgroundText = view.findViewById(R.id.backgroundText)
        blurText = view.findViewById(R.id.blurText)
        ratioPanel = view.findViewById(R.id.ratioPanel)
        borderPanel = view.findViewById(R.id.borderPanel)
        backgroundPanel = view.findViewById(R.id.backgroundPanel)
        // Each tab row gets a listener holding this fragment and an integer code. The ratio and
        // background tabs both pass 6, but through different listener classes.
        view.findViewById<View>(R.id.ratioTab).setOnClickListener(ClickDispatcher(this, 6))
        view.findViewById<View>(R.id.borderTab).setOnClickListener(ClickActionListener(this, 4))
        view.findViewById<View>(R.id.backgroundTab).setOnClickListener(ActivityClickListener(this, 6))

        // The fragment must sit in a CollageActivity, or this cast throws. The activity supplies
        // the listeners and pattern names for both strips.
        val activity = requireActivity() as CollageActivity
        colorList = view.findViewById<RecyclerView>(R.id.colorList).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // The two colours passed are the white and tab_selected resources; the pattern adapter
            // gets the same pair.
            adapter = ColorPickerAdapter(
                CollageColorListener(activity),
                activity.getColor(R.color.white), activity.getColor(R.color.tab_selected)
            )
        }
        patternList = view.findViewById<RecyclerView>(R.id.patternList).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = PatternAdapter(
                activity, activity.patternNames, TargetCallbacks(activity),
                activity.getColor(R.color.white), activity.getColor(R.color.tab_selected), true
            )
        }
        // The pattern pictures go to filesDir/pattern on first use; the strip shows them once there.
        BitmapAssets.loadAsync(activity, "pattern", CollageRefreshAction(activity))
        return view
    }
}
