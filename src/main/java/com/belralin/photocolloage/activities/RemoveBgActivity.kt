package com.belralin.photocolloage.activities

import app.callbacks.ActivityClickHandler
import app.callbacks.ActivityClickListener
import app.callbacks.ClickHandler
import app.callbacks.DispatchClickListener
import app.callbacks.MixedClickListener
import app.callbacks.MultiClickListener
import app.callbacks.TextHelper
import app.callbacks.ViewActionListener
import app.callbacks.ViewClickHandler
import app.callbacks.ViewDispatchListener
import app.callbacks.ViewHelper
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.ResultSlot
import app.binding.EditorBinding
import app.callbacks.RemoveBgResultCallback
import app.segmentation.SegmentationTask
import app.util.BitmapLoader
import app.util.ToastUtils
import com.belralin.photocolloage.R

/**
 * Cuts the photo in sourceBitmap (and filesDir/temp_original_bitmap.png) out of its background and
 * puts a preset, a picked picture or an overlay behind or over it. Its buttons take the shared click
 * dispatchers: tools ActivityClickHandler(this, 5), thumbnail DispatchClickListener(this, 1), gallery
 * ClickHandler(this, 2), overlay ActivityClickListener(this, 3), apply ViewClickHandler(this, 2), back
 * ViewDispatchListener(this, 2), eraser ViewActionListener(this, 2) and MultiClickListener(this, 3),
 * the discard button MixedClickListener(0, dialog, this).
 */
class RemoveBgActivity : BaseActivity() {
    lateinit var binding: EditorBinding
    var resultBitmap: Bitmap? = null
    var lastClickTime: Long = 0
    val clickInterval: Long = 1000
    var openFrom: String? = null
    var module: MODULE? = null
    var maxWidth = 0
    var maxHeight = 0

    enum class MODULE { BACKGROUND, OVERLAY }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = EditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.filterPanel.setOnClickListener(ActivityClickHandler(this, 5))
        binding.thumbnail.setOnClickListener(DispatchClickListener(this, 1))
        binding.flipImage.setOnClickListener(ClickHandler(this, 2))
        binding.stickerPanel.setOnClickListener(ActivityClickListener(this, 3))
        binding.shareImage.setOnClickListener(ViewClickHandler(this, 2))
        binding.cropImage.setOnClickListener(ViewDispatchListener(this, 2))
        binding.textPanel.setOnClickListener(ViewActionListener(this, 2))
        binding.rotateImage.setOnClickListener(MultiClickListener(this, 3))
        binding.redoImage.setOnClickListener(MultiClickListener(this, 3))
        maxWidth = resources.displayMetrics.widthPixels
        maxHeight = resources.displayMetrics.heightPixels
        loadOpenSource()
        SegmentationTask(RemoveBgResultCallback(this), this).execute()
    }

    /** Reads which screen opened this one: "openFromHome" or "openFromEditor". */
    fun loadOpenSource() {
        openFrom = intent.getStringExtra("openFrom")
    }

    /** Marks every tool tab as not selected. */
    fun resetButtons() {
        binding.filterPanel.isSelected = false
        binding.stickerPanel.isSelected = false
        binding.textPanel.isSelected = false
        tintTab(binding.backgroundImage, binding.valueText, R.color.eraser_tab_unselected)
        tintTab(binding.overlayImage, binding.hintText, R.color.eraser_tab_unselected)
        tintTab(binding.rotateImage, binding.counterText, R.color.eraser_tab_unselected)
    }

    /** Gives a tool tab's icon and label the colour resource [color]. */
    private fun tintTab(icon: ImageView, label: TextView, color: Int) {
        ViewHelper.setViewColorFilter(this, color, icon)
        TextHelper.setTextViewColor(this, color, label)
    }

    /** Hides the tool panels. */
    fun hideLayouts() {
        binding.toolLayout.visibility = View.GONE
        binding.optionsLayout.visibility = View.GONE
        binding.opacitySeekBar.visibility = View.GONE
    }

    /** Selects the background tab and shows the background behind the cut-out. */
    fun showBackgroundTool() {
        binding.filterPanel.isSelected = true
        tintTab(binding.backgroundImage, binding.valueText, R.color.eraser_tab_selected)
        binding.previewImage.visibility = View.VISIBLE
    }

    /** The overlay tool: the opacity bar sets the overlay's opacity. */
    fun bindOpacityBar() {
        module = MODULE.OVERLAY
        binding.opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.overlayView.alpha = progress.toFloat() / seekBar.max
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** Leaves only the overlay tab selected, other tool panels hidden. */
    fun selectOverlayTab() {
        resetButtons()
        hideLayouts()
        binding.stickerPanel.isSelected = true
        tintTab(binding.overlayImage, binding.hintText, R.color.eraser_tab_selected)
    }

    /** Puts the opacity bar where the overlay's opacity is. */
    fun syncOpacityBar() {
        binding.opacitySeekBar.progress = Math.round(binding.overlayView.alpha * binding.opacitySeekBar.max)
    }

    override fun onBackPressed() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_discard)
        dialog.findViewById<View>(R.id.cancelButton).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.discardButton).setOnClickListener(MixedClickListener(0, dialog, this))
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 20 && module == MODULE.BACKGROUND) {
            try {
                val picked = contentResolver.openInputStream(data!!.data!!).use { BitmapFactory.decodeStream(it) }
                binding.previewImage.setImageBitmap(BitmapLoader.fitBitmap(picked!!, maxWidth, maxHeight))
                binding.previewImage.visibility = View.VISIBLE
            } catch (e: Exception) {
                ToastUtils.showMessageOnUiThread(this, getString(R.string.error_message))
            }
        } else if (requestCode == 1024 && ResultSlot.bitmap != null) {
            // The eraser leaves the refined cut-out in the shared result slot.
            resultBitmap = ResultSlot.bitmap
            binding.iconView.setImageBitmap(resultBitmap)
        }
    }

    /** The picture as the frame shows it: background, cut-out and overlay. */
    private fun shownPicture(): Bitmap {
        val frame = binding.collageFrame
        val bitmap = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(bitmap))
        return bitmap
    }

    /** Hands the shown picture back to the photo editor. */
    inner class EditorTask : AsyncTask<Void?, Void?, Void?>() {
        private var picture: Bitmap? = null

        override fun onPreExecute() {
            picture = shownPicture()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            ResultSlot.bitmap = picture
            return null
        }

        override fun onPostExecute(result: Void?) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /** Saves the shown picture to the pictures folder and opens the share screen with its path. */
    inner class HomeTask : CutOutScreens.SaveTask(this@RemoveBgActivity, "remove_bg", { shownPicture() })

    companion object {
        @JvmField var sourceBitmap: Bitmap? = null
        @JvmField val cachedBitmap: Bitmap? = null
        @JvmField var state = 1
    }
}
