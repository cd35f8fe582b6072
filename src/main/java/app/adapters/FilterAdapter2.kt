package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.blur.FilterData

/** An overlay strip under another name (FilterClickListener's); OverlayAdapter is the one the editor shows. */
abstract class FilterAdapter2(
    val filterBeans: List<FilterData.FilterBean>,
    val filterListener: Any
) : RecyclerView.Adapter<FilterAdapter2.FilterViewHolder>() {
    var selectedPosition = 0

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
