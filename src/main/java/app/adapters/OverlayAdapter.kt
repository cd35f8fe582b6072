/*
 * Shows overlay effect thumbnails from a list of bitmaps and highlights the one at
 * selectedPosition. The item count comes from bitmaps alone. The activity is held only through its
 * OverlayListener type, and filterBeanList is kept beside the bitmaps. Clicks are not handled in
 * this class. Each holder gets its own ItemClickHandler, built with 0, this adapter and the
 * holder.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.blur.FilterData
import app.listeners.OverlayListener
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity

class OverlayAdapter(
    bitmaps: ArrayList<Bitmap>,
    overlayListener: PhotoEditorActivity,
    context: Context,
    filterBeanList: List<FilterData.OverlayEffect>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; 0 highlights the first thumbnail at start.
     */
    var selectedPosition = 0
    val bitmaps: List<Bitmap> = bitmaps
    val overlayListener: OverlayListener = overlayListener
    val filterBeanList: List<FilterData.OverlayEffect> = filterBeanList

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder2 = viewHolder as OverlayViewHolder
        viewHolder2.imageView.setImageBitmap(this.bitmaps[index])
        viewHolder2.lockIcon.visibility = View.GONE
        // Both branches set visibility, because a recycled holder would otherwise keep the old
        // highlight.
        if (this.selectedPosition == index) {
            viewHolder2.selectedView.visibility = View.VISIBLE
        } else {
            viewHolder2.selectedView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return OverlayViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_overlay, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return bitmaps.size
    }

    inner class OverlayViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val imageView: ImageView
        val lockIcon: ImageView
        val selectedView: View

        init {
            this.imageView = view.findViewById(R.id.imageView)
            this.lockIcon = view.findViewById(R.id.img_lock_pro)
            this.selectedView = view.findViewById(R.id.viewSelected)
            view.setOnClickListener(ItemClickHandler(0, this@OverlayAdapter, this))
        }
    }
}
