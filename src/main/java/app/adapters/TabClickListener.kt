package app.adapters

import android.view.View
import com.belralin.photocolloage.adapters.TabAdapter

/**
 * Moves the view pager to the page of the clicked tab.
 */
class TabClickListener(
    val adapter: TabAdapter,
    val viewHolder: TabAdapter.TabViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tab order must match page order; the tab's position is used as the page index.
        adapter.viewPager.currentItem = viewHolder.adapterPosition
    }
}
