/*
 * Shows a fixed menu of nine editing tools, each pairing a title string, an icon drawable and a
 * Feature value. The list is built once in init, and its order there sets the order on screen, so
 * row i always shows items[i]. Binding only sets text and icon. Click handling is set on each
 * row's container through a FeatureClickListener, which receives both this adapter and the view
 * holder. listener is a public property, so code outside this class can reach it from the adapter.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belralin.photocolloage.R
import com.belralin.photocolloage.tools.Feature

class ToolAdapter(val listener: ToolListener) :
    RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {

    /**
     * Public so that other code can read the tool at a position. Changing it requires a notify
     * call for the list to update.
     */
    val items: ArrayList<ToolItem> = ArrayList()

    /**
     * Moving or removing an entry here changes which Feature a given row position stands for.
     */
    init {
        items.add(ToolItem(R.string.title_remove_bg, R.drawable.ic_remove_bg, Feature.SINGLE_REMOVE_BG))
        items.add(ToolItem(R.string.title_bg_splash, R.drawable.ic_bg_splash, Feature.SINGLE_SPLASH))
        items.add(ToolItem(R.string.title_background, R.drawable.ic_background, Feature.SINGLE_BODY))
        items.add(ToolItem(R.string.title_drip, R.drawable.ic_drip, Feature.SINGLE_DRIP))
        items.add(ToolItem(R.string.title_arrange, R.drawable.ic_position, Feature.SINGLE_PORTRAIT))
        items.add(ToolItem(R.string.title_cut_frame, R.drawable.ic_cutframe, Feature.SINGLE_PROFILE))
        items.add(ToolItem(R.string.fragment_text_title, R.drawable.ic_wings, Feature.SINGLE_WING))
        items.add(ToolItem(R.string.title_freestyle, R.drawable.ic_freestyle, Feature.SINGLE_FREESTYLE))
        items.add(ToolItem(R.string.title_blur, R.drawable.ic_blur, Feature.SINGLE_BLUR))
    }

    /**
     * Suppresses the lint warning about notifyDataSetChanged for the holder class.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class ToolViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        private val container: ViewGroup = view.findViewById(R.id.container)

        init {
            // Clicks are caught on the container view, not on the whole item view, so taps outside
            // it are not handled.
            container.setOnClickListener(FeatureClickListener(this@ToolAdapter, this))
        }
    }

    /**
     * toolType is the value that identifies the tool; titleRes and iconRes only feed
     * onBindViewHolder.
     */
    class ToolItem(val titleRes: Int, val iconRes: Int, val toolType: Feature)

    interface ToolListener {
        /**
         * The parameter is nullable, so implementations must handle a call without a feature.
         */
        fun onToolSelected(featureType: Feature?)
    }

    override fun onBindViewHolder(viewHolder: ToolViewHolder, i: Int) {
        val item = items[i]
        viewHolder.title.setText(item.titleRes)
        viewHolder.icon.setImageResource(item.iconRes)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ToolViewHolder {
        return ToolViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tool, viewGroup, false))
    }
}
