/*
 * Shows rows as a mixed grid: view type 1 for header rows with a title, 0 for template rows with a
 * Glide-loaded preview. The same rows list drives the item count, view type and span size, so it
 * may only change together with a notify call. It starts empty.
 */
package com.belralin.photocolloage.templates

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickHandler
import com.belralin.photocolloage.R
import com.bumptech.glide.Glide

/**
 * The templates grid: a header row per photo count (full width) above its templates' previews. A
 * template row's click is app.adapters.ItemClickHandler(1, listener, item), which reports it to
 * listener.onTemplateSelected.
 */
class MainMultiGridAdapter(val listener: TemplateGroup.TemplateSelectListener?) :
    RecyclerView.Adapter<MainMultiGridAdapter.RowHolder>() {
    val rows: ArrayList<TemplateItem> = ArrayList()

    class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** Headers take the whole width of a grid of [columns]. */
    fun spanSizeLookup(columns: Int) = object : GridLayoutManager.SpanSizeLookup() {
        // With columns 3, a header spans all 3 cells and each template 1, so previews sit three to
        // a line under their header; columns must match the GridLayoutManager's span count.
        override fun getSpanSize(position: Int) = if (rows[position].isHeader) columns else 1
    }

    override fun getItemViewType(position: Int) = if (rows[position].isHeader) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 1) R.layout.item_template_header else R.layout.item_template_grid
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = rows[position]
        if (item.isHeader) {
            holder.itemView.findViewById<TextView>(R.id.template_header_title).text = item.title
            return
        }
        val preview = holder.itemView.findViewById<ImageView>(R.id.template_preview)
        Glide.with(preview.context)
            .load(Uri.parse("file:///android_asset/" + item.previewUrl!!.substring("assets://".length)))
            .into(preview)
        preview.setOnClickListener(ItemClickHandler(1, listener!!, item))
    }

    override fun getItemCount() = rows.size
}
