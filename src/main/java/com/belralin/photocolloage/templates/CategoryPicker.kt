/*
 * Builds one vertical dialog of rows up front and forwards each row tap to the listener. Nothing
 * is rebuilt afterwards, so later changes to the items are not shown.
 */
package com.belralin.photocolloage.templates

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.gallery.CategoryItem
import com.belralin.photocolloage.R

/** A dialog listing its items; a tapped row reports its position and the item's index as the action. */
class CategoryPicker(context: Context, val items: List<CategoryItem>, val listener: Listener) {
    val dialog = Dialog(context)

    interface Listener {
        fun onItemSelected(source: CategoryPicker, index: Int, action: Int)
    }

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(context)
        for ((index, item) in items.withIndex()) {
            // Inflated with list as its parent but not attached, so the row gets LinearLayout
            // params before addView.
            val row = inflater.inflate(R.layout.item_category_picker, list, false)
            val icon = row.findViewById<ImageView>(R.id.picker_icon)
            icon.setImageDrawable(item.icon)
            icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
            row.findViewById<TextView>(R.id.picker_label).text = item.label
            // Reports the row's position and item.index, and the two can differ: in
            // TemplatesMainActivity the row at position 1 can carry index 2 for a two-photo
            // category.
            row.setOnClickListener { listener.onItemSelected(this, index, item.index) }
            list.addView(row)
        }
        dialog.setContentView(list)
    }

    fun show() {
        dialog.show()
    }
}
