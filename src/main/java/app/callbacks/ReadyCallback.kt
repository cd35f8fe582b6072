package app.callbacks

import android.view.View
import com.belralin.photocolloage.activities.PhotoEditorActivity

/** The stickers are ready: the sticker panel (tabs and pages) takes the place of the tool strip. */
class ReadyCallback(val activity: PhotoEditorActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        activity.resetPanelState()
        activity.hideOverlays()
        binding.filterPanel.visibility = View.GONE
        binding.toolsLayout.visibility = View.GONE
        binding.stickerPanel.visibility = View.VISIBLE
    }
}
