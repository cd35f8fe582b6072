/*
 * Shows a row of card thumbnails, one for each entry in names, and marks one of them as selected.
 * Each thumbnail is loaded with Glide from a webp file under the app's files directory. The caller
 * fills names and sets activity before clicks arrive. A click moves the selection and redraws the
 * old and new rows. Unless the clicked name is "none", the click then starts a LoadBitmapTask
 * through MediaScanHelper, which hands the card bitmap to a BorderPreviewSetter for the activity.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BorderPreviewSetter
import app.image.LoadBitmapTask
import app.util.MediaScanHelper
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BorderActivity
import java.io.File

class CardAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row; it starts at 0, so the first card shows its border before any
     * click.
     */
    private var selectedPosition = 0
    var activity: BorderActivity? = null

    /**
     * Bare card names; each becomes card/NAME.webp, so "red" loads card/red.webp.
     */
    val names = ArrayList<String>()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as CardViewHolder
        // The lock icon is hidden on every bind, whatever the card.
        viewHolder.lockIcon.visibility = View.GONE
        viewHolder.selectedBorder.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        val path = "card/" + names[position] + ".webp"


        // The thumbnail path is absolute under filesDir, so the webp must already exist there for
        // the image to appear.
        val fullPath: String = context.filesDir.absolutePath + File.separator + path

        Glide.with(context)
            .load(fullPath)
            .clone()
            .into(viewHolder.previewImage)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CardViewHolder(LayoutInflater.from(parent.context).inflate(2131558526, parent, false))
    }

    override fun getItemCount(): Int {
        return names.size
    }

    inner class CardViewHolder(view: View) :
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
            // The old index is saved before it is overwritten, so both the previous and the new
            // row redraw their border.
            val previous = selectedPosition
            selectedPosition = adapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            // activity must be set before the first click, or the !! throws.
            val borderActivity = activity!!
            val pos = adapterPosition
            // The name is read from the activity's cardListAdapter, not from this adapter's own
            // list, and the click stops when pos is past that list's end.
            if (borderActivity.cardListAdapter!!.names.size <= pos){
                return
            }

            // The "none" entry only moves the highlight and loads no bitmap.
            if (borderActivity.cardListAdapter!!.names.get(pos) != "none"){
                val path = "card/" + borderActivity.cardListAdapter!!.names.get(pos) + ".webp"

                // The task gets the relative path, not the filesDir path used for the thumbnail,
                // and reports to BorderPreviewSetter.
                MediaScanHelper.execute(
                    LoadBitmapTask(
                        borderActivity,
                        "card",
                        path,
                        BorderPreviewSetter(borderActivity)
                    )
                )
            }
        }
    }
}
