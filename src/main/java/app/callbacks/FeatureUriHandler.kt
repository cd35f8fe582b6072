/*
 * Takes one picked image URI, shows a progress toast, and queues the task that matches `toolType`
 * on MediaScanHelper, passing the activity and the URI. Freestyle ignores the URI and calls
 * startFreestyle(true) directly. A null tool type, or any value with no branch, does nothing
 * beyond the toast.
 */
package app.callbacks

import android.net.Uri

import app.util.MediaScanHelper
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.tools.Feature

class FeatureUriHandler(
    private val activity: HomeActivity,
    private val toolType: Feature?
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // The toast appears before the dispatch, even for freestyle and for unmatched tool types.
        ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.progress_message))

        when {
            toolType == Feature.SINGLE_DRIP ->
                MediaScanHelper.execute(DispatchRunnable(activity, uri, 0))

            toolType == Feature.SINGLE_WING ->
                MediaScanHelper.execute(TaskRunnable(1, activity, uri))

            toolType == Feature.SINGLE_PROFILE ->
                MediaScanHelper.execute(androidx.room.BorderPhotoTask(activity, uri, 1))

            toolType == Feature.SINGLE_PORTRAIT ->
                MediaScanHelper.execute(PostRunnable(0, activity, uri))

            toolType == Feature.SINGLE_REMOVE_BG ->
                MediaScanHelper.execute(UriProcessTask(0, activity, uri))

            toolType == Feature.SINGLE_BODY ->
                MediaScanHelper.execute(com.google.firebase.remoteconfig.internal.rollouts.PhotoLoadedTask(1, activity, uri))

            toolType == Feature.SINGLE_BLUR ->
                MediaScanHelper.execute(com.google.firebase.remoteconfig.internal.rollouts.BitmapLoadedTask(1, activity, uri))

            toolType == Feature.SINGLE_SPLASH ->
                MediaScanHelper.execute(HomeUriTask(activity, uri))

            toolType == Feature.SINGLE_FREESTYLE ->
                activity.startFreestyle(true)
        }
    }
}
