/*
 * Shows the palette colors as a single-selection list of colored squares: the constructor fills
 * the list from ColorPalette, onBindViewHolder paints each square and shows the selection marker
 * only on the row at selectedPosition, and a row click updates selectedPosition, reports the
 * chosen ColorItem to the listener and rebinds every row.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.blur.ColorPalette
import app.callbacks.ViewUtils
import com.belralin.photocolloage.R

class BackgroundColorAdapter(context: Context, backgroundColorListener: ColorListener) :
    RecyclerView.Adapter<BackgroundColorAdapter.ColorViewHolder?>() {
    /**
     * Its indices are the adapter positions used both when binding rows and when handling clicks.
     */
    val colors = ArrayList<ColorItem>()
    val listener: ColorListener
    /**
     * Starts at 0, so the first color shows as selected before any click.
     */
    var selectedPosition = 0

    /**
     * Item of Color
     *
     */
    inner class ColorItem(val color: Int) {
        val isColor = true

    }

    /**
     * Callback of Color
     *
     */
    interface ColorListener {
        fun onColorSelected(colorItem: ColorItem)
    }

    /**
     * View Holder for Background Color
     *
     */
    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val squareView: View
        val imageSelection: ImageView

        /**
         * Click Callback Listener for Background Color
         *
         * @param v
         */
        override fun onClick(v: View) {
            // Storing the clicked position before notifyDataSetChanged lets the rebind move the
            // marker: the old row hides it and the clicked row shows it.
            selectedPosition = adapterPosition
            val colorItem = colors[selectedPosition]
            listener.onColorSelected(colorItem)
            notifyDataSetChanged()
        }

        init {
            squareView = view.findViewById(R.id.square_view)
            imageSelection = view.findViewById(R.id.imageSelection)
            view.setOnClickListener(this)
        }
    }

    /**
     * Bind View Holder
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val colorItem = colors[position]
        if (colorItem.isColor) {
            // The color is the packed ARGB int that Color.parseColor produced in the constructor.
            holder.squareView.setBackgroundColor(colorItem.color)
        } else {
            holder.squareView.setBackgroundColor(colorItem.color)
        }

        if (selectedPosition == position) {
            holder.imageSelection.visibility = View.VISIBLE
        } else {
            holder.imageSelection.visibility = View.GONE
        }
    }

    /**
     * Create View Holder
     *
     * @param viewGroup
     * @param i
     * @return
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ColorViewHolder {
        val view = ViewUtils.inflateView(
            viewGroup, R.layout.option_row, viewGroup, false,
            "from(viewGroup.context)\n\u2026radtio, viewGroup, false)"
        )
        return ColorViewHolder(view)
    }

    /**
     * Get Item Count
     *
     * @return
     */
    override fun getItemCount(): Int {
        return colors.size
    }

    //constructor
    init {
        this.listener = backgroundColorListener
        val palette = ColorPalette.colors()
        // Leaves out the last two palette entries, so with 10 entries indices 0 to 7 become items;
        // Color.parseColor throws IllegalArgumentException for an entry it cannot parse, which
        // fails construction.
        for (i in 0 until palette.size - 2) {
            colors.add(ColorItem(Color.parseColor(palette[i])))
        }
    }
}
