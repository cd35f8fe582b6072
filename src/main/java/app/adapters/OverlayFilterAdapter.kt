package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.blur.FilterData

/** The overlay strip FilterClickListener works on; OverlayAdapter is the one the editor shows. */
abstract class OverlayFilterAdapter(
    val filterBeans: List<FilterData.OverlayEffect>,
    val filterListener: Any
) : RecyclerView.Adapter<OverlayFilterAdapter.FilterViewHolder>() {
    var selectedPosition = 0

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
