package app.gallery

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MixedClickListener
import com.belralin.photocolloage.R
import com.bumptech.glide.Glide

/**
 * The template editor's sticker strip: the pictures of assets/stickers_template. A row's click is
 * app.callbacks.MixedClickListener(2, this, fileName), which saves the sticker and puts it on the
 * template.
 */
class TemplateStickerAdapter(val context: Context) : RecyclerView.Adapter<TemplateStickerAdapter.Holder>() {
    val files: List<String> = context.assets.list("stickers_template")?.sorted() ?: emptyList()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_template_sticker, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(context).load(Uri.parse("file:///android_asset/stickers_template/" + files[position])).into(holder.image)
        holder.image.setOnClickListener(MixedClickListener(2, this, files[position]))
    }

    override fun getItemCount() = files.size
}
