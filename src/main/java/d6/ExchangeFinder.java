/*
 * Records which halves of an exchange have finished and, once both have, removes the exchange from
 * its connection's call list. ExchangeContext reports here, and a failure marks both halves done.
 */
package d6;

import java.io.IOException;
import java.lang.ref.Reference;

import pool.IdleConnection;

/**
 * Tracks the halves of a call's exchange; once both are done the exchange leaves its connection.
 */
public final class ExchangeFinder {
    public boolean requestDone;
    public boolean responseDone;
    /** The first failure reported, if any. */
    public IOException failure;

    public synchronized void exchangeDone(ExchangeContext context, boolean requestDone,
                                          boolean responseDone, IOException e) {
        // The OR keeps a half done once it has been reported, so repeat reports are harmless.
        this.requestDone |= requestDone;
        this.responseDone |= responseDone;
        if (failure == null) {
            failure = e;
        }
        if (this.requestDone && this.responseDone) {
            IdleConnection connection = context.connection();
            synchronized (connection) {
                // Walking backwards keeps removals from skipping entries; references are matched
                // by identity.
                for (int i = connection.calls.size() - 1; i >= 0; i--) {
                    Reference<Object> call = connection.calls.get(i);
                    if (call.get() == context) {
                        connection.calls.remove(i);
                    }
                }
                if (connection.calls.isEmpty()) {
                    // The last call leaving the connection starts its idle clock.
                    connection.idleAtNanos = System.nanoTime();
                }
            }
        }
    }
}
