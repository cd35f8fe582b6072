/*
 * Lists the editor's fixed set of ten tools as icon-and-label rows and routes taps to
 * ToolClickListener. The list is built once in init, and its order is the row order.
 * ToolClickListener looks up the tapped row's ToolItem by position to get its ToolEditor type. It
 * then casts listener to PhotoEditorActivity to act on that type.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belralin.photocolloage.R
import com.belralin.photocolloage.tools.ToolEditor

class EffectToolAdapter(val listener: OnToolSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Typed as nullable, but init adds only non-null items, which onBindViewHolder relies on with
     * its !!.
     */
    val tools: ArrayList<ToolItem?>

    init {
        tools = ArrayList()
        tools.add(ToolItem(R.string.background, R.drawable.bg_tools, ToolEditor.BG_CHANGE))
        tools.add(ToolItem(R.string.body, R.drawable.body_tools, ToolEditor.BODY))
        // The row labelled wings carries ToolEditor.NEON, which ToolClickListener maps to the WING
        // feature.
        tools.add(ToolItem(R.string.wings, R.drawable.wind_tools, ToolEditor.NEON))
        tools.add(ToolItem(R.string.drip, R.drawable.drip_tools, ToolEditor.DRIP))
        tools.add(ToolItem(R.string.effect, R.drawable.effect_tools, ToolEditor.EFFECT))
        tools.add(ToolItem(R.string.double_exposure, R.drawable.double_tools, ToolEditor.DOUBLE))
        tools.add(ToolItem(R.string.art, R.drawable.art_tools, ToolEditor.ART))
        tools.add(ToolItem(R.string.blur, R.drawable.blur_tools, ToolEditor.BLUR))
        tools.add(ToolItem(R.string.frame, R.drawable.frame_tools, ToolEditor.FRAME))
        tools.add(ToolItem(R.string.splash, R.drawable.splash_tools, ToolEditor.SPLASH))
    }

    /**
     * Declares no methods; it only types the listener that ToolClickListener casts to
     * PhotoEditorActivity, so any other implementation fails that cast on the first tap.
     */
    interface OnToolSelectedListener {
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tool_editing, viewGroup, false)
        return ToolViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as ToolViewHolder
        val item = tools[i]
        holder.title.setText(item!!.titleRes)
        holder.icon.setImageResource(item.iconRes)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    /**
     * Pairs the string resource for the label and the drawable resource for the icon with the tool
     * type that is acted on when the row is tapped.
     */
    class ToolItem(val titleRes: Int, val iconRes: Int, val toolType: ToolEditor)

    internal inner class ToolViewHolder @SuppressLint("NotifyDataSetChanged") constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val icon: ImageView
        val title: TextView

        init {
            icon = itemView.findViewById(R.id.image_view_tool_icon)
            title = itemView.findViewById(R.id.text_view_tool_name)
            val toolBg = itemView.findViewById<RelativeLayout>(R.id.tool_bg)
            // Only the tool_bg layout receives taps. One listener is made per view holder and
            // reads the holder's position at click time, so a recycled holder still maps to the
            // row it shows.
            toolBg.setOnClickListener(ToolClickListener(this@EffectToolAdapter, this))
        }
    }
}
