/*
 * Shows the frames in BlurResources.blurFrames as tinted thumbnails, loaded with Glide from each
 * frame's mask path under the app's files directory. The adapter reads that shared collection
 * directly, so the item count and every click follow its current contents. A click clamps the
 * position into range and hands the chosen SplashFileItem to the SplashChangeListener given at
 * construction. It then redraws all rows, so only the selected one gets the primary tint and the
 * selected border.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.blur.BlurResources
import app.blur.SplashFileItem
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import java.io.File

class SplashAdapter(
    private val context: Context,
    private val listener: SplashChangeListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first frame is tinted as selected before any click.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return BlurResources.blurFrames.size
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        index: Int
    ) {
        val viewHolder = viewHolder as SplashViewHolder
        val item: SplashFileItem = BlurResources.blurFrames[index]

        // The mask is relative to filesDir, so a mask of "a/b.png" loads filesDir/a/b.png.
        val fullPath: String = context.filesDir.absolutePath + File.separator + item.mask


        Glide.with(viewHolder.thumbnail)
            .load(fullPath)
            .into(viewHolder.thumbnail)
        // The background and tint are set in both branches, because a recycled holder keeps the
        // last filter.
        if (selectedPosition == index) {
            viewHolder.container.setBackgroundResource(R.drawable.bg_selected_border)
            viewHolder.thumbnail.setColorFilter(context.resources.getColor(R.color.colorPrimary))
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.bg_transparent_color)
            viewHolder.thumbnail.setColorFilter(context.resources.getColor(R.color.transparent_white))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return SplashViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_splash, viewGroup, false)
        )
    }

    inner class SplashViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val thumbnail: ImageView
        val container: RelativeLayout

        init {
            this.thumbnail = view.findViewById(R.id.thumbnail)
            this.container = view.findViewById(2131362807)
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            selectedPosition = adapterPosition
            // adapterPosition is -1 when the holder is no longer bound; clamping keeps the lookup
            // inside the list, so -1 becomes 0, and 7 with five frames becomes 4.
            if (selectedPosition < 0) {
                selectedPosition = 0
            }
            if (selectedPosition >= BlurResources.blurFrames.size) {
                selectedPosition = BlurResources.blurFrames.size - 1
            }
            listener.onItemSelected(BlurResources.blurFrames[selectedPosition])
            // The whole list is refreshed, because the previous index was overwritten above and
            // its row cannot be targeted alone.
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the frame picked by a click, after clamping.
     */
    interface SplashChangeListener {
        fun onItemSelected(splashBackgroundItem: SplashFileItem)
    }
}
