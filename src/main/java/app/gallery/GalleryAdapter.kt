/*
 * Shows album items as equal square thumbnails loaded with Glide. The side length is computed once
 * from the screen width in init, and each bind applies it to the row height, the image and the
 * click overlay. Each thumbnail gets a ThumbClickListener that holds this adapter and the bound
 * item.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R

class GalleryAdapter(
    val context: Context,
    data: ArrayList<AlbumItem?>,
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    val itemLayout = R.layout.list_item_gallery

    var items: ArrayList<AlbumItem?> = ArrayList()

    var listener: FileCallback? = null

    val thumbSize: Int

    init {
        // items is the same list object as data, so changes to that list show up here.
        this.items = data
        // context must be an Activity, or this cast throws ClassCastException; onCreateViewHolder
        // uses the same cast.
        val activity = context as Activity
        val metrics = DisplayMetrics()
        activity.window.windowManager.defaultDisplay.getMetrics(metrics)
        // Thumbnails sized so that four and a half fit across the screen width
        thumbSize = (metrics.widthPixels / 4.5).toInt()
    }

    override fun onBindViewHolder(viewHolder: GalleryViewHolder, position: Int) {
        val item: AlbumItem? = items[position]

        // Only the row height is set; its width stays as inflated. For a 1080-pixel-wide screen,
        // thumbSize is 240.
        val layoutParams = viewHolder.layoutRoot.layoutParams
        layoutParams.height = thumbSize

        val imageView = viewHolder.imageView
        imageView.layoutParams.width = thumbSize
        imageView.layoutParams.height = thumbSize

        val clickView = viewHolder.clickView
        clickView.layoutParams.width = thumbSize
        clickView.layoutParams.height = thumbSize

        // The placeholder drawable is shown until the path has loaded.
        Glide.with(context)
            .load(item?.path)
            .placeholder(R.drawable.dummy_image)
            .into(imageView)

        imageView.setOnClickListener(ThumbClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val inflater = (context as Activity).layoutInflater
        val itemView = inflater.inflate(itemLayout, parent, false)
        return GalleryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.imageItem)

        val clickView: ImageView = itemView.findViewById(R.id.click)

        val layoutRoot: RelativeLayout = itemView.findViewById(R.id.layoutRoot)

    }

}
