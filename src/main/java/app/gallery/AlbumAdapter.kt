/*
 * Shows a list of albums, each row with the album's name, its cover loaded through Glide and the
 * number of image files found under the album folder. onCreateViewHolder inflates a row, and
 * AlbumViewHolder keeps its child views. onBindViewHolder then fills those views from the
 * AlbumItem at that position and sets a click listener that carries the adapter and the position.
 * The count comes from countImages, which walks the folder tree recursively each time a row is
 * bound.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import java.io.File
import java.util.Locale

class AlbumAdapter(val context: Context, data: ArrayList<AlbumItem?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutId = R.layout.list_item_album_1

    var albums = ArrayList<AlbumItem?>()
    var listener: OnIndexChangedListener? = null

    init {
        // albums refers to the same list that was passed in, not a copy, so changes the caller
        // makes to that list show up here.
        albums = data
    }

    class AlbumViewHolder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    ) {
        val nameView: TextView
        val pathView: TextView
        val iconView: ImageView
        val rootLayout: RelativeLayout

        // look up child views

        init {
            nameView = itemView!!.findViewById<TextView>(R.id.name_album)
            pathView = itemView.findViewById<TextView>(R.id.path_album)
            iconView = itemView.findViewById<ImageView>(R.id.icon_album)
            rootLayout = itemView.findViewById<RelativeLayout>(R.id.layoutRoot)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context must be an Activity because its layout inflater is used; any other Context
        // makes this cast throw.
        val activity = context as Activity
        val view: View = activity.getLayoutInflater().inflate(layoutId, parent, false)
        return AlbumViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // onCreateViewHolder only ever creates AlbumViewHolder instances, so this cast holds.
        val albumViewHolder = holder as AlbumViewHolder
        // Each item that reaches a bind needs a non-null path, since the count below dereferences
        // album?.path with !!; the name and cover may be null.
        val album = albums[position]
        albumViewHolder.nameView.setText(album?.name)
        // load cover photo
        Glide.with(context).load(album?.coverUri)
            .placeholder(R.drawable.transparent_gallery_image_thumbnail)
            .into(albumViewHolder.iconView)
        // set item count
        val count = countImages(File(album?.path!!), 0)
        // The count comes from walking album.path again on every bind and is passed to the
        // count_images format string as text rather than as a number.
        albumViewHolder.pathView.setText(
            String.format(
                Locale.ENGLISH,
                context.getString(R.string.count_images),
                count.toString()
            )
        )

        // set on click event
        albumViewHolder.rootLayout.setOnClickListener(PositionClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    companion object {
        @JvmStatic
        fun countImages(
            directory: File,
            count: Int,
        ): Int {
            // count is the running total from the caller; the recursion threads it through each
            // subfolder and returns the sum. For example, a folder holding a.JPG, notes.txt and
            // sub/b.png, with 0 passed in, gives 2.
            var totalImages = count
            // listFiles gives null when directory is not a folder or cannot be read, and the total
            // then comes back unchanged.
            val files = directory.listFiles() ?: return totalImages

            for (file in files) {
                // Names are lowercased first, so a file counts when it ends in .jpg, .jpeg, .png or
                // .webp, in any case.
                if (file.isFile &&
                    (file.getName().lowercase(Locale.getDefault()).endsWith(".JPEG") ||
                            file.getName().lowercase(Locale.getDefault()).endsWith(".jpg") ||
                            file.getName().lowercase(Locale.getDefault()).endsWith(".webp") ||
                            file.getName().lowercase(Locale.getDefault()).endsWith(".jpeg") ||
                            file.getName().lowercase(Locale.getDefault()).endsWith(".JPG") ||
                            file.getName().lowercase(Locale.getDefault()).endsWith(".png"))
                ) {
                    totalImages++
                } else if (file.isDirectory) {
                    // Each subfolder is counted starting from the running total, so the returned
                    // value already includes everything counted before it.
                    totalImages = countImages(file, totalImages)
                }
            }

            return totalImages
        }
    }
}
