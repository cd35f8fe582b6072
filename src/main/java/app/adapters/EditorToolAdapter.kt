/*
 * Supplies a RecyclerView with a fixed row of editor tool buttons. The init block fills tools
 * once, in a set order, pairing a label string, an icon drawable and a ToolEditor value for each
 * entry. getItemCount and onBindViewHolder read that list by position, so a tool's index is its
 * place in the init sequence. Each row is inflated from list_item_editing, and its click handler
 * is made once per holder in ToolViewHolder.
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

/**
 * listener is kept as a public property; the code here only stores it and never calls it.
 */
class EditorToolAdapter (val listener: OnToolSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Thirteen entries are added in init, and nothing here removes or reorders them, so positions
     * stay fixed for the adapter's lifetime.
     */
    val tools = ArrayList<ToolItem>()

    interface OnToolSelectedListener

    /**
     * The order of these calls is the display order: collage is position 0 and splash is position
     * 12.
     */
    init {
        tools.add(ToolItem(
            R.string.collage,
            R.drawable.ic_inst,
            ToolEditor.E_TOOLS
        ))

        tools.add(ToolItem(
            R.string.filter,
            R.drawable.ic_filter,
            ToolEditor.FILTER
        ))

        tools.add(ToolItem(
            R.string.adjust,
            R.drawable.ic_adjust,
            ToolEditor.ADJUST
        ))

        tools.add(ToolItem(
            R.string.crop,
            R.drawable.ic_crop,
            ToolEditor.CROP
        ))

        tools.add(ToolItem(
            R.string.hsv,
            R.drawable.ic_adjust_green,
            ToolEditor.HSL
        ))

        tools.add(ToolItem(
            R.string.mosaic,
            R.drawable.ic_masaic_full,
            ToolEditor.MOSAIC
        ))

        tools.add(ToolItem(
            R.string.sticker,
            R.drawable.ic_sticker,
            ToolEditor.STICKER
        ))

        tools.add(ToolItem(
            R.string.text,
            R.drawable.ic_text,
            ToolEditor.TEXT
        ))

        tools.add(ToolItem(
            R.string.mirror,
            R.drawable.mirror,
            ToolEditor.MIRROR
        ))

        tools.add(ToolItem(
            R.string.paint,
            R.drawable.ic_paint,
            ToolEditor.PAINT
        ))

        tools.add(ToolItem(
            R.string.ratio,
            R.drawable.ic_ratio,
            ToolEditor.RATIO
        ))

        tools.add(ToolItem(
            R.string.square,
            R.drawable.ic_layers,
            ToolEditor.SQUARE
        ))

        tools.add(ToolItem(
            R.string.splash,
            R.drawable.ic_splashing,
            ToolEditor.SPLASHING
        ))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflaterView: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_editing, viewGroup, false)

        return ToolViewHolder(inflaterView)
    }

    /**
     * The click handler is attached to layout_main once, when the holder is built, not in
     * onBindViewHolder. It is handed the adapter and this holder rather than a position, so
     * nothing tied to one row is captured at creation time.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView
        val icon: ImageView

        init {
            icon = itemView.findViewById(R.id.tool_icon)
            label = itemView.findViewById(R.id.text_view_tool_name)
            val mainLayout = itemView.findViewById<RelativeLayout>(R.id.layout_main)
            mainLayout.setOnClickListener(ToolItemClickListener(this@EditorToolAdapter, this))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast always holds because onCreateViewHolder only ever returns ToolViewHolder.
        val toolViewHolder = viewHolder as ToolViewHolder
        val toolItem = tools[position]
        toolViewHolder.label.setText(toolItem.labelResId)
        toolViewHolder.icon.setImageResource(toolItem.iconResId)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    class ToolItem(
        val labelResId: Int,
        val iconResId: Int,
        val toolType: ToolEditor
    )
}
