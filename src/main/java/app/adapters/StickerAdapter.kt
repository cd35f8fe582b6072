/*
 * Lists sticker images stored as files in the app's internal files directory and hands a decoded
 * bitmap of the clicked one to the listener. onBindViewHolder loads each entry by its file name
 * through Glide, while a click asks BitmapAssets for a Bitmap of the same name and reports it only
 * when one is returned.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import app.image.BitmapAssets
import java.io.File

class StickerAdapter(context: Context, stickers: ArrayList<String>, stickerListener: PhotoEditorActivity) :
    RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
    val stickers: List<String>
    val context: Context
    val listener: StickerListener

    interface StickerListener {
        fun onStickerSelected(bitmap: Bitmap)
    }

    inner class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val stickerImage: ImageView
        val stickerOverlay: ImageView
        override fun onClick(view: View) {
            // When loadBitmap returns null the elvis return ends onClick, so the listener is not
            // called.
            listener.onStickerSelected(BitmapAssets.loadBitmap(context, stickers[adapterPosition]) ?: return)
        }

        init {
            stickerImage = view.findViewById(R.id.stickerImage)
            stickerOverlay = view.findViewById(R.id.stickerOverlay)
            view.setOnClickListener(this)
        }
    }

    //show sticker
    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.stickerOverlay.visibility = View.GONE
        //get sticker path and set in image view
        val sticker = stickers[position]
        // Each entry is a name relative to filesDir, so "a.png" becomes the directory's absolute
        // path, the separator, then "a.png".
        val stickerPath = context.filesDir.absolutePath + File.separator + sticker
        Glide.with(context).load(stickerPath).into(holder.stickerImage)
    }

    //Inflate the layout
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): StickerViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sticker_image_row, viewGroup, false)
        return StickerViewHolder(view)
    }

    //set total length of list
    override fun getItemCount(): Int {
        return stickers.size
    }

    //constructor
    init {
        this.stickers = stickers
        this.context = context
        // The PhotoEditorActivity argument is stored as the StickerListener that receives clicked
        // bitmaps.
        listener = stickerListener
    }
}
