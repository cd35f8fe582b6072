package app.continuation

/**
 * A state that ended in [exception]; [handled] tells whether someone has dealt with it.
 */
class FailureResult(@JvmField val handled: Boolean, @JvmField val exception: Throwable?)
