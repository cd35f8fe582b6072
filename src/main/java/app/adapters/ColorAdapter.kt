/*
 * Shows color swatches taken from ColorPalette and marks one of them with a check icon. The
 * constructor parses the palette's color strings into ColorItem values, leaving out the last two
 * entries. A tap stores the index, passes that item to colorListener and rebinds every row so that
 * only the stored index shows the check. selectedIndex starts at 0, so the first swatch is checked
 * before any tap.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.blur.ColorPalette
import com.belralin.photocolloage.R

class ColorAdapter(
    context: Context,
    private val colorListener: ColorListener,
) :
    RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    private val colors: ArrayList<ColorItem> = ArrayList()
    private var selectedIndex = 0

    init {
        // The last two palette entries are left out
        val colorList = ColorPalette.colors()
        // Example: a palette of 10 entries keeps indices 0 to 7. With fewer than two entries the
        // range is empty and no swatches are shown.
        val minusTwo = colorList.size - 2
        for (index in 0 until minusTwo) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would fail construction.
            val colorItem = ColorItem(color = Color.parseColor(colorList[index]))
            colors.add(colorItem)
        }
    }

    class ColorItem(val color: Int) {
        val selected = true

    }

    /**
     * Called once per tap with the tapped swatch.
     */
    interface ColorListener {
        fun onColorSelected(colorItem: ColorItem)
    }

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val squareView: View = view.findViewById(R.id.square_view)
        val checkView: ImageView = view.findViewById(R.id.icon_checked)
        private val backgroundView: RelativeLayout = view.findViewById(R.id.background_view)
        private val iconLock: ImageView = view.findViewById(R.id.img_lock_pro)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // The previous index is not kept, so the whole list must be rebound below to clear the
            // old check mark.
            selectedIndex = position
            val item: ColorItem = colors[position]
            colorListener.onColorSelected(item)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(viewHolder: ColorViewHolder, i: Int) {
        val colorItem = colors[i]
        if (colorItem.selected) {
            viewHolder.squareView.setBackgroundColor(colorItem.color)
        } else {
            viewHolder.squareView.setBackgroundColor(colorItem.color)
        }
        // Only the row at selectedIndex shows the check icon; all other rows hide it with GONE.
        if (selectedIndex == i) {
            viewHolder.checkView.visibility = View.VISIBLE
        } else {
            viewHolder.checkView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ColorViewHolder {
        return ColorViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_color, viewGroup, false))
    }
}
