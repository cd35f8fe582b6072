@file:JvmName("volatile__2")

package androidx.lifecycle

import com.belralin.photocolloage.activities.SplashScreenActivity

/**
 * The splash's lifecycle scope, cancelled when the splash is destroyed.
 */
fun SplashScreenActivity.do__5(): LifecycleCoroutineScope =
    lifecycle.coroutineScope
