/*
 * Adapts a suspended coroutine to the platform's OutcomeReceiver callback, so a result or error
 * from an Android API resumes the waiting caller.
 */
@file:JvmName("OutcomeReceiverKt")

package androidx.core.os

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An OutcomeReceiver that resumes this continuation once: with the result, or with the error.
 */
fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    val continuation = this
    // Only the first callback resumes, because a continuation may resume once; any later call,
    // even to the other method, is ignored.
    val resumed = AtomicBoolean()
    return object : OutcomeReceiver<R, E> {
        override fun onResult(result: R) {
            if (resumed.compareAndSet(false, true)) continuation.resume(result)
        }

        override fun onError(error: E) {
            if (resumed.compareAndSet(false, true)) continuation.resumeWithException(error)
        }
    }
}
