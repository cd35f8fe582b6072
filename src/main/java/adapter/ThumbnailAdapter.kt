package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterConstants
import com.belralin.photocolloage.R

/**
 * One of the filter panel's lists. FILTER lists the filter fragment's paints in build order (item 0:
 * no filter); TEXTURE and OVERLAY have no art here, so each holds its "none" item only. A tap goes
 * to the click listener, then to the select listener.
 */
class ThumbnailAdapter(
    val type: FilterConstants,
    private val clickListener: OnThumbnailClickListener
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>() {

    interface OnThumbnailClickListener {
        fun onThumbnailClick(position: Int)
    }

    interface OnSelectListener {
        fun onSelect(position: Int)
    }

    val items: List<String> = if (type == FilterConstants.FILTER) FILTER_NAMES else listOf("None")

    var selectedIndex = 0

    private var selectListener: OnSelectListener? = null

    fun setSelectListener(listener: OnSelectListener) {
        selectListener = listener
    }

    /** Marks the item at position as chosen; it does not call the select listener. */
    fun select(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    class ThumbnailHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.filterName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val holder = ThumbnailHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_thumb, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onThumbnailClick(position)
                selectListener?.onSelect(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        holder.label.text = items[position]
        val context = holder.itemView.context
        holder.itemView.setBackgroundColor(
            if (position == selectedIndex) context.getColor(R.color.tab_selected) else Color.TRANSPARENT
        )
    }

    override fun getItemCount(): Int = items.size

    companion object {
        private val FILTER_NAMES = listOf(
            "None", "Sepia", "Gray", "Invert", "Bright", "Contrast", "Swap", "Warm", "Cool", "Vintage", "Fade",
            "Bleach", "Teal", "Wash", "Lomo", "Cyan", "Noir", "Mist", "Pink", "Sketch", "Duotone", "Dim"
        )
    }
}
