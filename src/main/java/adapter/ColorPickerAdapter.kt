/*
 * Shows a fixed palette of 101 colors as a list and passes each tapped color to the listener. The
 * palette is parsed once at construction into colors, which drives getItemCount and
 * onBindViewHolder. The adapter is the click handler for every item view: a click paints the old
 * item with defaultColor and the tapped one with selectedColor, and onBindViewHolder repaints
 * later-bound views from selectedIndex the same way. onClick reads recyclerView with !!, so
 * onAttachedToRecyclerView must have run before any click.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belralin.photocolloage.R
import app.adapters.ResourceAdapter

class ColorPickerAdapter(
    val listener: ResourceAdapter.OnResourceSelectedListener,
    val defaultColor: Int,
    val selectedColor: Int
) : SliderAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Parsed ARGB values in palette order; the adapter position equals the index here.
     */
    val colors: ArrayList<Int>

    init {
        colors = arrayListOf()

        val hexColors = arrayOf(
            "#FFFFFF", "#BBBBBB", "#4E4E4E", "#212121", "#000000",
            "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243", "#CD181F",
            "#FF0000", "#FFF2CA", "#FDE472", "#F3AF59", "#FC7F3D",
            "#ED3F0F", "#FFF1F1", "#FFE1E4", "#FFA4B9", "#FF679F",
            "#FB2C78", "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E",
            "#65218C", "#99D2F9", "#81ADEA", "#2961A9", "#0E2E89",
            "#171982", "#A5E7F6", "#7CE3FF", "#00B0D0", "#058BC0",
            "#08447E", "#DEEEE9", "#B3D0C5", "#4DAF9D", "#21887C",
            "#0F664E", "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B",
            "#366131", "#E4D9C0", "#D6C392", "#A3815A", "#72462F",
            "#3E3129", "#A7A7A7", "#995452", "#E1D6D7", "#CCBFD4",
            "#A67C80", "#D4D3CF", "#7A7185", "#6E5055", "#666563",
            "#F0E4FB", "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493",
            "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC", "#96A48C",
            "#AFB0B2", "#BEC0BF", "#B7C5B3", "#A0A7BA", "#FFFAF7",
            "#7D8970", "#FF7063", "#FF3274", "#3EA2D7", "#FFA258",
            "#F22D52", "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD",
            "#129AEF", "#0278A6", "#0D8C39", "#5639A5", "#A482F4",
            "#4AE3D2", "#00D28E", "#FA4848", "#434882", "#730068",
            "#729D38", "#C6E377", "#022D3C", "#900C3F", "#FF5733",
            "#FFC300"
        )

        // The inclusive range 0..100 reads 101 entries, so it must match the length of hexColors:
        // a shorter array throws, and a longer one leaves the extras out.
        for (i in 0..100) {
            colors.add(Color.parseColor(hexColors[i]))
        }
    }

    /**
     * With -1 no position matches in onBindViewHolder, so nothing is highlighted after reset.
     */
    override fun reset() {
        selectedView = null
        selectedIndex = -1
    }

    var recyclerView: RecyclerView? = null

    /**
     * Starting at 0 highlights the first color before any click.
     */
    var selectedIndex = 0

    var selectedView: View? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ColorViewHolder
        val color = colors.get(position)
        holder.colorView.setBackgroundColor(color)
        if (selectedIndex == position) {
            holder.itemView.setBackgroundColor(selectedColor)
        } else {
            holder.itemView.setBackgroundColor(defaultColor)
        }
    }

    override fun onClick(view: View) {
        val currentPosition = recyclerView!!.getChildPosition(view)
        // Only a holder that is currently laid out is found; an off-screen old selection is not
        // repainted here, and it binds with defaultColor later because selectedIndex has moved on.
        val oldView = recyclerView!!.findViewHolderForPosition(selectedIndex)?.itemView
        oldView?.setBackgroundColor(defaultColor)

        // This local is the picked palette color and shadows the selectedColor property, so the
        // highlight below has to use this.selectedColor.
        val selectedColor = colors[currentPosition]
        listener.onResourceSelected(selectedColor)

        this.selectedIndex = currentPosition
        view.setBackgroundColor(this.selectedColor)
        this.selectedView = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_color_drawable, null)

        val holder = ColorViewHolder(itemLayoutView)
        // One adapter instance handles clicks for all items and tells them apart by their position
        // in recyclerView.
        itemLayoutView.setOnClickListener(this)

        return holder
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    class ColorViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val colorView: View = itemLayoutView.findViewById(R.id.color_picker_view)
    }
}
