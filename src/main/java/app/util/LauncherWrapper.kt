/*
 * Pairs an activity result launcher with a replaceable result callback, which is null until a
 * caller sets it.
 */
package app.util

import androidx.activity.result.ActivityResultLauncher

data class LauncherWrapper<I, O>(
    val launcher: ActivityResultLauncher<I>,
    var callback : ((O) -> Unit)?=null
)
