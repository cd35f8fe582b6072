/*
 * Handles a tap on an editor tool row. It reads the tapped ToolItem's ToolEditor type from
 * EffectToolAdapter by position, records it as the PhotoEditorActivity's currentTool, and starts
 * that tool. The Effect tool loads overlays in place, Splash and Blur hand the current bitmap to a
 * separate activity started for a result, and the other tools set a feature and run
 * FeatureLoadTask. Each handled branch hides the tools panel; afterwards the current sticker is
 * cleared and all rows are rebound. The adapter's listener must be a PhotoEditorActivity, since
 * every step casts it.
 */
package app.adapters

import android.content.Intent
import android.view.View
import androidx.core.app.ResultSlot
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BlurActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.tools.ToolEditor

internal class ToolClickListener(private val adapter: EffectToolAdapter, holder: EffectToolAdapter.ToolViewHolder) :
    View.OnClickListener {
    private val holder: EffectToolAdapter.ToolViewHolder

    init {
        this.holder = holder
    }

    override fun onClick(view: View) {
        // layoutPosition is read at click time, so the lookup follows the row this holder
        // currently shows.
        val position = holder.layoutPosition
        // currentTool is set before any branch runs, so later code, such as ItemClickHandler's
        // intensity check for EFFECT, sees the new tool.
        val toolType = adapter.tools[position]!!.toolType
        (adapter.listener as PhotoEditorActivity?)!!.currentTool = toolType
        when (toolType) {
            // Overlays are prepared first; then the feature is set to OVERLAY and OverlayLoadTask
            // is started.
            ToolEditor.EFFECT -> {
                (adapter.listener as PhotoEditorActivity?)!!.prepareOverlays()
                (adapter.listener as PhotoEditorActivity?)!!.feature =
                    PhotoEditorActivity.FEATURES.OVERLAY
                (adapter.listener as PhotoEditorActivity?)!!.OverlayLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.SPLASH -> {
                val bitmap = (adapter.listener as PhotoEditorActivity?)!!.binding.photoView.currentBitmap
                // The same bitmap goes into SplashActivity's static field and into ResultSlot
                // before the activity starts, so both are filled when it opens.
                SplashActivity.sourceBitmap = bitmap
                ResultSlot.bitmap = bitmap
                val intent = Intent(adapter.listener as PhotoEditorActivity?, SplashActivity::class.java)
                // Only Splash receives this extra; the Blur branch starts its activity without it.
                intent.putExtra("openFrom", "openFromEditor")
                (adapter.listener as PhotoEditorActivity?)!!.startActivityForResult(intent, 900)
                (adapter.listener as PhotoEditorActivity?)!!.overridePendingTransition(
                    R.anim.anim_slide_in,
                    R.anim.anim_slide_out
                )
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            // Mirrors the Splash branch with BlurActivity and the same request code, 900.
            ToolEditor.BLUR -> {
                val bitmap = (adapter.listener as PhotoEditorActivity?)!!.binding.photoView.currentBitmap
                BlurActivity.sourceBitmap = bitmap
                ResultSlot.bitmap = bitmap
                val intent = Intent(adapter.listener as PhotoEditorActivity?, BlurActivity::class.java)
                (adapter.listener as PhotoEditorActivity?)!!.startActivityForResult(intent, 900)
                (adapter.listener as PhotoEditorActivity?)!!.overridePendingTransition(
                    R.anim.anim_slide_in,
                    R.anim.anim_slide_out
                )
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            // This branch and the ones below differ only in the feature set before FeatureLoadTask
            // runs; NEON maps to WING and FRAME to BORDER.
            ToolEditor.BODY -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature = PhotoEditorActivity.FEATURES.BODY
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.NEON -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature = PhotoEditorActivity.FEATURES.WING
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.BG_CHANGE -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature =
                    PhotoEditorActivity.FEATURES.BG_CHANGE
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.FRAME -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature =
                    PhotoEditorActivity.FEATURES.BORDER
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.DOUBLE -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature =
                    PhotoEditorActivity.FEATURES.DOUBLE
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.ART -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature = PhotoEditorActivity.FEATURES.ART
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            ToolEditor.DRIP -> {
                (adapter.listener as PhotoEditorActivity?)!!.feature = PhotoEditorActivity.FEATURES.DRIP
                (adapter.listener as PhotoEditorActivity?)!!.FeatureLoadTask().execute()
                (adapter.listener as PhotoEditorActivity?)!!.binding.toolsPanel.visibility =
                    View.GONE
            }

            else -> {}
        }
        (adapter.listener as PhotoEditorActivity?)!!.binding.photoView.currentSticker = null
        // Runs after every branch, including the empty else: the sticker selection is cleared and
        // all tool rows are rebound.
        adapter.notifyDataSetChanged()
    }
}
