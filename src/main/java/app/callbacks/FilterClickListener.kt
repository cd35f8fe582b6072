/*
 * Click handler for the photo editor. In the first mode it closes the dialog, resets the tool and
 * leaves the editor. In the other mode it marks the tapped filter as selected and applies its rule
 * to the photo view. It then resets the intensity slider and redraws the list.
 */
package app.callbacks

import app.adapters.OverlayFilterAdapter
import android.app.Dialog
import android.view.View
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.tools.ToolEditor
import java.util.Objects

/**
 * Type 0 expects a PhotoEditorActivity with a Dialog. Any other type expects an OverlayFilterAdapter with
 * its FilterViewHolder.
 */
class FilterClickListener(
    val type: Int,
    val owner: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {

            0 -> {
                val activity = owner as PhotoEditorActivity
                val dialog = extra as Dialog

                // The dialog is dismissed before finish, so its window is not left attached to a
                // finishing activity.
                dialog.dismiss()
                activity.currentTool = ToolEditor.NONE
                activity.finish()
            }

            else -> {
                val adapter = owner as OverlayFilterAdapter
                val holder = extra as OverlayFilterAdapter.FilterViewHolder

                // layoutPosition indexes filterBeans directly, so it must be a valid list index at
                // click time.
                holder.layoutPosition
                    .also { selectedPosition ->
                        adapter.selectedPosition = selectedPosition
                        val effectName =
                            adapter.filterBeans[selectedPosition].rule

                        (adapter.filterListener as PhotoEditorActivity)
                            .also { activity ->
                                activity.binding.photoView
                                    .setFilterEffect(effectName)
                                activity.binding.intensitySeekBar.progress = 50

                                // With the effect tool active, the GL view's intensity is set to
                                // 0.7 while the slider shows 50.
                                if (activity.currentTool == ToolEditor.EFFECT) {
                                    val glSurfaceView =
                                        activity.binding.photoView.glSurfaceView
                                    // This throws NullPointerException if the GL surface view is
                                    // absent.
                                    Objects.requireNonNull(glSurfaceView)
                                    glSurfaceView.setFilterIntensity(0.7f)
                                }
                            }

                        // A full refresh also redraws the previously selected item.
                        adapter.notifyDataSetChanged()
                    }
            }
        }
    }
}
