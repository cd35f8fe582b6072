/*
 * Shows a row of drip images loaded from the app's files directory and marks one as selected. The
 * caller fills names, and each entry names a file at filesDir/drip/<name>.webp. A tap moves the
 * highlight and reports the tapped position to the BorderActivity in listener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BorderActivity
import java.io.File

class BorderDripAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected before any
     * tap.
     */
    private var selectedPosition: Int = 0
    var listener: BorderActivity? =null

    /**
     * Filled from outside. This class never calls a notify method when the list changes, so the
     * caller must.
     */
    val names = ArrayList<String>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dripViewHolder = holder as DripViewHolder
        dripViewHolder.lockIcon.visibility = View.GONE
        dripViewHolder.selectedBorder.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        // For a name "a1" this yields the path <filesDir>/drip/a1.webp.
        val str = "drip/" + names[position] + ".webp"

        Glide.with(mContext)
            .load(mContext.filesDir.absolutePath + File.separator + str)
            .centerCrop()
            .into(dripViewHolder.image)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return DripViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_pix3d, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return names.size
    }


    internal inner class DripViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val image: ImageView
        val selectedBorder: View
        val lockIcon: View

        init {
            image = view.findViewById<View>(R.id.background_image) as ImageView
            selectedBorder = view.findViewById(R.id.selectedBorder)
            lockIcon = view.findViewById(R.id.img_lock_pro)
            view.tag = view
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The old row is rebound first so its border hides, then the new row so its border
            // shows. listener must be set before any tap, because it is dereferenced with !!.
            notifyItemChanged(selectedPosition)
            selectedPosition = adapterPosition
            notifyItemChanged(selectedPosition)

            listener!!.onDripSelected(adapterPosition)

        }
    }
}
