/*
 * Lists pattern thumbnails that come from either image files or drawable resources, and marks one
 * selected entry with a background colour. Entries are kept as Any: onBindViewHolder loads a
 * String through Glide from the files directory and sets an Int as a resource id. One onClick
 * handler on every item view finds the tapped position through the RecyclerView saved at attach
 * time. It restores the old colour, notifies the listener, and, if selectionEnabled is set,
 * highlights the new item.
 */
package app.adapters

import adapter.SliderAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.siyamed.shapeimageview.RoundedImageView
import com.belralin.photocolloage.R
import java.io.File

class PatternAdapter(
    context: Context,
    patternIds: Array<Any>,
    listener: OnPatternSelectedListener?,
    unselectedColor: Int,
    selectedColor: Int,
    selection: Boolean
) : SliderAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val patterns = ArrayList<Any>()
    private var context: Context
    private val listener: OnPatternSelectedListener?
    private val unselectedColor: Int
    private val selectedColor: Int
    /**
     * This is set in onAttachedToRecyclerView. onClick dereferences it with !!, so the adapter
     * must be attached before any click.
     */
    private var recyclerView: RecyclerView? = null
    private var selectedPosition = 0
    /**
     * When this is false, taps still reach the listener, but selectedPosition and the highlight do
     * not move to the tapped item.
     */
    var selectionEnabled: Boolean
    private var checkedView: View? = null

    interface OnPatternSelectedListener {
        fun onPatternSelected(position: Int, resId: Any)
    }

    class PatternViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val image: RoundedImageView

        init {
            image = itemLayoutView.findViewById(R.id.thumbnail)
        }
    }

    init {
        selectedPosition = 0
        selectionEnabled = true
        this.context = context
        selectionEnabled = true
        patterns.addAll(patternIds.asList())
        this.listener = listener
        this.unselectedColor = unselectedColor
        this.selectedColor = selectedColor
        // This overwrites the earlier assignments, so the constructor's selection argument decides
        // the value.
        selectionEnabled = selection
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView =
            LayoutInflater.from(parent.context).inflate(R.layout.resource_thumb, null)
        val holder = PatternViewHolder(itemLayoutView)
        // The adapter itself is the click listener for every item, so one onClick serves all rows.
        itemLayoutView.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val patternViewHolder = holder as PatternViewHolder
        val data = patterns[position]
        if (data is String) {
            // String entries name pattern images stored under the app's files directory
            val path: String = "pattern/pattern_$data.jpg"

            // Example: the entry "7" gives filesDir/pattern/pattern_7.jpg.
            val prePath = context.filesDir.absolutePath + File.separator + path
            with(Glide.with(patternViewHolder.image)) {
                load(prePath).into(patternViewHolder.image)
            }
        } else if (data is Int) {
            patternViewHolder.image.setImageResource(data)
        }
        if (selectedPosition == position) {
            patternViewHolder.itemView.setBackgroundColor(selectedColor)
        } else {
            patternViewHolder.itemView.setBackgroundColor(unselectedColor)
        }
    }

    /**
     * Setting -1 means no position matches in onBindViewHolder. No notify call is made, so rows
     * already on screen keep their colours until they are rebound.
     */
    override fun reset() {
        selectedPosition = -1
    }

    override fun getItemCount(): Int {
        return patterns.size
    }

    override fun onClick(v: View) {
        val rv = recyclerView
        val listener = listener
        val clickedPosition = rv!!.getChildPosition(v)
        val previousSelected = rv.findViewHolderForPosition(selectedPosition)
        if (previousSelected != null) {
            previousSelected.itemView.setBackgroundColor(unselectedColor)
        }
        listener?.onPatternSelected(clickedPosition, patterns[clickedPosition])
        if (selectionEnabled) {
            selectedPosition = clickedPosition
            v.setBackgroundColor(selectedColor)
            checkedView = v
        }
    }
}
