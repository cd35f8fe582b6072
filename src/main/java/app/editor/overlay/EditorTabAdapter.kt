package app.editor.overlay

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.adapters.StickerAdapter
import java.io.File

/** The sticker pager: a page per sticker folder (filesDir/stickers/<folder>), a grid of its stickers. */
class EditorTabAdapter(val bindingHolder: ActivityBinding) : PagerAdapter() {
    private val root = File(bindingHolder.activity.filesDir, "stickers")

    /** The sticker folders, by name. */
    val folders: List<String> = root.list()?.sorted() ?: emptyList()

    /** The stickers of a folder, as paths under filesDir ("stickers/<folder>/<n>.png"), by number. */
    fun stickers(position: Int): ArrayList<String> {
        val names = File(root, folders[position]).list() ?: emptyArray()
        return ArrayList(names.sortedBy { it.substringBefore('.').toIntOrNull() ?: Int.MAX_VALUE }
            .map { "stickers/" + folders[position] + "/" + it })
    }

    override fun getCount(): Int = folders.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val activity = bindingHolder.activity
        val page = RecyclerView(activity)
        page.layoutManager = GridLayoutManager(activity, 4)
        page.adapter = StickerAdapter(activity, stickers(position), activity)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
