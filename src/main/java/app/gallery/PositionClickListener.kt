/*
 * On a click, passes the stored position to the owner's listener, if one is set.
 */
package app.gallery

import android.view.View

class PositionClickListener(val owner: AlbumAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (owner.listener != null)
            owner.listener!!.onIndexChanged(this.position)
    }

}
