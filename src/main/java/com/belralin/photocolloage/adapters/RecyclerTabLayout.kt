package com.belralin.photocolloage.adapters

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** Skeleton of part 07's tab strip (a RecyclerView), so that the editor's layout and TabInitializer compile. */
class RecyclerTabLayout(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    fun setUpWithAdapter(adapter: TabAdapter) {
        this.adapter = adapter
    }

    fun setPositionThreshold(threshold: Float) {}
}
