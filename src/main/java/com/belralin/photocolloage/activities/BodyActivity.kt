package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View

/** Skeleton of part 10's body screen: only what the editor's effect strip and the warp tool use, so that it compiles. */
class BodyActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }

    /** A tool that hands the screen back when it is reset. */
    interface OnResetListener {
        fun onReset(state: Boolean)
    }

    var resetListener: OnResetListener? = null
    var defaultBitmap: Bitmap? = null
    var switchButton: View? = null
    var returnButton: View? = null
    var staticButton: View? = null
    var nativeButton: View? = null
    var touchView: View? = null
    var hintView: View? = null
    var f: View? = null

    /** Takes the tool's picture as the screen's, then resets the tool (which recycles [bitmap]). */
    fun importBitmap(bitmap: Bitmap) {
        defaultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        resetListener?.onReset(true)
    }

    override fun onClick(view: View) {}

    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
