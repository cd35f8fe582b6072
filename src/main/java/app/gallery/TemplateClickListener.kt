/*
 * Passes a click to the owning TemplateAdapter's listener with the template item at the position
 * fixed when this listener was made, and does nothing when no listener is set.
 */
package app.gallery

import android.view.View
import com.belralin.photocolloage.templates.TemplateAdapter

class TemplateClickListener(val owner: TemplateAdapter, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (owner.listener != null) {
            owner.listener!!.onTemplateClick(owner.mTemplateItems[position])
        }
    }
}
