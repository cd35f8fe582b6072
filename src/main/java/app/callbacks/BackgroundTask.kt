/*
 * A Runnable whose integer type picks one of several unrelated jobs, and owner must be the class
 * that job casts to or the run fails with ClassCastException. Types 0 to 5 are short UI or
 * navigation steps: refreshing a DoubleActivity, ending the eraser's loading state, routing the
 * splash screen, loading an ad, reloading photos and showing a message. Any other type runs a
 * ConnectionPool cleanup loop. Each pass of that loop closes at most one idle connection, or
 * sleeps until the next one is due, and it returns once the pool holds no connections.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.belralin.photocolloage.activities.BaseActivity
import com.belralin.photocolloage.activities.DoubleActivity
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.GuideLanguageActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.SplashScreenActivity
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity
import com.belralin.photocolloage.utils.AppPrefs
import pool.ConnectionPool
import pool.IdleConnection
import okhttp3.internal.Util
import tasks.MessageTask

class BackgroundTask(
    val owner: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = owner as DoubleActivity

                // Refresh runs only with a pending bitmap, and the flag is cleared first, so later
                // runs do nothing until needsRefresh is set again.
                if (activity.needsRefresh && activity.pendingBitmap != null) {
                    activity.needsRefresh = false
                    activity.refresh()
                }
            }

            1 -> {
                val activity = owner as EraserBgActivity

                // The runnable goes to the UI thread, then after 500 ms the loading view is
                // hidden there too. An exception on this thread is only printed.
                try {
                    activity.runOnUiThread(androidx.appcompat.widget.EraserDoneTask(activity, 3))
                    // The sleep blocks whichever thread runs this task, so if it ran on the UI
                    // thread the screen would freeze for 500 ms.
                    Thread.sleep(500)
                    activity.runOnUiThread { activity.loadingView!!.visibility = View.GONE }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                val activity = owner as SplashScreenActivity

                // A missing first_open preference counts as true and sends the user to the guide.
                // Both branches finish the splash so Back cannot return to it.
                if (AppPrefs.getBoolean("first_open", true)) {
                    activity.startActivity(
                        Intent(
                            activity,
                            GuideLanguageActivity::class.java
                        )
                    )
                    activity.finish()
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            HomeActivity::class.java
                        )
                    )
                    activity.finish()
                }
            }

            3 -> {
                (owner as AdLoader).loadAd(
                    AdRequest.Builder().build()
                )
            }

            4 -> {
                val refresher = owner as PhotoSelectorActivity.PhotoSelectorRefresher
                refresher.activity.reloadPhotos()
            }

            5 -> {
                val activity = owner as BaseActivity
                val message = activity.getString(2131886190)

                activity.runOnUiThread(
                    MessageTask(2, activity, message)
                )
            }

            else -> {
                val pool = owner as ConnectionPool

                // Each pass either closes one connection and rescans at once (waitNanos 0),
                // sleeps, or exits on -1.
                while (true) {
                    val now = System.nanoTime()

                    var connectionToClose: IdleConnection? = null
                    var waitNanos: Long

                    synchronized(pool) {
                        var longestIdleDuration = Long.MIN_VALUE
                        var longestIdleConnection: IdleConnection? = null
                        var idleCount = 0
                        var inUseCount = 0

                        for (connection in pool.connections) {
                            // A connection with live allocations counts as in use. The others
                            // count as idle, and the one idle longest is kept for eviction.
                            if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                                inUseCount++
                                continue
                            }

                            idleCount++

                            val idleDuration = now - connection.idleAtNanos
                            if (idleDuration > longestIdleDuration) {
                                longestIdleDuration = idleDuration
                                longestIdleConnection = connection
                            }
                        }

                        waitNanos = pool.keepAliveDurationNs

                        when {
                            // Evicts when the oldest idle connection has passed keep-alive or when
                            // idle connections exceed the limit. longestIdleConnection is non-null
                            // here because either condition needs at least one idle connection.
                            longestIdleDuration >= waitNanos || idleCount > pool.maxIdleConnections -> {
                                pool.connections.remove(longestIdleConnection!!)
                                connectionToClose = longestIdleConnection
                                waitNanos = 0L
                            }

                            idleCount > 0 -> {
                                // Sleeps until the oldest idle connection reaches keep-alive.
                                // Example: keep-alive 300 s and oldest idle 120 s give a 180 s
                                // wait.
                                waitNanos -= longestIdleDuration
                            }

                            inUseCount > 0 -> {
                                waitNanos = pool.keepAliveDurationNs
                            }

                            else -> {
                                // Only an empty pool reaches this branch. Clearing cleanupRunning
                                // lets a new cleanup be started later, and -1 ends this loop.
                                pool.cleanupRunning = false
                                waitNanos = -1L
                            }
                        }
                    }

                    connectionToClose?.let {
                        // The socket is closed after the lock is released, so pool users are not
                        // held up by the close.
                        Util.closeQuietly(it.socket)
                    }

                    if (waitNanos == -1L) {
                        return
                    }

                    if (waitNanos > 0L) {
                        // Object.wait takes whole millis plus leftover nanos. Example: 1,500,000
                        // ns splits into 1 ms and 500,000 ns.
                        val waitMillis = waitNanos / 1000000L
                        waitNanos -= 1000000L * waitMillis

                        synchronized(pool) {
                            // wait releases the pool's monitor, and a notify can wake it early. An
                            // interruption is swallowed and the loop rescans.
                            try {
                                (pool as java.lang.Object).wait(
                                    waitMillis,
                                    waitNanos.toInt()
                                )
                            } catch (ignored: InterruptedException) {
                            }
                        }
                    }
                }
            }
        }
    }
}
