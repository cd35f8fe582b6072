/*
 * Passes the clicked row's tool type to the adapter's listener, or null for a null item, then
 * redraws every row.
 */
package app.adapters

import android.view.View
import com.belralin.photocolloage.tools.Feature

class FeatureClickListener(
    private val adapter: ToolAdapter,
    private val holder: ToolAdapter.ToolViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.layoutPosition
        val type: Feature? =
            adapter.items[position]?.toolType

        adapter.listener.onToolSelected(type)
        adapter.notifyDataSetChanged()
    }
}
