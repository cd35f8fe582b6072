package app.continuation

/**
 * Completed state of a continuation: its [result], the [cancelHandler], the [onCancellation]
 * callback, the [idempotentResume] token and the optional [cancelCause].
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
