/*
 * Handles clicks for three unrelated screens: kind chooses the branch, and owner and extra are
 * cast to the types that branch expects, so a kind paired with the wrong objects throws
 * ClassCastException. Kind 0 closes a dialog and its activity. Kind 1 moves an adjust list's
 * selection and syncs the seek bar. Any other kind copies a sticker asset to a PNG file and places
 * it as an entity on the PIPActivity photo view.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import app.adapters.AdjustAdapter
import app.gallery.CollageSession
import app.gallery.TemplateStickerAdapter
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.templates.ImageEntity
import com.belralin.photocolloage.templates.PIPActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * owner and extra depend on kind: 0 is Dialog and RemoveBgActivity, 1 is AdjustAdapter and
 * AdjustViewHolder, anything else is TemplateStickerAdapter and an asset file name.
 */
class MixedClickListener(val kind: Int, val owner: Any, val extra: Any) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> { // RemoveBgActivity: cancel edit
                val dialog = owner as Dialog
                val act = extra as RemoveBgActivity
                dialog.dismiss()
                act.finish()
            }
            1 -> { // AdjustAdapter: select adjust item
                val adapter = owner as AdjustAdapter
                val holder = extra as AdjustAdapter.AdjustViewHolder
                // layoutPosition is the row's current place in the list, so the item read next is
                // the one that was tapped.
                adapter.selectedPosition = holder.layoutPosition
                val item = adapter.items[adapter.selectedPosition]
                val editor = adapter.listener
                val value = item.intensity
                // toInt drops any fraction of the intensity, so 42.7 shows as 42 on the seek bar.
                editor.binding.adjustSeekBar.progress = value.toInt()
                // Rebinds every row so that both the previously selected row and the new one
                // redraw.
                adapter.notifyDataSetChanged()
            }
            else -> { // TemplateStickerAdapter: save the sticker and add it as an entity
                val item = owner as TemplateStickerAdapter
                val file = extra as String
                val activity = item.context as PIPActivity
                try {
                    val bitmap = activity.getAssets().open("stickers_template/" + file).use { BitmapFactory.decodeStream(it) }
                    val externalRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                    val dir = File(externalRoot)
                    if (!dir.isDirectory) dir.mkdirs()
                    // The saved file takes the asset's file name, so saving the same sticker again
                    // writes over the earlier PNG.
                    val saved = File(dir.getAbsolutePath(), file)
                    var stream: FileOutputStream? = null
                    try {
                        stream = FileOutputStream(saved)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val imageEntity = ImageEntity(Uri.fromFile(saved), activity.getResources())
                        imageEntity.initialScale = 0.5
                        imageEntity.editable = false
                        // Centres the entity: with a view 1080 pixels wide and an entity 400 wide,
                        // x is (1080 - 400) / 2 = 340.
                        imageEntity.placeAt(activity, (activity.photoView!!.width - imageEntity.width) / 2f, (activity.photoView!!.height - imageEntity.height) / 2f)
                        activity.photoView!!.addEntity(imageEntity)
                        // The shared session is created on first use, so the entity is recorded
                        // even when no session exists yet.
                        if (CollageSession.instance == null) CollageSession.instance = CollageSession()
                        CollageSession.instance?.entities?.add(imageEntity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            stream?.close()
                        } catch (e2: IOException) {
                            e2.printStackTrace()
                        }
                    }
                    // Runs after the inner block whether or not saving or placing succeeded; only
                    // a failure to open the asset skips it.
                    activity.onStickerSaved()
                } catch (e3: IOException) {
                    // an unreadable sticker asset is ignored
                }
            }
        }
    }
}
