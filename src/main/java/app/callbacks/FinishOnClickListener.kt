/*
 * Ends the given MirrorActivity when any dialog button is pressed, whichever button it was.
 */
package app.callbacks

import android.content.DialogInterface
import com.belralin.photocolloage.activities.MirrorActivity

class FinishOnClickListener(val activity: MirrorActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
