/*
 * Holds the photo view and the entity last tapped in it. Tapping an entity selects it and opens a
 * one-row picker whose row reports action 2 to TemplateDetailListener, and a tap on empty space
 * clears the selection.
 */
package com.belralin.photocolloage.templates

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.gallery.OnEntityListener
import app.gallery.CategoryItem
import com.belralin.photocolloage.R

/** A template editor: a tapped entity becomes the selected one, and a picker offers to delete it. */
open class BaseTemplateDetailActivity : AppCompatActivity(), OnEntityListener {
    var categoryPicker: CategoryPicker? = null
    var photoView: PhotoView? = null
    var selectedEntity: ImageEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryPicker = CategoryPicker(this, listOf(CategoryItem(2, null, getString(R.string.entity_delete))), TemplateDetailListener(this))
    }

    override fun onEntitySelected(view: PhotoView, entity: MultiTouchEntity) {
        // Throws if the tapped entity is not an ImageEntity.
        selectedEntity = entity as ImageEntity
        categoryPicker!!.show()
    }

    override fun onReset() {
        selectedEntity = null
    }

    companion object {
        @JvmField
        var counter = 0
    }
}
