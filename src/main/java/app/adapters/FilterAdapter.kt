/*
 * Shows a strip of filter previews, one bitmap per filter, with each row's label and highlight
 * drawn in that filter's color. A tap moves the highlight to the tapped row. A locked filter is
 * then handed to PhotoEditorActivity.loadIAP, and an unlocked one is reported through
 * onFilterSelected.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blur.FilterBean
import app.callbacks.FilterSelectListener
import app.util.AppUtils
import com.github.siyamed.shapeimageview.RoundedImageView
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity

/**
 * bitmaps and filterBeans are read by the same index, so filterBeans needs at least as many
 * entries as bitmaps.
 */
class FilterAdapter(
    private val bitmaps: ArrayList<Bitmap>,
    filterListener: PhotoEditorActivity,
    context: Context,
    filterBeans: List<FilterBean.FilterBeanItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedPosition = 0
    /**
     * The activity is stored through its FilterSelectListener type. The click handler casts it
     * back to reach loadIAP.
     */
    private val filterListener: FilterSelectListener = filterListener
    private val filterBeans: List<FilterBean.FilterBeanItem> = filterBeans

    private val padding = AppUtils.dpToPx(context,5)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val filterViewHolder = holder as FilterViewHolder

        filterViewHolder.image.setImageBitmap(bitmaps[position])


        val label = filterBeans[position].name
        filterViewHolder.label.text = label
        filterViewHolder.label.setBackgroundColor(filterBeans[position].color)

        val color = filterBeans[position].color

        filterViewHolder.selectedView.setBackgroundColor(color)


        filterViewHolder.lockIcon.visibility = View.GONE



        // Highlighted filters show spaceView and all others hide it, so a recycled row does not
        // keep it.
        if (filterBeans[position].isHighlighted)

            filterViewHolder.spaceView.visibility = View.VISIBLE
        else
            filterViewHolder.spaceView.visibility = View.GONE


        // Only the row at selectedPosition shows the colored selection view. It starts at 0, so
        // the first preview is marked before any tap.
        if(selectedPosition == position){
            filterViewHolder.selectedView.visibility = View.VISIBLE
        }else{
            filterViewHolder.selectedView.visibility  = View.GONE
        }

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {


        return FilterViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_filter, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        // The row count comes from bitmaps alone, not from filterBeans.
        return bitmaps.size
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RoundedImageView
        val container: RelativeLayout
        val lockIcon: ImageView
        val spaceView: View
        val selectedView: View
        val label: TextView

        init {
            image = itemView.findViewById(R.id.image_filtered)
            container = itemView.findViewById(R.id.layout_filter)
            lockIcon = itemView.findViewById(R.id.img_lock_pro)
            spaceView = itemView.findViewById(R.id.viewSpace)
            selectedView = itemView.findViewById(R.id.viewSelected)
            label = itemView.findViewById(R.id.tv_label)

            itemView.setOnClickListener {
                // The highlight moves before the lock check, so a locked filter is also marked as
                // selected when it is passed to loadIAP.
                notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition

                notifyItemChanged(selectedPosition)
                if(filterBeans[selectedPosition].isLocked)
                {
                    (filterListener as PhotoEditorActivity).loadIAP(this@FilterAdapter,selectedPosition)
                }else{
                    filterListener.onFilterSelected(selectedPosition)
                }
            }
        }
    }
}
