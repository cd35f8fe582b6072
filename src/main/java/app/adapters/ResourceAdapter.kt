/*
 * Shows a strip of drawable thumbnails from resIds and marks one selected entry with background
 * colours. selectedPosition drives the colouring in onBindViewHolder. onClick, registered on every
 * item view, uses the RecyclerView saved at attach time to find the tapped position, clears the
 * previous highlight, calls the listener and then marks the new item. reset sets the index to -1
 * without redrawing.
 */
package app.adapters

import adapter.SliderAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.siyamed.shapeimageview.RoundedImageView
import com.belralin.photocolloage.R

class ResourceAdapter(
    resIds: IntArray,
    listener: OnResourceSelectedListener?,
    unselectedColor: Int,
    selectedColor: Int
) : SliderAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * This array is public and mutable, and assigning a new one does not call any notify method by
     * itself.
     */
    var resIds: IntArray
    private val listener: OnResourceSelectedListener?
    private val unselectedColor: Int
    private val selectedColor: Int
    private var recyclerView: RecyclerView? = null
    /**
     * It starts at 0, so the first item is highlighted when first bound. After reset, -1 means no
     * item is selected.
     */
    var selectedPosition = 0
    var selectionEnabled: Boolean
    private var checkedView: View? = null

    interface OnResourceSelectedListener {
        fun onResourceSelected(position: Int)
    }

    class ResourceViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val image: RoundedImageView

        init {
            image = itemLayoutView.findViewById(R.id.thumbnail)
        }
    }

    init {
        selectedPosition = 0
        selectionEnabled = true
        this.resIds = resIds
        this.listener = listener
        this.unselectedColor = unselectedColor
        this.selectedColor = selectedColor
        // selectionEnabled always ends up true here because the constructor has no parameter for
        // it. It can only be turned off afterwards through the public property.
        selectionEnabled = true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView =
            LayoutInflater.from(parent.context).inflate(R.layout.resource_thumb, null)
        val holder = ResourceViewHolder(itemLayoutView)
        itemLayoutView.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ResourceViewHolder
        viewHolder.image.setImageResource(resIds[position])
        if (selectedPosition == position) {
            viewHolder.itemView.setBackgroundColor(selectedColor)
        } else {
            viewHolder.itemView.setBackgroundColor(unselectedColor)
        }
    }

    override fun reset() {
        selectedPosition = -1
    }

    override fun getItemCount(): Int {
        return resIds.size
    }

    override fun onClick(v: View) {
        val rv = recyclerView
        val listener = listener
        // Example: with 2 selected, a tap on 5 first sets the holder at 2, if it is still laid
        // out, to unselectedColor. The listener then gets 5, and 5 becomes selected and coloured.
        val clickedPosition = rv!!.getChildPosition(v)
        val previousSelected = rv.findViewHolderForPosition(selectedPosition)
        if (previousSelected != null) {
            previousSelected.itemView.setBackgroundColor(unselectedColor)
        }
        if (listener != null) {
            listener.onResourceSelected(clickedPosition)
        }
        if (selectionEnabled) {
            selectedPosition = clickedPosition
            v.setBackgroundColor(selectedColor)
            checkedView = v
        }
    }
}
