/*
 * Shows art thumbnails, loaded by Glide from files named in artNames, keeps one row marked as
 * selected with a border, and reports taps. The caller fills artNames. onBindViewHolder turns each
 * name into a file path. The view holder's click handler moves selectedPosition, redraws the old
 * and new rows, then passes the new position to callback. Selection starts at 0, so the first item
 * shows the border before any tap.
 */
package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.belralin.photocolloage.R
import listeners.BackgroundSelectListener
import java.io.File

class ArtIconAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition = 0
    /**
     * The adapter does not report changes to this list itself; whoever edits it must call a notify
     * method afterwards.
     */
    val artNames: ArrayList<String> = ArrayList()
    var callback: BackgroundSelectListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.art_item_view, viewGroup, false)

        return ArtIconViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as ArtIconViewHolder
        val isSelected = i == selectedPosition
        holder.selectedBorder.visibility = if (isSelected) View.VISIBLE else View.GONE
        // Every row hides its lock icon, whatever its position.
        holder.lockIcon.visibility = View.GONE
        // icons are read from the app's files directory
        val path = "art/icon/" + artNames[i] + ".webp"
        // For a name such as "wave", the full path becomes <filesDir>/art/icon/wave.webp.
        val fullPath = context.filesDir.absolutePath + File.separator + path
        val requestBuilder : RequestBuilder<Drawable> = Glide.with(context)
            .load(fullPath)
            .centerCrop()
        requestBuilder.into(holder.image)
    }

    override fun getItemCount(): Int {
        return artNames.size
    }

    internal inner class ArtIconViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image: ImageView = itemView.findViewById(R.id.image_view_thumb)
        val selectedBorder: View = itemView.findViewById(R.id.selectedBorder)
        val lockIcon: View = itemView.findViewById(R.id.img_lock_pro)

        init {
            itemView.tag = itemView
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val prevSelectedPosition = selectedPosition
            // Both rows are refreshed, so the old border hides and the new one shows; tapping the
            // already selected row refreshes that same row twice.
            selectedPosition = adapterPosition
            notifyItemChanged(prevSelectedPosition)
            notifyItemChanged(selectedPosition)
            callback!!.onBackgroundSelected(adapterPosition)
        }
    }
}
