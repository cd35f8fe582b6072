@file:JvmName("volatile__2")

package androidx.lifecycle

import com.belralin.photocolloage.activities.SplashScreenActivity

/**
 * Throws ClassCastException if the lifecycle scope is another implementation.
 */
fun SplashScreenActivity.do__5(): LifecycleCoroutineScopeImpl =
    lifecycle.coroutineScope as LifecycleCoroutineScopeImpl
