/*
 * Result screen: it reads the capture's file path and five effect configs from the intent, and the
 * GL surface's creation callback loads the picture. SaveTask blocks its background thread until
 * the surface returns the filtered bitmap, then writes it as a JPEG named after the current time.
 * A null bitmap gives a null file.
 */
package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import app.binding.GlPreviewBinding
import app.callbacks.BitmapLoadCallback
import app.callbacks.MultiClickListener
import app.callbacks.ViewActionListener
import app.gallery.StorageUtils
import java.io.File
import java.util.concurrent.CountDownLatch

/** The camera's square photo with the chosen effects: save it or take another. */
class CameraResultActivity : BaseActivity() {
    private lateinit var binding: GlPreviewBinding
    var resultBitmap: Bitmap? = null

    /** The effect rules under the capture's keys "0".."4", in that order. */
    lateinit var filterConfigs: Map<String, String>

    fun preview(): GlPreviewBinding = binding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = GlPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras become empty strings: with only "0_intensive" = "x", the map is {"0":"x",
        // "1":"", "2":"", "3":"", "4":""}.
        filterConfigs = (0..4).associate { "$it" to (intent.getStringExtra("${it}_intensive") ?: "") }
        // The path extra is required; without it the !! throws before the surface is set up.
        binding.glSurface.setSurfaceCreatedCallback(BitmapLoadCallback(intent.getStringExtra("path")!!, this))
        binding.titleText.setOnClickListener(MultiClickListener(this, 1))
        binding.hintText.setOnClickListener(ViewActionListener(this, 1))
    }

    /** Writes the filtered picture as a JPEG into the pictures folder. */
    inner class SaveTask : AsyncTask<Void, Void, File?>() {
        override fun doInBackground(vararg params: Void?): File? {
            // A latch with a count of one: await returns only after the result callback has run,
            // however long that takes.
            val done = CountDownLatch(1)
            var result: Bitmap? = null
            binding.glSurface.getResultBitmap { bitmap ->
                result = bitmap
                done.countDown()
            }
            done.await()
            // A null result skips saving and returns no file.
            val bitmap = result ?: return null
            return StorageUtils.savePicture(bitmap, "${System.currentTimeMillis()}.jpg", Bitmap.CompressFormat.JPEG)
        }
    }

    companion object {
        @JvmField
        var cameraCode = 0
    }
}
