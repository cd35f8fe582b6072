/*
 * Lists font names, each styled by FontNameBinder, and draws the chosen one with a different
 * background. A tap stores the position in the public selectedPosition, passes it to the optional
 * listener, and rebinds all rows.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.blur.FontNameBinder
import com.belralin.photocolloage.R

class FontAdapter(context: Context, list: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context
    private val inflater: LayoutInflater
    private val fonts: List<String>
    /**
     * Public, so a caller can preset the selection. A change made from outside needs a notify call
     * before it shows.
     */
    var selectedPosition = 0
    var listener: OnFontSelectedListener? = null

    init {
        this.context = context
        inflater = LayoutInflater.from(context)
        fonts = list
    }

    interface OnFontSelectedListener {
        fun onFontSelected(i: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_font, viewGroup, false)
        return FontViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as FontViewHolder
        val textView = holder.name
        val item = fonts[i]
        FontNameBinder.bind(context, textView, item)
        val bgResId: Int
        // Every row sets its background here, so a recycled holder never keeps the selected look
        // from another position.
        bgResId = if (selectedPosition == i) R.drawable.bg_item_selected else R.drawable.bg_item_font
        holder.container
            .background = ContextCompat.getDrawable(context, bgResId)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(i: Int): Int {
        return i
    }

    internal inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val name: TextView
        val container: ConstraintLayout

        init {
            name = itemView.findViewById(R.id.name)
            container = itemView.findViewById(R.id.container)
            itemView.setOnClickListener(this)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(viewHolder: View) {
            // The listener is called before the rebind, and only if one is set.
            selectedPosition = adapterPosition
            if (listener != null) {
                listener!!.onFontSelected(selectedPosition)
            }
            notifyDataSetChanged()
        }
    }
}
