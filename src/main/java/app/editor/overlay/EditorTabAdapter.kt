package app.editor.overlay

import android.view.View
import androidx.viewpager.widget.PagerAdapter

/** Skeleton of part 07's sticker pager (a page per sticker folder), so that TabInitializer compiles. */
class EditorTabAdapter(val bindingHolder: ActivityBinding) : PagerAdapter() {
    override fun getCount(): Int = 0

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
