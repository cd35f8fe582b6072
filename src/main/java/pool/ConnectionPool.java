package pool;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps idle connections for reuse; a BackgroundTask of kind 6 evicts those idle too long.
 */
public final class ConnectionPool {
    public final ArrayDeque<IdleConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    /** True while a cleanup task is running for this pool. */
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
    }

    /**
     * Drops the calls on the connection that were collected without being closed and returns how
     * many are left. A connection left without calls this way counts as idle since keep-alive ago.
     */
    public int pruneAndGetAllocationCount(IdleConnection connection, long now) {
        List<Reference<Object>> calls = connection.calls;
        for (Iterator<Reference<Object>> i = calls.iterator(); i.hasNext(); ) {
            if (i.next().get() == null) {
                i.remove();
                connection.noNewExchanges();
                if (calls.isEmpty()) {
                    connection.idleAtNanos = now - keepAliveDurationNs;
                }
            }
        }
        return calls.size();
    }
}
