/*
 * Applies one fixed UI action per listener instance, each casting the shared target to a specific
 * screen or dialog before changing its views. Four handlers mark one of four tabs as selected: one
 * icon and its label get one color resource, the other three pairs get another, and panels are
 * shown or hidden to match. The others step through a preview image cycle, open a fixed terms
 * page, start a load task, or reveal a template info panel. The listener keeps no state of its
 * own; shared state lives in the targets and in static fields such as RemoveBgActivity.state and
 * SplashActivity.splashView. A wrong target type fails with ClassCastException on click, not at
 * construction.
 */
package app.callbacks

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SettingActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.templates.PIPActivity
import app.util.BitmapLoader
import app.dialog.picker.MosaicDialog
import app.dialog.picker.TextDialog

/**
 * One click listener shared by seven screens. Kind picks the handler, and target must be the type
 * that handler casts to. Kinds outside 0..5 run selectPipInfo.
 */
class DispatchClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored, and kind is fixed at construction, so the same instance does
     * the same thing on every click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> selectBorderTab3()
            1 -> showNextPreview()
            2 -> openTerms()
            3 -> selectSplashTab3()
            4 -> startLoadTask()
            5 -> selectColorTab1()
            else -> selectPipInfo()
        }
    }

    /**
     * Marks the third tab: iconView3 and label3 take one color resource and the other three pairs
     * take another. Each !! throws NullPointerException if that view has not been assigned yet.
     */
    private fun selectBorderTab3() {
        val activity = target as BorderActivity
        activity.iconView1!!.setColorFilter(
            activity.resources.getColor(2131099800)
        )
        activity.iconView2!!.setColorFilter(
            activity.resources.getColor(2131099800)
        )
        activity.iconView3!!.setColorFilter(
            activity.resources.getColor(2131100127)
        )
        activity.iconView4!!.setColorFilter(
            activity.resources.getColor(2131099800)
        )
        activity.label1!!.setTextColor(
            activity.resources.getColor(2131099800)
        )
        activity.label2!!.setTextColor(
            activity.resources.getColor(2131099800)
        )
        activity.label3!!.setTextColor(
            activity.resources.getColor(2131100127)
        )
        activity.label4!!.setTextColor(
            activity.resources.getColor(2131099800)
        )
        // Of the seven options touched here, only option5 and option8 end up visible; option1 is
        // not touched and keeps its current visibility.
        activity.binding.option2.visibility = View.GONE
        activity.binding.option3.visibility = View.GONE
        activity.binding.option4.visibility = View.GONE
        activity.binding.option5.visibility = View.VISIBLE
        activity.binding.option6.visibility = View.GONE
        activity.binding.option7.visibility = View.GONE
        activity.binding.option8.visibility = View.VISIBLE
    }

    /**
     * Each branch writes the next state before loading its image. For example, state 3 becomes 4,
     * and drawable 2131231474 goes into both the preview and the thumbnail.
     */
    private fun showNextPreview() {
        val activity = target as RemoveBgActivity
        // Advance to the next of the six preview modes and show its image.
        when (RemoveBgActivity.state) {
            1 -> {
                RemoveBgActivity.state = 2
                // Clearing the preview first drops its hold on the old bitmap before the next one
                // is decoded, bounded by maxWidth and maxHeight.
                activity.binding.previewImage.setImageBitmap(null)
                activity.binding.previewImage.setImageBitmap(
                    BitmapLoader.loadBitmap(
                        activity,
                        2131231472,
                        activity.maxWidth,
                        activity.maxHeight
                    )
                )
                // The thumbnail is set straight from the resource id, while the preview goes
                // through BitmapLoader with the size limits.
                activity.binding.thumbnail.setImageResource(2131231472)
            }

            2 -> {
                RemoveBgActivity.state = 3
                activity.binding.previewImage.setImageBitmap(null)
                activity.binding.previewImage.setImageBitmap(
                    BitmapLoader.loadBitmap(
                        activity,
                        2131231471,
                        activity.maxWidth,
                        activity.maxHeight
                    )
                )
                activity.binding.thumbnail.setImageResource(2131231471)
            }

            3 -> {
                RemoveBgActivity.state = 4
                activity.binding.previewImage.setImageBitmap(null)
                activity.binding.previewImage.setImageBitmap(
                    BitmapLoader.loadBitmap(
                        activity,
                        2131231474,
                        activity.maxWidth,
                        activity.maxHeight
                    )
                )
                activity.binding.thumbnail.setImageResource(2131231474)
            }

            4 -> {
                RemoveBgActivity.state = 5
                activity.binding.previewImage.setImageBitmap(null)
                activity.binding.previewImage.setImageBitmap(
                    BitmapLoader.loadBitmap(
                        activity,
                        2131231475,
                        activity.maxWidth,
                        activity.maxHeight
                    )
                )
                activity.binding.thumbnail.setImageResource(2131231475)
            }

            5 -> {
                RemoveBgActivity.state = 6
                activity.binding.previewImage.setImageBitmap(null)
                activity.binding.previewImage.setImageBitmap(
                    BitmapLoader.loadBitmap(
                        activity,
                        2131231476,
                        activity.maxWidth,
                        activity.maxHeight
                    )
                )
                activity.binding.thumbnail.setImageResource(2131231476)
            }

            6 -> {
                // From state 6 the cycle wraps back to 1.
                RemoveBgActivity.state = 1
                activity.binding.previewImage.setImageBitmap(null)
                activity.binding.previewImage.setImageBitmap(
                    BitmapLoader.loadBitmap(
                        activity,
                        2131231473,
                        activity.maxWidth,
                        activity.maxHeight
                    )
                )
                activity.binding.thumbnail.setImageResource(2131231473)
            }
        }
        // This runs after the when, so the undo control is hidden even when state is outside 1..6
        // and no image changes.
        activity.binding.undoImage.visibility = View.GONE
    }

    private fun openTerms() {
        val activity = target as SettingActivity
        // The activity is passed again as openUrl's first argument, and the address is fixed.
        activity.openUrl(activity, "https://vendor.example/terms")
    }

    private fun selectSplashTab3() {
        val activity = target as SplashActivity
        // This uses the same color pattern as selectBorderTab3: the third icon and label are distinct.
        ViewUtils.tintImage(activity.icon1, activity, 2131099800)
        ViewUtils.tintImage(activity.icon2, activity, 2131099800)
        ViewUtils.tintImage(activity.icon3, activity, 2131100127)
        ViewUtils.tintImage(activity.icon4, activity, 2131099800)
        tintText(activity.label1, activity, 2131099800)
        tintText(activity.label2, activity, 2131099800)
        tintText(activity.label3, activity, 2131100127)
        tintText(activity.label4, activity, 2131099800)
        // The !! throws if overlay is unset, before any change to the splash view.
        activity.overlay!!.visibility = View.GONE
        // splashView is static, so each !! throws if it is unset. Mode returns to 0 and the brush
        // is rebuilt from brushWidth before the redraw.
        SplashActivity.splashView!!.mode = 0
        SplashActivity.splashView!!.brush = SplashActivity.createBrush(SplashActivity.brushWidth)
        val splashView = SplashActivity.splashView!!
        // The !! throws if drawMatrix is null. getValues then fills splashView.matrixValues from
        // it before invalidateView asks for a redraw.
        val matrix = splashView.drawMatrix!!
        matrix.getValues(splashView.matrixValues)
        SplashActivity.splashView!!.invalidateView()
    }

    private fun startLoadTask() {
        val loader = target as MosaicDialog
        // A new inner LoadTask is built on every click. Execute gets an empty vararg array, so no
        // parameters reach the task.
        loader.LoadTask().execute(*arrayOfNulls(0))
    }

    private fun selectColorTab1() {
        val activity = target as TextDialog
        // Here the first icon and text take the distinct color, unlike the third in selectBorderTab3
        // and selectSplashTab3.
        activity.textSection!!.visibility = View.VISIBLE
        // Only textSection is left visible; the font, color and background sections are hidden so
        // that they match the first tab's highlight below.
        activity.fontSection!!.visibility = View.GONE
        activity.colorSection!!.visibility = View.GONE
        activity.backgroundSection!!.visibility = View.GONE
        // Each !! throws NullPointerException if that icon or text view is unset.
        activity.icon1Image!!.setColorFilter(
            activity.resources.getColor(2131100127)
        )
        activity.icon2Image!!.setColorFilter(
            activity.resources.getColor(2131099800)
        )
        activity.icon3Image!!.setColorFilter(
            activity.resources.getColor(2131099800)
        )
        activity.icon4Image!!.setColorFilter(
            activity.resources.getColor(2131099800)
        )
        activity.text1!!.setTextColor(
            activity.resources.getColor(2131100127)
        )
        activity.text2!!.setTextColor(
            activity.resources.getColor(2131099800)
        )
        activity.text3!!.setTextColor(
            activity.resources.getColor(2131099800)
        )
        activity.text4!!.setTextColor(
            activity.resources.getColor(2131099800)
        )
    }

    private fun selectPipInfo() {
        val activity = target as PIPActivity
        // closeStrips runs before the info icon and the apply-to-all label are tinted with a single
        // color.
        activity.closeStrips()

        (activity.findViewById<ImageView>(R.id.ivInfo)).setColorFilter(
            ContextCompat.getColor(
                activity,
                2131099774
            ),
            PorterDuff.Mode.MULTIPLY
        )

        // Neither findViewById result is null-checked, so a layout without R.id.ivInfo or
        // R.id.tvApplyOnAllImages makes these calls throw.
        val textView = (activity.findViewById<TextView>(R.id.tvApplyOnAllImages))
        textView.setTextColor(activity.resources.getColor(2131099774))
        activity.showTemplateInfo()
        // When infoPanel is null the visibility change is skipped.
        activity.infoPanel?.visibility = View.VISIBLE
    }
}
