/*
 * Offers a None choice followed by the palette colors as a single-selection list of squares. The
 * constructor puts the None option at position 0 and the colors after it. onBindViewHolder paints
 * each square from its option and shows the selection marker only at selectedPosition. A click
 * updates selectedPosition, passes the option to the listener and rebinds all rows.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.blur.ColorPalette
import app.callbacks.ViewUtils
import com.belralin.photocolloage.R

class ColorOptionAdapter(context: Context, val listener: OptionListener) :
    RecyclerView.Adapter<ColorOptionAdapter.OptionViewHolder>() {
    val options = ArrayList<ColorOption>()
    /**
     * Starts at 0, which is the None option, so None shows as selected first.
     */
    var selectedPosition = 0

    interface OptionListener {
        fun onOptionSelected(option: ColorOption)
    }

    inner class ColorOption {
        val name: String
        var isColor = false
        /**
         * Holds a drawable resource id when isColor is false and an ARGB color when it is true;
         * onBindViewHolder reads isColor to pick setBackgroundResource or setBackgroundColor.
         */
        val color: Int

        constructor() {
            color = R.drawable.transparent_background
            name = "None"
        }

        constructor(colorCode: Int) {
            color = colorCode
            name = ""
            isColor = true
        }
    }

    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val squareView: View
        val imageSelection: View
        val imageView: ImageView

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View) {
            selectedPosition = adapterPosition
            val option = options[selectedPosition]
            listener.onOptionSelected(option)
            notifyDataSetChanged()
        }

        init {
            squareView = view.findViewById(R.id.square_view)
            imageSelection = view.findViewById(R.id.imageSelection)
            imageView = view.findViewById(R.id.stickerOverlay)
            view.setOnClickListener(this)
        }
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        // The sticker overlay view in the shared row layout is hidden for every option.
        holder.imageView.visibility = View.GONE
        if (option.isColor) {
            holder.squareView.setBackgroundColor(option.color)
            // The selection view takes the same background as the square, so the marker appears in
            // the option's own color or drawable.
            holder.imageSelection.setBackgroundColor(option.color)
        } else {
            holder.squareView.setBackgroundResource(option.color)
            holder.imageSelection.setBackgroundResource(option.color)
        }

        if (selectedPosition == position) {
            holder.imageSelection.visibility = View.VISIBLE
        } else {
            holder.imageSelection.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): OptionViewHolder {
        val view = ViewUtils.inflateView(
            viewGroup, R.layout.option_row, viewGroup, false,
            "from(viewGroup.context)\n\u2026radtio, viewGroup, false)"
        )
        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    init {
        options.add(ColorOption())
        val colors = ColorPalette.colors()
        // Palette index i ends up at adapter position i + 1 because None already sits at 0; the
        // last two palette entries are not added.
        for (i in 0 until colors.size - 2) {
            val colorValue = Color.parseColor(colors[i])
            options.add(ColorOption(colorValue))
        }
    }
}
