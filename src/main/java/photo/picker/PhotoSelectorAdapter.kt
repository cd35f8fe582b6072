/*
 * Shows each bitmap in a rounded image cell and paints one selected cell with selectedColor while
 * the rest get defaultColor. The adapter is the click listener of every cell it inflates, so a
 * click moves the highlight and reports the clicked position to the listener. Clicks depend on the
 * RecyclerView captured in onAttachedToRecyclerView.
 */
package photo.picker

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import adapter.SliderAdapter
import androidx.recyclerview.widget.RecyclerView

import com.github.siyamed.shapeimageview.RoundedImageView
import com.belralin.photocolloage.R
import com.belralin.photocolloage.photoselector.CollagePhotoSelectorActivity

import listener.PhotoSelectionListener

class PhotoSelectorAdapter(
    listener: CollagePhotoSelectorActivity.PhotoSelectionHandler?,
    private val defaultColor: Int,
    private val selectedColor: Int
) : SliderAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val listener: PhotoSelectionListener? = listener
    private var recyclerView: RecyclerView? = null
    /**
     * Starts at 0, so the first bitmap is highlighted before any click.
     */
    private var selectedPosition: Int = 0

    /**
     * Callers fill this list, and both getItemCount and onBindViewHolder read it directly.
     */
    val bitmaps: ArrayList<Bitmap> = ArrayList()

    init {
        bitmaps.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PhotoViewHolder
        viewHolder.imageView.setImageBitmap(bitmaps[position])
        // Rebinding repaints both states, so a recycled cell never keeps an earlier highlight.
        if (selectedPosition == position) {
            viewHolder.itemView.setBackgroundColor(selectedColor)
        } else {
            viewHolder.itemView.setBackgroundColor(defaultColor)
        }
    }

    override fun onClick(view: View) {
        val position = recyclerView!!.getChildPosition(view)
        // Only a cell that is currently laid out is repainted here; an offscreen one gets
        // defaultColor when it is next bound, since selectedPosition has moved by then.
        recyclerView!!.findViewHolderForPosition(selectedPosition)?.itemView?.setBackgroundColor(
            defaultColor
        )
        listener?.onPhotoSelected(position)
        // Set after the listener call, so the listener still sees the previous selection in this
        // field.
        selectedPosition = position
        view.setBackgroundColor(selectedColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selectframe, null)
        val viewHolder = PhotoViewHolder(view)
        view.setOnClickListener(this)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return bitmaps.size
    }

    class PhotoViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val imageView: RoundedImageView = itemLayoutView.findViewById(R.id.iv_item_selectframe)
    }
}
