/*
 * Loads the template catalog, sorts it, and shows it in a three-column grid whose rows come from
 * the category picker's listener. The picker lists all plus one entry per distinct photo count,
 * and a first pick of category 0 runs during onCreate. Selecting a template stores its index and
 * sets the launcher's callback for that template's photo count, then launches the gallery.
 */
package com.belralin.photocolloage.templates

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TargetCallbacks
import app.callbacks.ActivityClickListener
import app.gallery.ModeComparator
import app.gallery.CategoryItem
import app.gallery.TemplateCatalog
import app.gallery.TemplateImagesCallback
import app.util.LauncherWrapper
import com.belralin.photocolloage.R

/**
 * The templates grid, grouped by photo count. The category button takes
 * app.callbacks.ActivityClickListener(this, 8), which calls handleClick. A picked template opens
 * the app's gallery for its photos.
 */
class TemplatesMainActivity : AppCompatActivity(), TemplateGroup.TemplateSelectListener {
    lateinit var selectMultiLauncher: LauncherWrapper<Unit, List<*>>
    lateinit var allTemplates: ArrayList<TemplateItem>
    val visibleTemplates = ArrayList<TemplateItem>()
    val templateItemList: ArrayList<TemplateItem> get() = allTemplates
    var selectedTemplateIndex = 0
    var selectionMode = 0
    var selectedCategory = 0
    var frameImage = false
    var categoryPicker: CategoryPicker? = null
    var categoryLabel: TextView? = null
    var gridAdapter: MainMultiGridAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_templates_main)
        // TargetCallbacks takes any result and reads it as a list.
        @Suppress("UNCHECKED_CAST")
        val onPicked = TargetCallbacks(this) as ActivityResultCallback<List<Uri>>
        // Registered in onCreate, since activity result launchers must be registered before the
        // activity starts.
        selectMultiLauncher = LauncherWrapper(registerForActivityResult(CustomGalleryActivity.PickContract(), onPicked))
        @Suppress("UNCHECKED_CAST")
        allTemplates = ArrayList(TemplateCatalog.loadTemplates() as ArrayList<TemplateItem>)
        allTemplates.sortWith(ModeComparator(0) as Comparator<in TemplateItem>)
        categoryLabel = findViewById(R.id.category_label)
        findViewById<View>(R.id.category_btn).setOnClickListener(ActivityClickListener(this, 8))
        val adapter = MainMultiGridAdapter(this)
        gridAdapter = adapter
        val grid = findViewById<RecyclerView>(R.id.template_grid)
        val layoutManager = GridLayoutManager(this, 3)
        // The lookup gets the same 3 as the layout manager, so header rows fill a whole line.
        layoutManager.spanSizeLookup = adapter.spanSizeLookup(3)
        grid.layoutManager = layoutManager
        grid.adapter = adapter
        val items = ArrayList<CategoryItem>()
        items.add(CategoryItem(0, null, getString(R.string.category_all)))
        // Counts appear in the order they first occur in the sorted list: for layer counts 2, 3,
        // 2, 4 the picker shows all, 2, 3, 4 with indexes 0, 2, 3, 4.
        for (count in allTemplates.map { it.layers.size }.distinct()) {
            items.add(CategoryItem(count, null, resources.getQuantityString(R.plurals.category_photos, count, count)))
        }
        val listener = TemplateFilterListener(this)
        categoryPicker = CategoryPicker(this, items, listener)
        // Starts on "all": the grid's rows are built as a pick of category 0 builds them.
        listener.onItemSelected(categoryPicker!!, 0, 0)
    }

    /** Asks the gallery for the template's photos; TemplateImagesCallback takes what comes back. */
    override fun onTemplateSelected(item: TemplateItem) {
        // Gives -1 if item is not in allTemplates.
        selectedTemplateIndex = templateItemList.indexOf(item)
        @Suppress("UNCHECKED_CAST")
        selectMultiLauncher.callback = TemplateImagesCallback(item.layers.size, this) as (List<*>) -> Unit
        selectMultiLauncher.launcher.launch(Unit)
    }

    companion object {
        /** The most photos the gallery may hand back. */
        @JvmField
        var maxCount = 9

        @JvmStatic
        fun handleClick(activity: TemplatesMainActivity) {
            // Needs onCreate to have run; otherwise categoryPicker is null and this throws.
            activity.categoryPicker!!.show()
        }
    }
}
