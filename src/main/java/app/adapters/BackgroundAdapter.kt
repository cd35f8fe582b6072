/*
 * Shows a list of background thumbnails and keeps one of them marked as selected. Each entry in
 * paths is a file name under a drip folder in the app's files directory, loaded as a webp with
 * Glide. A tap moves the selection and rebinds only the old and new rows. It then shows the tapped
 * image in the activity's dripView, or clears that view for the first entry, and attaches an
 * ActivityTouchListener. The adapter never adds to paths itself, and activity must be set before
 * any tap because it is read with !!.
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
import app.touch.ActivityTouchListener
import java.io.File

class BackgroundAdapter(mContext: Context) : RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {

    val paths: ArrayList<String> = ArrayList()

    private val context: Context = mContext
    var activity: DripActivity? = null
    /**
     * Starts at 0, so the first row (the clearing entry) shows its border before any tap.
     */
    var selectedPosition: Int = 0

    inner class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val imageView: ImageView = view.findViewById(R.id.imageView2)
        val borderView: View = view.findViewById(R.id.selectedBorder)
        val lockView: View = view.findViewById(R.id.img_lock_pro)

        init {
            view.tag = view
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The old index is kept before it is overwritten, so its row can be rebound without
            // the border.
            val previousPosition = selectedPosition
            selectedPosition = adapterPosition

            // Refresh positions instead of full dataset
            notifyItemChanged(previousPosition)
            // Rebinding both rows moves the border: onBindViewHolder shows it only where i equals
            // selectedPosition.
            notifyItemChanged(selectedPosition)

            val dripActivity = activity!!
            val position = adapterPosition
            if (position != 0) {
                // The name is read from the activity's backgroundAdapter list, not from this
                // adapter's own paths.
                val name = "drip/" + dripActivity.backgroundAdapter!!.paths[position] + ".webp"
                val localePath = dripActivity.filesDir.absolutePath + File.separator + name
                // Example: with the name "bg3" this loads filesDir/drip/bg3.webp into dripView.
                Glide.with(dripActivity.dripView!!).load(localePath).into(dripActivity.dripView!!)
            } else {
                // The first entry clears the background image
                dripActivity.dripView!!.setImageResource(0)
            }
            // A new touch listener is attached on every tap, on both branches.
            dripActivity.dripView!!.setOnTouchListener(ActivityTouchListener(dripActivity, true))
        }
    }

    override fun onBindViewHolder(viewHolder: BackgroundViewHolder, i: Int) {
        viewHolder.borderView.visibility =
                if (i == selectedPosition) View.VISIBLE else View.GONE

        // The lock badge is hidden on every row.
        viewHolder.lockView.visibility = View.GONE

        val name = "drip/" + paths[i] + ".webp"
        val localePath = context.filesDir.absolutePath + File.separator + name

        // Glide is tied to the constructor context here, and to dripView in the click handler.
        Glide.with(context).load(localePath).clone().into(viewHolder.imageView)
    }

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BackgroundViewHolder {
        return BackgroundViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bg, viewGroup, false))
    }
}
