/*
 * Shows background icons with a single selection, loading each image from the app's private files
 * directory. setIcons replaces the name list and redraws everything. onBindViewHolder turns a name
 * into a file path and toggles the selection border. A tap in IconViewHolder moves
 * selectedPosition, rebinds the old and new rows, then reports the tapped position to listener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import java.io.File
import listeners.BackgroundSelectListener

class IconAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val iconNames = mutableListOf<String>()

    /**
     * The argument must be non-null because it is dereferenced with !!. selectedPosition is not
     * reset, so the highlight stays on the same index in the new list.
     */
    fun setIcons(icons: ArrayList<String>?) {
        iconNames.clear()
        iconNames.addAll(icons!!)
        notifyDataSetChanged()
    }
    var listener : BackgroundSelectListener? = null

    private var selectedPosition = 0

    override fun getItemCount(): Int = iconNames.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return IconViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.icon_item_view, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as IconViewHolder

        viewHolder.selectedBorder.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE

        viewHolder.lockBadge.visibility = View.GONE

        // For a name such as star, the file read is filesDir/spiral/icon/star.webp.
        val iconPath = "spiral/icon/${iconNames[position]}.webp"
        Glide
            .with(context)
            .asDrawable()
            .load(
                context.filesDir.absolutePath +
                        File.separator +
                        iconPath
            )
            .centerCrop()
            .into(viewHolder.icon)
    }

    inner class IconViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {

        val icon: ImageView = view.findViewById(R.id.img_icon)
        val selectedBorder: View = view.findViewById(R.id.selectedBorder)
        val lockBadge: View = view.findViewById(R.id.img_lock_pro)

        init {
            itemView.tag = view
            itemView.setOnClickListener(this)
        }

        /**
         * Example: with row 0 selected, tapping row 3 sets selectedPosition to 3 and rebinds rows
         * 0 and 3, hiding one border and showing the other. listener must be set before any tap.
         */
        override fun onClick(view: View) {
            val previous = selectedPosition
            selectedPosition = adapterPosition

            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)

            listener!!.onBackgroundSelected(adapterPosition)
        }
    }
}
