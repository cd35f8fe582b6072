package scope

import app.continuation.CoroutineResult
import app.continuation.FailureResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A continuation whose state settles once, either from a direct call or when it is resumed.
 */
open class SettlingContinuation(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Any?> {
    @Volatile
    @JvmField
    var state: Any? = CoroutineResult.pending

    /**
     * Settles the state with result unless it is settled already, and returns the state it then
     * holds.
     */
    fun tryComplete(result: Any?): Any? = synchronized(this) {
        if (state === CoroutineResult.pending) {
            state = result
        }
        state
    }

    override fun resumeWith(result: Result<Any?>) {
        tryComplete(result.fold({ it }, { FailureResult(false, it) }))
    }
}
