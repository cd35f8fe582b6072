package pool;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

/**
 * A pooled connection: its socket, the calls still using it, and since when it has been idle.
 */
public final class IdleConnection {
    public final Socket socket;
    public final Protocol protocol;
    /** The calls carried on this connection; a cleared reference is a call that was never closed. */
    public final List<Reference<Object>> calls = new ArrayList<>();
    /** System.nanoTime() when the last call left it. */
    public long idleAtNanos = Long.MAX_VALUE;
    /** Set once no new exchange may start here. */
    public boolean noNewExchanges;

    public IdleConnection(Socket socket, Protocol protocol) {
        this.socket = socket;
        this.protocol = protocol;
    }

    public void noNewExchanges() {
        noNewExchanges = true;
    }
}
