package app.continuation

/**
 * The states a continuation settles into. [pending] marks one not settled yet.
 */
object CoroutineResult {
    @JvmField
    val pending = Any()

    /**
     * The value a settled state stands for: a [CompletedContinuation] gives its result, any other
     * state is its own value.
     */
    @JvmStatic
    fun resolve(state: Any?): Any? = if (state is CompletedContinuation) state.result else state
}
