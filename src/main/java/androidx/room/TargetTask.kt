/*
 * Runs one of several UI or setup actions chosen by kind, after casting the target to the type
 * that action needs. Kind 2 moves an erase view forward one path (a redo) and reports undo and
 * redo state to its listener. Kind 3 sizes the photo view to fit the editor area and then clears
 * the loading state. Kind 4 posts a layout task onto a portrait activity's content view. Any other
 * kind records the load time and starts loading an app-open ad with the given request.
 */
package androidx.room

import android.graphics.Point
import android.os.SystemClock
import android.view.Display
import android.view.View
import android.widget.RelativeLayout
import com.appsflyer.internal.AFb1rSDK
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.ad.OpenAdManager

class TargetTask(@JvmField val target: Any, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as StatementHolder).javaClass
                throw NullPointerException()
            }

            1 -> {
                AFb1rSDK.run(this.target as AFb1rSDK)
            }

            2 -> {
                val activity = target as EraserBgActivity
                val eraseView = activity.eraseView!!
                // animating is cleared whether or not a redo step follows.
                eraseView.animating = false
                val paths = eraseView.paths
                // A redo runs only while a later path exists. With 3 paths and currentIndex 1, 1+1
                // < 3 holds, so the index becomes 2.
                if (eraseView.currentIndex + 1 < paths.size) {
                    // The cached bitmap is set on the view before the index advances and refresh
                    // is called.
                    eraseView.setImageBitmap(eraseView.cachedBitmap)
                    eraseView.currentIndex++
                    eraseView.refresh()
                    val listener = eraseView.undoRedoStateListener
                    val stepCounts = eraseView.stepCounts

                    if (listener != null) {
                        // Reports the undo count as index plus one, and the remaining redo count
                        // as stepCounts.size minus that.
                        listener.onUndoStateChanged(eraseView.currentIndex + 1, true)
                        eraseView.undoRedoStateListener!!.onRedoStateChanged(stepCounts.size - (eraseView.currentIndex + 1), true)
                    }
                    // On the last path, the redo state is reported again with false.
                    if (eraseView.currentIndex + 1 >= paths.size) {
                        // In the example, currentIndex 2 gives 2+1 >= 3, so the listener gets the
                        // redo count stepCounts.size - 3 with false.
                        val currentListener = eraseView.undoRedoStateListener
                        if (currentListener != null) {
                            currentListener.onRedoStateChanged(stepCounts.size - (eraseView.currentIndex + 1), false)
                        }
                    }
                }
            }

            3 -> {
                val activity = target as PhotoEditorActivity
                try {
                    val windowManager = activity.getWindowManager()
                    val defaultDisplay: Display = windowManager.getDefaultDisplay()
                    val point = Point()
                    // Fills point with the default display's size in pixels; point.x is used as
                    // the screen width.
                    defaultDisplay.getSize(point)
                    val height = activity.binding.editorView.height
                    val renderWidth = activity.binding.photoView.getGLSurfaceView().renderViewport.width
                    val renderHeight = activity.binding.photoView.getGLSurfaceView().renderViewport.height
                    val renderWidthF = renderWidth.toFloat()
                    val screenWidth = point.x
                    // The height at full screen width is screenWidth * renderHeight / renderWidth.
                    // For a 1080 screen and a 1000x1500 viewport that is 1620. If the editor is
                    // only 1400 tall, the view becomes 1400*1000/1500 = 933 wide at full height,
                    // centred.
                    if ((screenWidth * renderHeight / renderWidthF).toInt() > height) {
                        val params = RelativeLayout.LayoutParams((height * renderWidthF / renderHeight).toInt(), RelativeLayout.LayoutParams.MATCH_PARENT)
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        activity.binding.photoView.setLayoutParams(params)
                        activity.binding.photoView.setVisibility(View.VISIBLE)
                    } else {
                        // When the width-fit height fits, the view spans the width and wraps its
                        // height.
                        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        activity.binding.photoView.setLayoutParams(params)
                        activity.binding.photoView.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Loading is cleared even when sizing throws, because the catch only logs.
                activity.setLoading(false)
            }

            4 -> {
                val activity = target as PortraitActivity
                val contentView = activity.contentView
                // Nothing is posted when the content view is null.
                if (contentView != null) {
                    contentView.post(com.appsflyer.PortraitLayoutTask(activity, 4))
                }
            }

            else -> {
                val request = this.target as AdRequest
                // Stores time since boot into shared state just before the load starts.
                OpenAdManager.loadTime = SystemClock.elapsedRealtime()
                // The int argument fills this load overload's orientation parameter.
                AppOpenAd.load(OpenAdManager.context, OpenAdManager.adUnitId, request, 1, OpenAdManager.loadCallback)
            }
        }
    }
}
