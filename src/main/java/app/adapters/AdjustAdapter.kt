/*
 * Backs the photo editor's adjust strip. There are six items, and each pairs a label with an
 * operation name and a value range. A row click goes to a MixedClickListener that holds this
 * adapter and the row's holder, and binding colours the selected row's label.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MixedClickListener
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import java.util.Locale

/**
 * The adjust strip. Each item keeps its slider position (0-100, 50 = unchanged) and maps it onto
 * the GPU operation's range; currentConfig() joins all items into one rule.
 */
class AdjustAdapter(context: Context, @JvmField val listener: PhotoEditorActivity) :
    RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder>() {

    /**
     * The intensity is mutable and read as a Float in value(); for example, contrast at 75 gives
     * 0.1 + 1.8 × 0.75 = 1.45.
     */
    class AdjustItem(val name: String, val op: String, val min: Float, val max: Float, var intensity: Number) {
        /** The operation's value for the slider position: min at 0, max at 100. */
        fun value(): Float = min + (max - min) * intensity.toFloat() / 100f
    }

    /**
     * The list order is both the strip's display order and the order of rules in currentConfig,
     * and row positions index it directly.
     */
    @JvmField
    val items: List<AdjustItem> = listOf(
        AdjustItem(context.getString(R.string.adjust_brightness), "brightness", -1f, 1f, 50),
        AdjustItem(context.getString(R.string.adjust_contrast), "contrast", 0.1f, 1.9f, 50),
        AdjustItem(context.getString(R.string.adjust_saturation), "saturation", 0f, 2f, 50),
        AdjustItem(context.getString(R.string.adjust_sharpen), "sharpen", -1f, 1f, 50),
        AdjustItem(context.getString(R.string.adjust_exposure), "exposure", -2f, 2f, 50),
        AdjustItem(context.getString(R.string.adjust_hue), "hue", -180f, 180f, 50)
    )

    @JvmField
    var selectedPosition = 0

    /** All items as one rule, e.g. "@adjust brightness 0.00 @adjust contrast 1.00 ...". */
    fun currentConfig(): String = items.joinToString(" ") {
        // Locale.US keeps a dot as the decimal separator, and %.2f rounds, so hue at 50 prints
        // "0.00" and exposure at 100 prints "2.00".
        String.format(Locale.US, "@adjust %s %.2f", it.op, it.value())
    }

    class AdjustViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.adjust_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustViewHolder {
        val holder = AdjustViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_adjust, parent, false))
        // The listener is attached once, when a holder is created, rather than on each bind.
        holder.itemView.setOnClickListener(MixedClickListener(1, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: AdjustViewHolder, position: Int) {
        holder.label.text = items[position].name
        // Colour is set only at bind time, so after selectedPosition changes the affected rows
        // must be notified to recolour.
        holder.label.setTextColor(if (position == selectedPosition) Color.parseColor("#FAAF76") else Color.WHITE)
    }

    override fun getItemCount(): Int = items.size
}
