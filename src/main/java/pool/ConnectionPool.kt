package pool

/** Skeleton of part 13's connection pool: only what BackgroundTask's cleanup uses, so that it compiles. */
class ConnectionPool {
    val connections = ArrayList<IdleConnection>()
    var keepAliveDurationNs = 0L
    var maxIdleConnections = 0
    var cleanupRunning = false

    fun pruneAndGetAllocationCount(connection: IdleConnection, now: Long): Int = 0
}
