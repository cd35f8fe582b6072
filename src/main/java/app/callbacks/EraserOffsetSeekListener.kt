/*
 * Seek listener that moves the erase view's offset with the bar and redraws, ignoring changes
 * while eraseView is null.
 */
package app.callbacks

import android.widget.SeekBar
import com.belralin.photocolloage.activities.EraserBgActivity

class EraserOffsetSeekListener(
    val activity: EraserBgActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {

        activity.eraseView?.apply {

            // Progress is shifted by 150, so progress 150 gives offset 0 and progress 0 gives
            // -150.
            setOffset(progress - 150)
            invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
