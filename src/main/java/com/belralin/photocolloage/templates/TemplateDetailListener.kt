/*
 * Reacts to a choice in the detail screen's category picker by closing its dialog for every
 * action; only action 2 changes the picture, and the index argument is never read.
 */
package com.belralin.photocolloage.templates

class TemplateDetailListener(val activity: com.belralin.photocolloage.templates.BaseTemplateDetailActivity) :
    CategoryPicker.Listener {

    override fun onItemSelected(source: CategoryPicker, index: Int, action: Int) {
        activity.categoryPicker!!.dialog.dismiss()
        // action 2 removes the selected entity from the photo view
        if (action == 2) {
            val view: com.belralin.photocolloage.templates.PhotoView =
                activity.photoView!!
            // The !! throws if no entity is selected when action 2 arrives.
            val entity: com.belralin.photocolloage.templates.ImageEntity =
                activity.selectedEntity!!
            if (view.entities != null) {
                view.entities!!.remove(entity)
                // Redraws so the removed entity disappears at once.
                view.invalidate()
            }
        }
    }
}
