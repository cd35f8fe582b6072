/*
 * Shows background images stored as files and marks one as selected. setNames replaces the list,
 * and each name maps to filesDir/background/<name>.webp. A tap moves the highlight and reports the
 * position to the BackgroundSelectListener in listener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import listeners.BackgroundSelectListener
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import java.io.File

class NeonBackgroundAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedPosition: Int = 0
    var listener: BackgroundSelectListener? = null

    private val names = ArrayList<String>()

    /**
     * The list is cleared before adding, so it is replaced rather than extended, and a null array
     * throws. selectedPosition is not reset, so the highlight stays at the same index in the new
     * list.
     */
    fun setNames(array: ArrayList<String>?) {
        names.clear()
        names.addAll(array!!)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val backgroundViewHolder = holder as BackgroundViewHolder


        // Set on every bind, so a recycled row always starts with the lock icon hidden.
        backgroundViewHolder.lockIcon.visibility = View.GONE
        backgroundViewHolder.selectedBorder.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        // A name "b2" loads <filesDir>/background/b2.webp, cropped to fill the cell.
        val path = "background/" + names.get(position) + ".webp"
        Glide.with(context)
            .load(context.filesDir.absolutePath + File.separator + path)
            .centerCrop()
            .into(backgroundViewHolder.image)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BackgroundViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_view, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return names.size
    }

    internal inner class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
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
            // Rebinding the old row and then the new one redraws just those two. listener must be
            // set before any tap, because it is dereferenced with !!.
            notifyItemChanged(selectedPosition)
            selectedPosition = adapterPosition
            notifyItemChanged(selectedPosition)

            listener!!.onBackgroundSelected(adapterPosition)


        }
    }
}
