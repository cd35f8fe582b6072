package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BodyInfoAdapter
import app.bitmap.save.MeshWarpEditor
import com.belralin.photocolloage.R
import com.belralin.photocolloage.utils.ScaleImage
import models.InfoItem

/**
 * Body screen, opened from Home (no extra) or from the editor ("openFrom"="openFromEditor", request 900)
 * with the photo in [sourceBitmap]: its one tool, the warp, reshapes the photo; done hands it on.
 */
class BodyActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, BodyInfoAdapter.BodyItemListener {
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
    var scaleImage: ScaleImage? = null
    var doneButton: View? = null
    var backButton: View? = null
    var staticButton: View? = null
    var nativeButton: View? = null
    var touchView: View? = null
    var hintView: View? = null
    var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_body)
        defaultBitmap = sourceBitmap
        scaleImage = findViewById(R.id.bodyImage)
        scaleImage!!.setImageBitmap(defaultBitmap)
        doneButton = findViewById(R.id.bodyDone)
        backButton = findViewById(R.id.bodyBack)
        hintView = findViewById(R.id.bodyHint)
        loadingView = findViewById(R.id.bodyLoading)
        doneButton!!.setOnClickListener(this)
        backButton!!.setOnClickListener(this)
        val tools = findViewById<RecyclerView>(R.id.bodyTools)
        tools.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tools.adapter = BodyInfoAdapter(this, arrayListOf(InfoItem(R.drawable.body_tools, R.string.body_warp)))
            .also { it.listener = this }
    }

    /** The tool list's one item: the warp, on the screen's picture. */
    override fun onItemClick(position: Int) {
        resetListener = MeshWarpEditor(defaultBitmap!!, this, scaleImage!!)
    }

    /** Takes the tool's picture as the screen's, then resets the tool (which recycles [bitmap]). */
    fun importBitmap(bitmap: Bitmap) {
        defaultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        resetListener?.onReset(true)
    }

    /** Done: the picture to the editor, or to a file and the share screen; back: no result. */
    override fun onClick(view: View) {
        when (view) {
            doneButton -> CutOutScreens.SaveTask(this, "body") { defaultBitmap }.execute()
            backButton -> finish()
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
