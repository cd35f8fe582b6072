package app.dialog.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** Skeleton of part 07's text dialog: only the members DispatchClickListener kind 5 uses; part 07 writes it. */
class ColorViewHolder : DialogFragment() {
    var selectedView: View? = null
    var normalView: View? = null
    var hiddenView1: View? = null
    var hiddenView2: View? = null
    var icon1Image: ImageView? = null
    var icon2Image: ImageView? = null
    var icon3Image: ImageView? = null
    var icon4Image: ImageView? = null
    var text1: TextView? = null
    var text2: TextView? = null
    var text3: TextView? = null
    var text4: TextView? = null
}
