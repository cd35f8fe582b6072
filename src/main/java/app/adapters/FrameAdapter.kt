/*
 * Shows frame thumbnails, loaded by Glide from PNG files named in frameNames, keeps one row
 * bordered as selected, and reports taps to a BorderActivity. Binding builds each file path under
 * filesDir. A tap moves selectedPosition, redraws the previous and new rows and calls
 * onFrameSelected with the new position. selectedPosition is public and starts at 0, so the first
 * frame stays bordered until a tap or the caller changes it.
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
import com.belralin.photocolloage.activities.BorderActivity
import java.io.File

class FrameAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val frameNames: ArrayList<String> = ArrayList()
    var selectedPosition = 0
    var activity: BorderActivity? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_frame_profile, viewGroup, false)
        return FrameViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {

        val holder = viewHolder as FrameViewHolder
        // Every row hides its lock icon, whatever its position.
        holder.lockIcon.visibility = View.GONE
        val isSelected = i == selectedPosition
        holder.selectedBorder.visibility = if (isSelected) View.VISIBLE else View.GONE


        val path = "frame/" + frameNames[i] + ".png"

        // For a name such as "gold", the path becomes <filesDir>/frame/gold.png.
        val fullPath = context.filesDir.absolutePath + File.separator + path
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
            .load(fullPath)
            .clone()
        requestBuilder.into(holder.image)

    }

    override fun getItemCount(): Int {
        return frameNames.size
    }

    internal inner class FrameViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image: ImageView = itemView.findViewById(R.id.image_view_thumb)
        val selectedBorder: View = itemView.findViewById(R.id.selectedBorder)
        val lockIcon: View = itemView.findViewById(R.id.img_lock_pro)

        init {
            itemView.tag = itemView
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val prevSelectedPosition = selectedPosition
            selectedPosition = adapterPosition
            // Refreshing both rows moves the border; the activity is told only after the selection
            // has already changed.
            notifyItemChanged(prevSelectedPosition)
            notifyItemChanged(selectedPosition)
            activity!!.onFrameSelected(adapterPosition)
        }
    }
}
