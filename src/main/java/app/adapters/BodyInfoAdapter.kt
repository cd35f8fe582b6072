/*
 * Binds a caller-supplied list of InfoItem entries, each a drawable and a string resource, to rows
 * inflated from item_body, and forwards row taps to an optional BodyItemListener. A tap only
 * stores the position in selectedPosition and calls the listener. No row is redrawn, so the
 * adapter itself never shows which item is selected.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BodyActivity
import models.InfoItem

class BodyInfoAdapter(context: BodyActivity, mInfoList: ArrayList<InfoItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition = 0
    var listener: BodyItemListener? = null
    private val items: List<InfoItem>
    private val context: Context

    init {
        this.context = context
        // items refers to the same list object as mInfoList, so later edits by the caller show up
        // once a notify method is called.
        items = mInfoList
    }

    interface BodyItemListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = View.inflate(context, R.layout.item_body, null)
        return BodyInfoViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as BodyInfoViewHolder
        val item = items[i]
        // setImageResource and setText(Int) treat both values as resource ids, so InfoItem must
        // hold ids, not loaded images or text.
        holder.image.setImageResource(item.getmImageRes())
        holder.title.setText(item.getmTextRes())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal inner class BodyInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(viewHolder: View) {
            selectedPosition = adapterPosition
            // With no listener set, a tap only updates selectedPosition.
            if (listener != null) {
                listener!!.onItemClick(selectedPosition)
            }
        }

        val image: ImageView
        val title: TextView

        init {
            itemView.setOnClickListener(this)
            image = itemView.findViewById(R.id.image_view_tool_icon)
            title = itemView.findViewById(R.id.text_view_tool_name)
        }
    }
}
