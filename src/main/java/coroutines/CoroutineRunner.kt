/*
 * Calls a suspend function with its receiver and continuation, turning a thrown exception into a
 * FailureResult; when the call does not suspend, its result goes to the continuation's
 * tryComplete.
 */
package coroutines

import app.continuation.CoroutineResult
import app.continuation.FailureResult
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import scope.SettlingContinuation

fun runCoroutine(
    continuation: SettlingContinuation,
    receiver: SettlingContinuation?,
    function: Function2<*, *, *>
): Any? {
    val result: Any? = try {
        (function as Function2<SettlingContinuation?, SettlingContinuation, Any?>).invoke(
            receiver,
            continuation
        )
    } catch (e: Throwable) {
        FailureResult(false, e)
    }
    if (result != COROUTINE_SUSPENDED) {
        val state = continuation.tryComplete(result)
        // Any state other than pending settles now: a failure rethrows its exception and other
        // values are unwrapped by resolve.
        return if (state != CoroutineResult.pending) {
            if (state is FailureResult) {
                throw state.exception!!
            }
            CoroutineResult.resolve(state)
        } else {
            COROUTINE_SUSPENDED
        }
    } else {
        return COROUTINE_SUSPENDED
    }
}
