/*
 * Shows filter thumbnails in a RecyclerView, each loaded by Glide from a path under the app's
 * files directory. selectedPosition decides which row shows the selection border, and row 0 is
 * drawn with a separate none icon. Each view holder attaches a CloseClickListener to its row when
 * it is created.
 */
package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CloseClickListener
import app.model.FilterInfo
import app.util.AppUtils
import com.belralin.photocolloage.R
import com.bumptech.glide.Glide
import java.io.File

class FilterAdapter(
    val context: Context,
    val filterListener: OnFilterSelectedListener,
    filterEffects: ArrayList<FilterInfo>
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Plain assignment, so this is the same list the caller passed in.
     */
    val filterEffects: List<FilterInfo> = filterEffects

    val margin: Int

    /**
     * Read only in onBindViewHolder; after changing it the old and new rows must be rebound for
     * the border to move.
     */
    var selectedPosition: Int = 0

    init {
        // 1 dp converted to pixels once, reused as every row's right margin.
        margin = AppUtils.dpToPx(context, 1)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(2131558504, viewGroup, false)
        )
    }



    interface OnFilterSelectedListener {

        fun onFilterSelected(f: FilterInfo?)
    }


    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        if (selectedPosition == position) {
            holder.selectedBorder.visibility = View.VISIBLE
        } else {
            holder.selectedBorder.visibility = View.GONE
        }

        // The lock icon is hidden on every row.
        holder.lockIcon.visibility = View.GONE
        // Only row 0 shows noneIcon and its label. INVISIBLE keeps its space on the other rows so they line up.
        if (position != 0) {
            holder.noneIcon.visibility = View.INVISIBLE
        } else {
            holder.noneIcon.visibility = View.VISIBLE
        }
        holder.itemView.findViewById<View>(R.id.none_label).visibility = holder.noneIcon.visibility

        // path!! throws if an entry has no path; "a/b.png" loads from filesDir + "/a/b.png".
        val path = filterEffects[position].path!!

        Glide
            .with(context)
            .load(
                StringBuilder().append(context.filesDir.absolutePath).append(File.separator).append(path)
                    .toString()
            )
            .centerCrop()
            .into(holder.filterImage)
        // The cast needs wrap's parent to supply MarginLayoutParams; every row gets the same right
        // margin.
        val params = holder.wrap.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = margin
    }

    override fun getItemCount(): Int {
        return filterEffects.size
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterImage: ImageView = itemView.findViewById(2131362193)
        val wrap: LinearLayout = itemView.findViewById(R.id.wrap)
        val lockIcon: ImageView = itemView.findViewById(2131362411)
        val selectedBorder: View = itemView.findViewById(2131362947)
        val noneIcon: ImageView = itemView.findViewById(2131362412)

        init {
            // Attached once per holder on creation, not on each bind.
            itemView.setOnClickListener(CloseClickListener(this, 6))
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }


}
