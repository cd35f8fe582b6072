/*
 * Feeds a RecyclerView with template previews. Each row shows a preview image that Glide loads
 * from the app's bundled assets, plus a marker view that is visible only for selected templates.
 * The constructor's list is read directly on every count and bind, and usePip picks one of two row
 * layouts when holders are created.
 */
package com.belralin.photocolloage.templates

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ViewUtils
import com.bumptech.glide.Glide
import app.gallery.TemplateClickListener

public class TemplateAdapter(
    val mTemplateItems: ArrayList<com.belralin.photocolloage.templates.TemplateItem>,
    val listener: com.belralin.photocolloage.templates.TemplateAdapter.OnTemplateClickListener?,
    val usePip: Boolean
) :
    RecyclerView.Adapter<com.belralin.photocolloage.templates.TemplateAdapter.TemplateViewHolder>() {
    /**
     * Bind strips this prefix's length from each previewUrl before building the asset path.
     */
    val assetPrefix: String = "assets://"


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): com.belralin.photocolloage.templates.TemplateAdapter.TemplateViewHolder {
        val view: View
        view = if (usePip) {
            ViewUtils.inflateView(
                parent,
                2131558525,
                parent,
                false,
                "from(parent.context)\n   \u2026plate_hor, parent, false)"
            )
        } else {
            ViewUtils.inflateView(
                parent,
                2131558524,
                parent,
                false,
                "from(parent.context)\n   \u2026w_pip_hor, parent, false)"
            )
        }
        return com.belralin.photocolloage.templates.TemplateAdapter.TemplateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mTemplateItems.size
    }

    override fun onBindViewHolder(
        holder: com.belralin.photocolloage.templates.TemplateAdapter.TemplateViewHolder,
        position: Int
    ) {
        val template: com.belralin.photocolloage.templates.TemplateItem? =
            this.mTemplateItems.get(position)
        val assetPath: String? =
            template?.previewUrl?.substring(assetPrefix.length)

        Glide.with(holder.imageView.getContext())
            .load(Uri.parse("file:///android_asset/$assetPath")).into(
                holder.imageView
            )
        holder.selectedView.setVisibility(if (template != null && template.isSelected) View.VISIBLE else View.GONE)
        // A new handler is built on every bind and captures the current position, so it matches
        // whichever item this holder shows now.
        holder.imageView.setOnClickListener(
            TemplateClickListener(
                this,
                position
            )
        )
    }

    interface OnTemplateClickListener {
        fun onTemplateClick(template: com.belralin.photocolloage.templates.TemplateItem?)
    }

    class TemplateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        public val imageView: ImageView
        public val selectedView: View


        /**
         * Both views are looked up once per holder, so later binds reuse them without searching.
         */
        init {
            imageView = itemView.findViewById(2131362275)
            selectedView = itemView.findViewById(2131362948)
        }
    }
}
