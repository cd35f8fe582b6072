package com.belralin.photocolloage.adapters

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/** The tab strip over a pager: a horizontal list of tabs; the tab of the shown page is selected. */
class RecyclerTabLayout(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /** How far (0..1) the pager must scroll before the next tab is selected. */
    private var positionThreshold = 0.6f

    fun setUpWithAdapter(adapter: TabAdapter) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.adapter = adapter
        adapter.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                val selected = if (offset > positionThreshold) position + 1 else position
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    child.isSelected = getChildAdapterPosition(child) == selected
                }
            }

            override fun onPageSelected(position: Int) {
                adapter.notifyDataSetChanged()
                scrollToPosition(position)
            }
        })
    }

    fun setPositionThreshold(threshold: Float) {
        positionThreshold = threshold
    }
}
