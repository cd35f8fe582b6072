package androidx.appcompat.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.ResultSlot
import app.util.BitmapLoader
import com.belralin.photocolloage.activities.EraserBgActivity

class EraserDoneTask(@JvmField val activity: EraserBgActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                // Done: the erased picture is scaled back to the padded photo's size and cut to the
                // photo itself (bitmapWidth x bitmapHeight), then goes to the opener through the
                // shared result slot.
                val erased = (activity.eraseView!!.drawable as BitmapDrawable).bitmap
                val pad = BitmapLoader.dpToPx(activity, 42f)
                val padded = Bitmap.createScaledBitmap(
                    erased,
                    EraserBgActivity.bitmapWidth + pad + pad,
                    EraserBgActivity.bitmapHeight + pad + pad,
                    true
                )
                ResultSlot.bitmap = Bitmap.createBitmap(padded, pad, pad, EraserBgActivity.bitmapWidth, EraserBgActivity.bitmapHeight)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
