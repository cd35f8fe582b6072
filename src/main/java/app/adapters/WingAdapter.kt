/*
 * Shows wing icons, one for each entry in names, and highlights the selected one. Each icon is
 * loaded with Glide as a centre-cropped image from a webp file under the app's files directory. A
 * click moves the selection, redraws the old and new rows, and reports the clicked position to
 * listener. The listener must be set before any click.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.WingSelectListener
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import java.io.File

class WingAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first icon shows its border before any click.
     */
    private var selectedPosition = 0
    var listener: WingSelectListener? = null

    /**
     * Bare icon names; "gold" is loaded from filesDir/wing/icon/gold.webp.
     */
    val names = ArrayList<String>()
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val frame: WingViewHolder = viewHolder as WingViewHolder
        frame.selectedBorder.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        // The lock icon is hidden on every bind.
        frame.lockIcon.visibility = View.GONE
        val path = "wing/icon/" + names[position] + ".webp"

        val fullPath: String =
            context.filesDir.absolutePath + File.separator + path

        Glide.with(context)
            .load(fullPath)
            .centerCrop()
            .into(frame.previewImage)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return WingViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(2131558531, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return names.size
    }

    inner class WingViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val previewImage: ImageView
        val selectedBorder: View
        val lockIcon: View

        init {
            this.previewImage = view.findViewById(R.id.preview_image)
            this.selectedBorder = view.findViewById(R.id.selectedBorder)
            this.lockIcon = view.findViewById(R.id.img_lock_pro)
            view.setTag(view)
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Keeping the old index lets both the previously selected row and the newly selected
            // row redraw their border.
            val previous = selectedPosition
            selectedPosition = adapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            // Only the position is reported, not the name; the !! throws if listener was never
            // set.
            listener!!.onWingSelected(adapterPosition)
        }
    }
}
