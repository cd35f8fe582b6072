/*
 * Runs one deferred UI step chosen by kind: kind 5 opens the remove-background screen from home,
 * and kind 6 finishes setting up the body warp tool on a MeshWarpEditor. Kind 6 gives the editor a
 * working copy of its original bitmap, a canvas over it and a preview copy. It wires the compare
 * view, slider and buttons to the editor, then swaps the visible panels and hides the hint and
 * loading views. Other kinds do nothing.
 */
package androidx.core.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.bitmap.save.MeshWarpEditor
import app.bitmap.save.SeekBarCallback
import app.bitmap.save.SwitchTouchListener
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.RemoveBgActivity

class ToolReadyTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Remove BG row: the photo waits in RemoveBgActivity.sourceBitmap.
            5 -> (target as HomeActivity).startFromHome(RemoveBgActivity::class.java)
            // The body warp tool is ready (its mesh made): the reverse of MeshWarpEditor.resetEditor.
            6 -> {
                val editor = target as MeshWarpEditor
                val activity = editor.mActivity
                // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
                // bitmap, and the original stays untouched.
                editor.editBitmap = editor.mOriginalBitmap.copy(Bitmap.Config.ARGB_8888, true)
                editor.canvas = Canvas(editor.editBitmap)
                // Copied before anything is drawn, so the preview starts out equal to the working
                // bitmap.
                editor.previewBitmap = editor.editBitmap.copy(Bitmap.Config.ARGB_8888, true)
                editor.circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 3f }
                // The copy constructor takes the circle paint's settings as they are now; later
                // changes to one paint do not reach the other.
                editor.linePaint = Paint(editor.circlePaint)
                editor.mScaleImage.setImageBitmap(editor.editBitmap)
                editor.previewView = activity.findViewById(R.id.bodyCompare)
                // The !! throws if the layout lacks this view; the same holds for the other
                // lookups dereferenced below.
                editor.previewView!!.setOnTouchListener(SwitchTouchListener(editor, 0))
                editor.controlsLayout = activity.findViewById(R.id.bodyControls)
                editor.controlsLayout!!.visibility = View.VISIBLE
                editor.applyButton = activity.findViewById(R.id.ey)
                editor.cancelButton = activity.findViewById(R.id.so)
                editor.seekBar = activity.findViewById(R.id.bodySeekBar)
                editor.seekBar!!.setOnSeekBarChangeListener(SeekBarCallback(editor))
                editor.mScaleImage.setOnTouchInterface(editor)
                // The editor is the click listener for all four views, so it has to tell them
                // apart by view id.
                for (id in intArrayOf(R.id.uu, R.id.sf, R.id.so, R.id.ey)) activity.findViewById<View>(id).setOnClickListener(editor)
                activity.findViewById<View>(R.id.a3e).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.d9g).visibility = View.GONE
                activity.hintView?.visibility = View.GONE
                activity.loadingView?.visibility = View.GONE
            }
        }
    }
}
