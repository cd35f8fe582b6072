/*
 * Serves as one click listener for two kinds of rows, chosen by type. It either applies an overlay
 * filter in the photo editor or hands a template to a selection listener. target and holder are
 * untyped and are cast per branch, so callers must pair each type with the matching adapter or
 * listener and holder.
 */
package app.adapters

import android.view.View
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.templates.TemplateGroup
import com.belralin.photocolloage.templates.TemplateItem
import com.belralin.photocolloage.tools.ToolEditor

internal class ItemClickHandler(@JvmField val type: Int, val target: Any, val holder: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // 0: overlay filter item, anything else: template item
        when(type){
            0 -> {
                // The tapped row's layout position becomes the adapter's selection and then
                // indexes filterBeanList for the filter's rule name.
                val adapter = target as OverlayAdapter?
                val viewHolder = holder as OverlayAdapter.OverlayViewHolder?
                adapter!!.selectedPosition = viewHolder!!.layoutPosition
                val name = adapter!!.filterBeanList[adapter!!.selectedPosition].rule
                val activity = adapter!!.overlayListener as PhotoEditorActivity?
                activity!!.binding.photoView.setFilterEffect(name)
                activity!!.binding.intensitySeekBar.setProgress(70)
                // The seek bar is always reset to 70, but the GL intensity is set to 0.70f only
                // while the Effect tool is current.
                if (activity!!.currentTool == ToolEditor.EFFECT) activity!!.binding.photoView.glSurfaceView.setFilterIntensity(0.70f)

                // Rebinds every row so each one reflects the new selectedPosition.
                adapter!!.notifyDataSetChanged()
            }
            else ->{
                val listener = target as TemplateGroup.TemplateSelectListener?
                val item = holder as TemplateItem
               // With a null listener, the tap does nothing.
               listener?.onTemplateSelected(item)
            }
        }
    }
}
