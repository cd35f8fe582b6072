package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.BitmapHolder
import androidx.core.app.ResultSlot
import app.callbacks.DialogActionListener
import app.callbacks.FinishOnClickListener
import app.image.ImageUtils
import com.belralin.photocolloage.R

/**
 * Mirror screen, opened by the editor (request 900) with the picture in BitmapHolder: shows it flipped
 * left-right; back asks whether to apply (ProcessTask hands the mirrored picture back) or discard.
 */
class MirrorActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var mirrorCode: Int = 900
    }

    var mirrored: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mirror)
        mirrored = BitmapHolder.bitmap?.let { ImageUtils.flipBitmap(it, true, false) }
        findViewById<ImageView>(R.id.mirrorImage).setImageBitmap(mirrored)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle(R.string.mirror_save_title)
            .setPositiveButton(R.string.mirror_apply, DialogActionListener(this, 1))
            .setNegativeButton(R.string.mirror_discard, FinishOnClickListener(this))
            .show()
    }

    /** Hands the mirrored picture back through the shared result slot. */
    inner class ProcessTask {
        fun execute() {
            ResultSlot.bitmap = mirrored
            setResult(RESULT_OK)
            finish()
        }
    }
}
