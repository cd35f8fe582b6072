package com.belralin.photocolloage.activities

import app.colorpicker.ColorPickerDialog
import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** Skeleton of part 10's border screen: only what the editor's effect strip uses, so that it compiles. */
class BorderActivity : BaseActivity() {
    companion object {
        @JvmField
        var bitmap: Bitmap? = null
    }

    // Members the shared dispatchers use (skeleton; part 10 gives them a layout and work).
    /** The screen's views: the border over the card, the card preview, and panels 1-7 (option2..option8). */
    inner class Views {
        val borderImage = ImageView(this@BorderActivity)
        val previewImage = ImageView(this@BorderActivity)
        val option2 = FrameLayout(this@BorderActivity)
        val option3 = FrameLayout(this@BorderActivity)
        val option4 = FrameLayout(this@BorderActivity)
        val option5 = FrameLayout(this@BorderActivity)
        val option6 = FrameLayout(this@BorderActivity)
        val option7 = FrameLayout(this@BorderActivity)
        val option8 = FrameLayout(this@BorderActivity)
    }
    val binding by lazy { Views() }
    var iconView1: ImageView? = null
    var iconView2: ImageView? = null
    var iconView3: ImageView? = null
    var iconView4: ImageView? = null
    var label1: TextView? = null
    var label2: TextView? = null
    var label3: TextView? = null
    var label4: TextView? = null
    var cardListAdapter: app.adapters.CardAdapter? = null
    fun onFrameSelected(position: Int) {}
    fun onDripSelected(position: Int) {}
    var lastClickTime = 0L
    val clickInterval = 1000L
    inner class SaveTask : AsyncTask<Void, Void, Unit>() {
        override fun doInBackground(vararg params: Void?) {}
    }

    // Integrator: the colour picker's answer for EditorClickListener kind 1 (its own part tints the border).
    class BorderCallback(private val activity: BorderActivity) : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {}
    }
}
