/*
 * A Runnable whose four untyped arguments are cast according to type: 0 schedules a transport
 * event through DefaultScheduler, and any other value checks permissions for a BaseActivity. That
 * branch first posts a ContextTask with the message to the UI thread, then checks each name in
 * order.
 */
package scheduling

import app.image.PhotoFileHelper
import com.appsflyer.internal.ContextTask
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.belralin.photocolloage.activities.BaseActivity
import androidx.activity.ActivityUiTask
import androidx.appcompat.app.GrantedActionTask

class DispatchTask(
    private val type: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) : Runnable {

    override fun run() {
        // A wrong argument type for the chosen branch fails with ClassCastException at its cast.
        when (type) {
            0 -> {
                val scheduler = arg1 as DefaultScheduler
                val transportContext = arg2 as TransportContext
                val callback = arg3 as TransportScheduleCallback
                val event = arg4 as EventInternal
                DefaultScheduler.scheduleEvent(scheduler, transportContext, callback, event)
            }
            else -> {
                val activity = arg1 as BaseActivity
                val names = arg2 as List<String>
                val message = arg3 as String
                val action = arg4 as Function0<*>
                activity.runOnUiThread (
                    ContextTask(5, message, activity)
                )
                // With an empty names list the loop is skipped and the action task is posted at
                // once.
                for (name in names) {
                    // not granted and no rationale to show: treated as denied
                    val deniedPermission = !PhotoFileHelper.isPermissionGranted(
                        activity,
                        name
                    ) && !PhotoFileHelper.shouldShowRationale(activity, name)
                    // Stops at the first denied name, posting ActivityUiTask instead, so
                    // GrantedActionTask is never posted once any name is denied.
                    if (deniedPermission) {
                        activity.runOnUiThread(ActivityUiTask(activity, 9))
                        return
                    }
                }
                // Reached only when every name is granted or still has a rationale to show.
                activity.runOnUiThread(GrantedActionTask(3, activity, action))
            }
        }
    }
}
