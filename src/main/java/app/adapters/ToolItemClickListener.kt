/*
 * Routes a tap on an editor tool row to the matching action in PhotoEditorActivity. onClick reads
 * the holder's layout position, looks up that tool in the adapter's list, stores its type as the
 * activity's current tool and branches on it. Some branches swap panels and re-pin the editor view
 * with a ConstraintSet, some pass a callback to BitmapAssets.loadAsync, and some open a dialog
 * fragment or another activity. After every branch the photo view's current sticker is cleared and
 * the whole list is rebound.
 */
package app.adapters

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.BitmapHolder
import app.callbacks.BlurAction
import app.callbacks.FilterSelectAction
import app.callbacks.ReadyCallback
import app.callbacks.SplashBlurAction
import app.dialog.picker.TextDialog
import app.dialog.picker.CropEditor
import app.dialog.picker.HslDialog
import app.editor.overlay.TabInitializer
import app.image.BitmapAssets
import com.belralin.photocolloage.activities.MirrorActivity
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.tools.ToolEditor

/**
 * The adapter and holder are kept so the tool is resolved from the holder's position at tap time,
 * not when the row was bound.
 */
class ToolItemClickListener(
    val adapter: EditorToolAdapter,
    val holder: EditorToolAdapter.ToolViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = holder.layoutPosition
        // The holder must be laid out, because its layout position indexes tools directly.
        val item = adapter.tools[pos]
        val toolType = item.toolType
        // Unchecked cast: if the adapter's listener is any other type this throws
        // ClassCastException, so the adapter must be built with the editor activity.
        val activity = adapter.listener as PhotoEditorActivity
        // Recorded for every tool type, including those that fall into the empty else branch.
        activity.currentTool = toolType
        when (toolType) {
            // Paint hides the top and bottom bars, shows the brush panel and pins the editor view
            // between the root's start and end edges, above the brush toolbar.
            ToolEditor.PAINT -> {
                activity.clearEditorState()
                activity.hideOverlays()
                activity.brushUndoController.setDrawingMode(true)
                activity.slideDown(activity.binding.topPanel)
                activity.slideUp(activity.binding.bottomPanel)
                activity.binding.bottomToolbar.visibility = View.GONE
                activity.resetPanelState()
                activity.binding.brushPanel.visibility = View.VISIBLE
                // clone copies rootLayout's current constraints so only the three connections
                // below change; applyTo then writes the whole set back.
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.binding.rootLayout)
                constraintSet.connect(
                    activity.binding.editorView.id,
                    ConstraintSet.START,
                    activity.binding.rootLayout.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    activity.binding.editorView.id,
                    ConstraintSet.BOTTOM,
                    activity.binding.brushToolbar.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    activity.binding.editorView.id,
                    ConstraintSet.END,
                    activity.binding.rootLayout.id,
                    ConstraintSet.END
                )
                constraintSet.applyTo(activity.binding.rootLayout)
                // The !! throws if brushView has not been created yet; draw mode 1 is set after
                // the layout change.
                activity.brushUndoController.brushView!!.setDrawMode(1)
            }

            ToolEditor.TEXT -> {
                // The text dialog opens once the fonts are in; closing it resets the panels.
                BitmapAssets.loadAsync(activity, "font") {
                    TextDialog().apply { editor = activity }.show(activity.supportFragmentManager, "TextFragment")
                }
            }

            ToolEditor.ADJUST -> {
                activity.resetPanelState()
                activity.hideOverlays()
                activity.binding.adjustPanel.visibility = View.VISIBLE
                // A new AdjustAdapter is built on every tap and stored on the activity, replacing
                // any earlier one.
                val adjustAdapter = AdjustAdapter(activity.applicationContext, activity)
                activity.adjustAdapter = adjustAdapter
                activity.binding.filterList.adapter = adjustAdapter
                // The seek bar starts at the first item's intensity, truncated by toInt(), so
                // 50.9f gives 50 and 0.75f gives 0.
                val selectedFilter = adjustAdapter.items[0]
                val filterListener = adjustAdapter.listener
                filterListener.binding.adjustSeekBar.progress = selectedFilter.intensity.toInt()
                // The GL view gets the adapter's current config at once; glSurfaceView!! throws if
                // it is null.
                activity.brushUndoController.glSurfaceView!!.setFilterWithConfig(adjustAdapter.currentConfig())
                // Same pinning as paint, but with LEFT and RIGHT edges and the editor view above
                // the filter panel.
                val constraintSet2 = ConstraintSet()
                constraintSet2.clone(activity.binding.rootLayout)
                constraintSet2.connect(
                    activity.binding.editorView.id,
                    ConstraintSet.LEFT,
                    activity.binding.rootLayout.id,
                    ConstraintSet.LEFT
                )
                constraintSet2.connect(
                    activity.binding.editorView.id,
                    ConstraintSet.BOTTOM,
                    activity.binding.filterPanel.id,
                    ConstraintSet.TOP
                )
                constraintSet2.connect(
                    activity.binding.editorView.id,
                    ConstraintSet.RIGHT,
                    activity.binding.rootLayout.id,
                    ConstraintSet.RIGHT
                )
                constraintSet2.applyTo(activity.binding.rootLayout)
                activity.slideUp(activity.binding.filterPanel)
                activity.slideDown(activity.binding.topPanel)
                activity.binding.bottomToolbar.visibility = View.GONE
            }

            ToolEditor.FILTER -> {
                // Only hands FilterSelectAction to loadAsync under the "filter" key; nothing else
                // changes here.
                BitmapAssets.loadAsync(
                    activity, "filter",
                    FilterSelectAction(activity)
                )
            }

            ToolEditor.STICKER -> {
                val stickerLoader = activity.stickerLoader
                val readyCallback: ReadyCallback = ReadyCallback(activity)
                // If stickers are ready the callback runs now; otherwise the same ReadyCallback
                // goes to TabInitializer for loadAsync under "stickers".
                if (stickerLoader.ready) {
                    readyCallback.invoke()
                } else {
                    BitmapAssets.loadAsync(
                        stickerLoader.activity, "stickers",
                        TabInitializer(stickerLoader, readyCallback)
                    )
                }
            }

            // E_TOOLS only slides the bottom toolbar up; unlike most branches it does not hide it.
            ToolEditor.E_TOOLS -> {
                activity.slideUp(activity.binding.bottomToolbar)
            }

            ToolEditor.RATIO -> {
                // The task is started with execute() and the toolbar is hidden at once, without
                // waiting for it.
                activity.RatioTask().execute()
                activity.binding.bottomToolbar.visibility = View.GONE
            }

            ToolEditor.SQUARE -> {
                // SQUARE and SPLASHING load under the same "blur" key but pass different actions.
                BitmapAssets.loadAsync(
                    activity, "blur", BlurAction(
                        activity
                    )
                )
            }

            ToolEditor.CROP -> {
                // The dialog gets the bitmap the photo view shows right now.
                val bitmap = activity.binding.photoView.currentBitmap
                val cropEditor = CropEditor().apply {
                    sourceBitmap = bitmap
                    editor = activity
                }
                cropEditor.show(activity.supportFragmentManager, "CropFragment")
                activity.binding.bottomToolbar.visibility = View.GONE
            }

            ToolEditor.MOSAIC -> {
                activity.MosaicTask().execute()
                activity.binding.bottomToolbar.visibility = View.GONE
            }

            ToolEditor.MIRROR -> {
                // The bitmap is parked in BitmapHolder.bitmap rather than put in the Intent.
                BitmapHolder.bitmap =
                    activity.binding.photoView.currentBitmap
                val intent = Intent(activity, MirrorActivity::class.java)
                // The result returns to the activity's onActivityResult with request code 900.
                activity.startActivityForResult(intent, 900)
                // overridePendingTransition must follow startActivityForResult to set this
                // transition's animations.
                activity.overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out)
                activity.binding.bottomToolbar.visibility = View.GONE
            }

            ToolEditor.SPLASHING -> {
                BitmapAssets.loadAsync(
                    activity, "blur",
                    SplashBlurAction(activity)
                )
            }

            ToolEditor.HSL -> {
                val bitmap2 = activity.binding.photoView.currentBitmap
                val toolDialogFragment = HslDialog().apply {
                    sourceBitmap = bitmap2
                    editor = activity
                }
                toolDialogFragment.show(
                    activity.supportFragmentManager,
                    "HSlFragment"
                )
                activity.binding.bottomToolbar.visibility = View.GONE
            }

            else -> {
            }
        }
        // Runs after every branch, even the empty else, so any selected sticker is dropped
        // whenever a tool is tapped.
        activity.binding.photoView.currentSticker = null
        // Rebinds every row rather than only the tapped one.
        adapter.notifyDataSetChanged()
    }
}
