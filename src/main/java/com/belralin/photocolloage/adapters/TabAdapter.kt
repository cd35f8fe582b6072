/*
 * Feeds a horizontal tab strip with one tab per page of the pager's EditorTabAdapter. Each bound
 * tab is marked selected when its position equals the pager's current item, shows that page's
 * folder name, and loads the page's first sticker file from filesDir with Glide. Taps go to a
 * TabClickListener holding the adapter and the holder.
 */
package com.belralin.photocolloage.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.TabClickListener
import app.editor.overlay.EditorTabAdapter
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.bumptech.glide.Glide
import java.io.File

/** The sticker tab strip: a tab per page of the pager (a sticker folder), showing the folder's first sticker and name. */
class TabAdapter(val viewPager: ViewPager, val activity: PhotoEditorActivity) :
    RecyclerView.Adapter<TabAdapter.TabViewHolder>() {
    /**
     * The cast runs when the adapter is built and throws if the pager has no adapter or another
     * kind, so the pager must get its EditorTabAdapter first.
     */
    private val pages = viewPager.adapter as EditorTabAdapter

    inner class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tabImage: ImageView = view.findViewById(R.id.tabImage)

        init {
            view.setOnClickListener(TabClickListener(this@TabAdapter, this))
        }
    }

    override fun getItemCount(): Int = pages.count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder =
        TabViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sticker_tab, parent, false))

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.itemView.isSelected = position == viewPager.currentItem
        holder.itemView.findViewById<TextView>(R.id.tabName).text = pages.folders[position]
        // With no stickers on the page, the tab shows only its name and nothing is loaded into
        // tabImage.
        val first = pages.stickers(position).firstOrNull() ?: return
        Glide.with(activity).load(File(activity.filesDir, first)).into(holder.tabImage)
    }
}
