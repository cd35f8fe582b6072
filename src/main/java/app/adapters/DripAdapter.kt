/*
 * Shows drip-pattern thumbnails from webp files under a drip folder in the app's files directory
 * and keeps one row bordered as selected. It works like the background list, but a tap only moves
 * the border and then hands the tapped position to DripActivity.onDripSelected. The activity
 * decides what to do with the position. paths is filled from outside the adapter, and activity
 * must be set before any tap because it is read with !!.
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
import com.belralin.photocolloage.activities.DripActivity
import java.io.File

class DripAdapter(mContext: Context) : RecyclerView.Adapter<DripAdapter.DripViewHolder>() {

    val paths: ArrayList<String> = ArrayList()

    private val context: Context = mContext
    var activity: DripActivity? = null
    /**
     * Starts at 0, so the first pattern is bordered before any tap.
     */
    var selectedPosition: Int = 0

    inner class DripViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val borderView: View = view.findViewById(R.id.selectedBorder)
        val lockView: View = view.findViewById(R.id.img_lock_pro)

        init {
            view.tag = view
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val previousPosition = selectedPosition
            // The old index is kept so both its row and the new row can be rebound, which moves
            // the border.
            selectedPosition = adapterPosition

            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)

            // Callback to activity
            activity!!.onDripSelected(adapterPosition)
        }
    }

    override fun onBindViewHolder(viewHolder: DripViewHolder, i: Int) {
        viewHolder.borderView.visibility =
                if (i == selectedPosition) View.VISIBLE else View.GONE

        viewHolder.lockView.visibility = View.GONE

        // Example: a name of "d5" resolves to filesDir/drip/d5.webp.
        val name = "drip/" + paths[i] + ".webp"
        val localePath = context.filesDir.absolutePath + File.separator + name

        // Thumbnails are loaded through the constructor context. The lock badge above is hidden on
        // every row.
        Glide.with(context).load(localePath).clone().into(viewHolder.imageView)
    }

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DripViewHolder {
        return DripViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_pattern, viewGroup, false))
    }
}
