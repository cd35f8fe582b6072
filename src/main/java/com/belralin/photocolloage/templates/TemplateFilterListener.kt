/*
 * Applies a category chosen in the main screen's picker. It relabels the screen, refills the
 * activity's visible template list, and then rebuilds the grid adapter's rows in place, with a
 * header before each run of templates that share a layer count. Category 0 shows every template,
 * and the adapter is notified once, after the rows are complete.
 */
package com.belralin.photocolloage.templates

import android.text.TextUtils

class TemplateFilterListener(val activity: com.belralin.photocolloage.templates.TemplatesMainActivity) : CategoryPicker.Listener {

    override fun onItemSelected(source: CategoryPicker, index: Int, action: Int) {
        // The index must be within the picker's items, or get throws.
        val item =
            activity.categoryPicker!!.items.get(index)
        activity.categoryPicker!!.dialog.dismiss()
        activity.categoryLabel?.setText(item.label)
        val category: Int = item.index
        val allTemplates: kotlin.collections.ArrayList<com.belralin.photocolloage.templates.TemplateItem> =
            activity.allTemplates
        val visibleTemplates: kotlin.collections.ArrayList<com.belralin.photocolloage.templates.TemplateItem> =
            activity.visibleTemplates
        if (category == 0) {
            visibleTemplates.clear()
            visibleTemplates.addAll(allTemplates)
            activity.selectedCategory = 0
        } else {
            visibleTemplates.clear()
            activity.selectedCategory = item.index
            val iterator: Iterator<com.belralin.photocolloage.templates.TemplateItem> = allTemplates.iterator()
            while (iterator.hasNext()) {
                val template: com.belralin.photocolloage.templates.TemplateItem = iterator.next()
                val variants: Int = template.layers.size
                // For example, category 3 keeps only templates with exactly three layers.
                if (item.index == variants) {
                    visibleTemplates.add(template)
                }
            }
        }
        val gridAdapter: com.belralin.photocolloage.templates.MainMultiGridAdapter =
            activity.gridAdapter!!
        val rows: kotlin.collections.ArrayList<com.belralin.photocolloage.templates.TemplateItem> =
            gridAdapter.rows

        rows.clear()
        // The empty start forces a header before the first template, since a layer count string is
        // never empty.
        var lastVariantCount = ""
        val visibleSize: Int = visibleTemplates.size

        //again group items with number as item has variant
        // a header and the items below it share the header's position
        var headerPosition: Int = 0
        var headerCount: Int = 0
        var spanSize: Int = -1
        for (i in 0 until visibleSize) {
            val template: com.belralin.photocolloage.templates.TemplateItem =
                visibleTemplates.get(i)
            val varCountStr: String = "" + template.layers.size
            // A group starts only when the count differs from the previous template's, so a count
            // that reappears after a different one gets a second header.
            if (!TextUtils.equals(lastVariantCount, varCountStr)) {
                val header: com.belralin.photocolloage.templates.TemplateItem =
                    com.belralin.photocolloage.templates.TemplateItem()
                // A header's position equals its index in rows. With layer counts 2,2,3, the
                // headers land at 0 and 3, and each template takes its header's position.
                headerPosition = i + headerCount
                headerCount++
                spanSize = 1
                header.isHeader = (true)
                header.title = varCountStr
                header.spanSize = (1)
                header.position = (headerPosition)
                rows.add(header)
                lastVariantCount = varCountStr
            }
            template.position = (headerPosition)
            template.spanSize = (spanSize)
            template.isHeader = (false)
            rows.add(template)
        }

        gridAdapter.notifyDataSetChanged()
    }
}
