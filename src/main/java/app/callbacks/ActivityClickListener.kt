/*
 * Routes a click to one of several screens, picked by the actionId fixed at construction. The
 * target is cast to the type that id expects on every click, not in the constructor, so a
 * mismatched pair throws ClassCastException only when the view is clicked. Ids 0 to 7 each map to
 * one type. Any other id, negatives included, goes to TemplatesMainActivity.handleClick. The
 * listener holds no state of its own: each branch reads or changes fields and views owned by the
 * target.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.photoselect.PhotoSelectorAdapter
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.ShareActivity
import com.belralin.photocolloage.activities.SplashScreenActivity
import com.belralin.photocolloage.fragment.RatioFragment
import com.belralin.photocolloage.templates.TemplatesMainActivity
import java.io.File

/**
 * target is typed Any, so the compiler never checks that it matches actionId.
 */
class ActivityClickListener(
    private val target: Any,
    private val actionId: Int
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
        0 -> { val activity = target as DripActivity
            activity.onBackPressed()
        }
        1 -> { val activity = target as PhotoEditorActivity
            activity.loadSelectedImage()
        }
        // Marks the first of three tabs active: its icon and label get accent_color, and the other
        // two get accent_color_50.
        2 -> { val activity = target as PortraitActivity
            activity.firstIcon?.setColorFilter(activity.resources.getColor(R.color.accent_color))
            activity.secondIcon?.setColorFilter(activity.resources.getColor(R.color.accent_color_50))
            activity.thirdIcon?.setColorFilter(activity.resources.getColor(R.color.accent_color_50))
            activity.firstLabel?.setTextColor(activity.resources.getColor(R.color.accent_color))
            activity.secondLabel?.setTextColor(activity.resources.getColor(R.color.accent_color_50))
            activity.thirdLabel?.setTextColor(activity.resources.getColor(R.color.accent_color_50))
            // Only selectedPanel is asserted non-null and throws if unset. The icons, labels and
            // otherPanel are skipped without error when null.
            activity.selectedPanel!!.visibility = View.VISIBLE
            activity.otherPanel?.visibility = View.GONE
        }
        3 -> { val activity = target as RemoveBgActivity
            // Every click runs these steps in the same order: bind the opacity bar, select the
            // overlay tab, show the overlay, then sync the bar.
            activity.bindOpacityBar()
            activity.selectOverlayTab()
            activity.binding.overlayView.visibility = View.VISIBLE
            activity.syncOpacityBar()
            // The check only skips setting a seek bar that is already visible. Either way it ends
            // VISIBLE.
            if (activity.binding.opacitySeekBar.visibility != View.VISIBLE) activity.binding.opacitySeekBar.visibility = View.VISIBLE
        }
        4 -> { val activity = target as ShareActivity
            // file must be set. This line sits outside the try, so a null here is not caught.
            val path = activity.file!!.path
            try {
                // getUriForFile needs a provider registered under packageName + ".provider" whose
                // paths cover the file. Otherwise it throws IllegalArgumentException, which the
                // catch turns into the same toast as a missing app.
                val contentUri = FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".provider",
                    File(path)
                )
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    // setPackage limits the intent to one app, so startActivity throws
                    // ActivityNotFoundException when that app is absent.
                    setPackage("com.instagram.android")
                }
                activity.startActivity(shareIntent)
            } catch (e: Throwable) {
                // Catching Throwable means any failure in the try shows this one message.
                ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.instagram_not_installed))
            }
        }
        5 -> { val activity = target as SplashScreenActivity
            try {
                // If no installed app can view the URL, startActivity throws and the catch shows a
                // toast instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/policy")))
            } catch (e: Throwable) {
                ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.privacy_policy_not_available))
            }
        }
        6 -> { val fragment = target as RatioFragment
            // Switches to the background-color feature: the background panel shows, and the ratio
            // and border panels hide.
            fragment.selectedFeature = RatioFragment.FEATURES.COLOR
            // Every view below is asserted non-null, so this id must not fire before the
            // fragment's views are set. Otherwise the click throws NullPointerException.
            fragment.backgroundPanel!!.visibility = View.VISIBLE
            fragment.ratioPanel!!.visibility = View.GONE
            fragment.borderPanel!!.visibility = View.GONE
            // Blur gets its icon and text dimmed like the others, but no blur panel is toggled
            // here.
            fragment.ratioIcon!!.setColorFilter(fragment.resources.getColor(R.color.accent_color_50))
            fragment.borderIcon!!.setColorFilter(fragment.resources.getColor(R.color.accent_color_50))
            fragment.blurIcon!!.setColorFilter(fragment.resources.getColor(R.color.accent_color_50))
            fragment.backgroundIcon!!.setColorFilter(fragment.resources.getColor(R.color.accent_color))
            fragment.backgroundText!!.setTextColor(fragment.resources.getColor(R.color.accent_color))
            fragment.ratioText!!.setTextColor(fragment.resources.getColor(R.color.accent_color_50))
            fragment.borderText!!.setTextColor(fragment.resources.getColor(R.color.accent_color_50))
            fragment.blurText!!.setTextColor(fragment.resources.getColor(R.color.accent_color_50))
        }
        7 -> { val adapter = target as PhotoSelectorAdapter
            adapter.selectionCallback.onCameraClick()
        }
        else -> {
            // Reached for every id not matched above, not only one reserved value.
            TemplatesMainActivity.handleClick(target as TemplatesMainActivity)
        }}
    }
}
