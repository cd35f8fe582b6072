package com.belralin.photocolloage.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belralin.photocolloage.activities.PhotoEditorActivity

/** Skeleton of part 07's sticker tab strip adapter, so that TabInitializer compiles. */
class TabAdapter(val viewPager: ViewPager, val activity: PhotoEditorActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
