/*
 * Lists shadow styles: each row's text gets its style's shadow layer, and the row at
 * selectedPosition gets a filled background. A tap reports its position to the optional listener,
 * stores it as selectedPosition and redraws every row, so the highlight follows the last tap.
 * selectedPosition starts at 0, so the first row is highlighted before any tap.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.editor.overlay.FontStyles
import com.belralin.photocolloage.R

class ShadowAdapter(context: Context, private val fonts: ArrayList<FontStyles.ShadowStyle>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional: when it is null, a tap still moves the highlight but reports nothing.
     */
    var listener: FontSelectListener? = null
    private val inflater: LayoutInflater
    private var selectedPosition = 0

      val context: Context

    init {
        // Built once from the constructor's context and reused for every row that
        // onCreateViewHolder inflates.
        inflater = LayoutInflater.from(context)
        this.context = context


    }


    /**
     * Only the shadow and background are set here. The text shown comes from the item layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FontViewHolder
        val currentShadow = fonts[position]
        val radius = currentShadow.radius
        val dx = currentShadow.dx
        val dy = currentShadow.dy
        val color = currentShadow.color
        // The four values go straight to TextView.setShadowLayer, and a radius of 0 removes the
        // shadow layer.
        viewHolder.nameView.setShadowLayer(radius, dx, dy, color)
        // Rebound on every notifyDataSetChanged, so each row picks filled_rect or transparent_rect
        // afresh from the current selectedPosition.
        viewHolder.container.background = ContextCompat.getDrawable(
            context,
            if (selectedPosition == position) R.drawable.filled_rect else R.drawable.transparent_rect
        )
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same font row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type inflates the same item_font layout, and only the bound shadow differs
        // between rows.
        val view = inflater.inflate(R.layout.item_font, viewGroup, false)
        return FontViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }

    internal inner class FontViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val nameView: TextView = view.findViewById(R.id.food_name)
        val container: ConstraintLayout = view.findViewById(R.id.total_constraint_layout)

        init {
            view.setOnClickListener(this)
        }

        /**
         * The listener gets the new position before selectedPosition changes. notifyDataSetChanged
         * then redraws every row's background.
         */
        override fun onClick(view: View) {
            if (listener != null)
                listener?.onFontSelected(adapterPosition)
            // If the row is being removed, adapterPosition is RecyclerView.NO_POSITION (-1), so no
            // bound row matches and none is highlighted.
            selectedPosition = adapterPosition
            notifyDataSetChanged()
        }
    }

    interface FontSelectListener {
        fun onFontSelected(selectedPosition: Int)
    }
}
