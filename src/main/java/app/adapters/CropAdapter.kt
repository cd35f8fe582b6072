/*
 * Lists crop aspect ratios as icon-and-label rows, highlights one, and reports a newly tapped
 * ratio to a CropSelectListener. Each constructor builds a fixed ratio list and starts with its
 * first entry selected. The selection is tracked twice: selectedPosition drives the drawing and
 * selectedRatio is what callers read. A tap updates both, calls the listener, then rebinds every
 * row so the tint moves. Several ratios appear more than once with a different icon or label, so
 * rows are told apart by position, not by value.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.overlay.CropRatio
import com.belralin.photocolloage.R

class CropAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional. A tap with no listener still moves the selection.
     */
    var listener: CropSelectListener? = null

    private var selectedPosition = 0

    /**
     * Fixed at construction. The item count and every position lookup come from this list.
     */
    val ratios: List<CropRatio>

    /**
     * Read by callers to get the current choice. onClick keeps it equal to
     * ratios[selectedPosition].
     */
    var selectedRatio: CropRatio

    constructor() : super() {
        // The first entry carries the free label. Later entries repeat some ratios with a
        // different icon or label; for example, 4 by 3 sits at positions 3 and 9.
        ratios = listOf(
            CropRatio(10, 10, R.drawable.ic_bg_vector, R.string.free),
            CropRatio(5, 4, R.drawable.ic_bg_vector, R.string.crop_ratio_5_4),
            CropRatio(1, 1, R.drawable.ic_square, R.string.crop_ratio_1_1),
            CropRatio(4, 3, R.drawable.ic_bg_vector, R.string.crop_ratio_4_3),
            CropRatio(4, 5, R.drawable.ic_square, R.string.crop_ratio_4_5),
            CropRatio(1, 2, R.drawable.ic_bg_vector, R.string.crop_ratio_1_2),
            CropRatio(9, 16, R.drawable.ic_square, R.string.crop_ratio_9_16),
            CropRatio(16, 7, R.drawable.ic_pix3d, R.string.crop_ratio_16_7),
            CropRatio(2, 3, R.drawable.ic_bg_vector, R.string.crop_ratio_2_3),
            CropRatio(4, 3, R.drawable.ic_layout, R.string.crop_ratio_4_3f),
            CropRatio(16, 6, R.drawable.ic_layout, R.string.crop_ratio_16_6),
            CropRatio(16, 9, R.drawable.ic_bg_vector, R.string.crop_ratio_16_9),
            CropRatio(3, 2, R.drawable.ic_bg_vector, R.string.crop_ratio_3_2),
            CropRatio(2, 3, R.drawable.ic_pix_2, R.string.crop_ratio_2_3),
            CropRatio(16, 9, R.drawable.ic_polyy, R.string.crop_ratio_16_9),
            CropRatio(9, 16, R.drawable.ic_bg_vector, R.string.crop_ratio_9_16p),
            CropRatio(3, 4, R.drawable.ic_bg_vector, R.string.crop_ratio_3_4),
            CropRatio(16, 8, R.drawable.ic_pix_back, R.string.crop_ratio_16_8),
            CropRatio(16, 5, R.drawable.ic_pix_back, R.string.crop_ratio_16_5),
            CropRatio(10, 16, R.drawable.ic_bg_vector, R.string.crop_ratio_10_16),
            CropRatio(10, 16, R.drawable.ic_bg_vector, R.string.crop_ratio_10_16_b)
        )
        // Matches selectedPosition 0, so the free entry starts out both highlighted and returned
        // by selectedRatio.
        selectedRatio = ratios[0]
    }

    // Same ratios as the default list, without the leading free entry
    constructor(variant: Int) : super() {
        ratios = listOf(
            CropRatio(5, 4, R.drawable.ic_bg_vector, R.string.crop_ratio_5_4),
            CropRatio(1, 1, R.drawable.ic_square, R.string.crop_ratio_1_1),
            CropRatio(4, 3, R.drawable.ic_bg_vector, R.string.crop_ratio_4_3),
            CropRatio(4, 5, R.drawable.ic_square, R.string.crop_ratio_4_5),
            CropRatio(1, 2, R.drawable.ic_bg_vector, R.string.crop_ratio_1_2),
            CropRatio(9, 16, R.drawable.ic_square, R.string.crop_ratio_9_16),
            CropRatio(16, 7, R.drawable.ic_pix3d, R.string.crop_ratio_16_7),
            CropRatio(2, 3, R.drawable.ic_bg_vector, R.string.crop_ratio_2_3),
            CropRatio(4, 3, R.drawable.ic_layout, R.string.crop_ratio_4_3f),
            CropRatio(16, 6, R.drawable.ic_layout, R.string.crop_ratio_16_6),
            CropRatio(16, 9, R.drawable.ic_bg_vector, R.string.crop_ratio_16_9),
            CropRatio(3, 2, R.drawable.ic_bg_vector, R.string.crop_ratio_3_2),
            CropRatio(2, 3, R.drawable.ic_pix_2, R.string.crop_ratio_2_3),
            CropRatio(16, 9, R.drawable.ic_polyy, R.string.crop_ratio_16_9),
            CropRatio(9, 16, R.drawable.ic_bg_vector, R.string.crop_ratio_9_16p),
            CropRatio(3, 4, R.drawable.ic_bg_vector, R.string.crop_ratio_3_4),
            CropRatio(16, 8, R.drawable.ic_pix_back, R.string.crop_ratio_16_8),
            CropRatio(16, 5, R.drawable.ic_pix_back, R.string.crop_ratio_16_5),
            CropRatio(10, 16, R.drawable.ic_bg_vector, R.string.crop_ratio_10_16),
            CropRatio(10, 16, R.drawable.ic_bg_vector, R.string.crop_ratio_10_16_b)
        )
        // Here the first entry is 5 by 4, so that ratio is the starting selection in this variant.
        selectedRatio = ratios[0]
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val cropRatioVH = holder as CropViewHolder

        val item = ratios[position]
        cropRatioVH.icon.setImageResource(item.iconRes)
        // Only the text and icon tint differ between the selected row and the others. Both
        // branches set the same label and background.
        val isSelected = selectedPosition == position
        val labelRes = item.labelRes


        if (isSelected) {
            // Both branches set every property because a recycled holder keeps whatever the
            // previous row left on it.
            cropRatioVH.label.setText(labelRes)
            cropRatioVH.container.setBackgroundResource(R.drawable.rounded_background)
            cropRatioVH.label.setTextColor(Color.parseColor("#FAAF76"))
            cropRatioVH.icon.setColorFilter(Color.parseColor("#FAAF76"))
        } else {

            cropRatioVH.label.setText(labelRes)
            cropRatioVH.container.setBackgroundResource(R.drawable.rounded_background)
            cropRatioVH.label.setTextColor(Color.parseColor("#979797"))
            cropRatioVH.icon.setColorFilter(Color.parseColor("#979797"))

        }


    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return CropViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_crop, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return ratios.size
    }


    internal inner class CropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val label: TextView = itemView.findViewById(R.id.name)
        val container: RelativeLayout = itemView.findViewById(R.id.container)

        init {
            container.setOnClickListener(this)

        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(view: View) {
            // Tapping the row that is already selected does nothing, so the listener never gets
            // the same ratio twice in a row. A row tapped while the list is being refreshed has
            // no position yet, and the tap is ignored.
            if (adapterPosition != RecyclerView.NO_POSITION && selectedPosition != adapterPosition) {


                // selectedRatio is set before the listener runs, so a listener that reads it back
                // sees the new choice.
                selectedRatio = ratios[adapterPosition]


                selectedPosition = adapterPosition


                listener?.onRatioSelected(selectedRatio)


                // Rebinds every row, which clears the old highlight wherever it was.
                notifyDataSetChanged()

            }
        }

    }

    /**
     * Receives the CropRatio object itself, so the implementer needs no index into ratios.
     */
    interface CropSelectListener {
        fun onRatioSelected(cropRatio: CropRatio)
    }
}
