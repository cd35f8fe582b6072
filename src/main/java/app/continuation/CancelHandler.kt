package app.continuation

/**
 * Called with the cause when a continuation is cancelled.
 */
fun interface CancelHandler {
    fun invoke(cause: Throwable?)
}
