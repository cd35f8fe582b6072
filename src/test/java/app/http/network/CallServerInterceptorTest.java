/*
 * Drives the call-server interceptor through a scripted Exchange and checks the connection pool's
 * cleanup task. TestExchange writes the request body into a buffer and answers every request with
 * a fixed code and a text/plain body. send wraps it in an exchange context and a chain at index 0
 * with no other interceptors, so the interceptor alone talks to the exchange. The pool test plants
 * one connection idle for 2 s in a pool whose keep-alive is 1 s.
 */
package app.http.network;

import org.junit.Test;

import java.net.ProtocolException;
import java.net.Socket;
import java.util.Collections;

import d6.ExchangeContext;
import d6.ExchangeFinder;
import okhttp3.*;
import okio.*;
import app.callbacks.BackgroundTask;
import java.util.concurrent.TimeUnit;
import pool.ConnectionPool;
import pool.IdleConnection;

import static org.junit.Assert.*;

public class CallServerInterceptorTest {
    /** Answers every request with code and a text/plain body. */
    static final class TestExchange implements Exchange {
        /**
         * An unconnected socket; the exchange never reads from or writes to it.
         */
        final IdleConnection connection = new IdleConnection(new Socket(), Protocol.HTTP_1_1);
        final Buffer sent = new Buffer();
        final int code;
        final String body;

        TestExchange(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public IdleConnection connection() { return connection; }
        public void flushRequest() {}
        public void finishRequest() {}
        public void writeRequestHeaders(Request request) {}
        /**
         * The interceptor writes the request body straight into sent, so the test can read back
         * exactly what was sent.
         */
        public Sink createRequestBody(Request request, long contentLength) { return sent; }
        public Response.Builder readResponseHeaders(boolean expectContinue) {
            return new Response.Builder().code(code).message("m").header("Content-Type", "text/plain");
        }
        /**
         * The length is the body string's length, for example 5 for 12345, which drives the 204
         * case below.
         */
        public long contentLength(Response response) { return body.length(); }
        public Source openResponseBody(Response response) { return new Buffer().writeUtf8(body); }
        public void cancel() {}
    }

    private static Response send(TestExchange exchange, Request request) throws Exception {
        ExchangeContext context = new ExchangeContext(exchange, EventListener.NONE, new ExchangeFinder());
        // With an empty interceptor list at index 0, this interceptor is the whole chain and must
        // build the response itself.
        return new CallServerInterceptor(false).intercept(
                new ChainImpl(Collections.emptyList(), 0, request, context, null, new int[3]));
    }

    @Test
    public void exchangeAnswerBecomesTheResponse() throws Exception {
        TestExchange exchange = new TestExchange(200, "ok");
        Request post = new Request.Builder().url("http://h/a?x=1")
                .post(RequestBody.create(MediaType.get("text/plain"), "name=x")).build();
        Response response = send(exchange, post);
        // The POST body must reach the exchange unchanged.
        assertEquals("name=x", exchange.sent.readUtf8());
        assertEquals("text/plain", response.body().contentType().toString());
        assertEquals("ok", response.body().string());
        try {
            // A 204 answer whose body length is 5 must raise ProtocolException, since a no-content
            // status may not carry a body.
            send(new TestExchange(204, "12345"), new Request.Builder().url("http://h/a?x=1").build());
            fail();
        } catch (ProtocolException expected) {
        }
        // buildUrl keeps only the path and query, without scheme or host.
        assertEquals("/a?x=1", UrlUtils.buildUrl(HttpUrl.get("http://h/a?x=1")));
    }

    @Test
    public void cleanupClosesAConnectionIdlePastKeepAliveThenEnds() {
        // Keeps up to 5 idle connections, each alive for 1 s.
        ConnectionPool pool = new ConnectionPool(5, 1, TimeUnit.SECONDS);
        IdleConnection stale = new IdleConnection(new Socket(), Protocol.HTTP_1_1);
        // Idle since 2 s ago, twice the keep-alive, so cleanup has to evict and close it.
        stale.idleAtNanos = System.nanoTime() - TimeUnit.SECONDS.toNanos(2);
        pool.connections.add(stale);
        // Marked as if a cleanup were already scheduled; the task must clear the flag once the
        // pool is empty.
        pool.cleanupRunning = true;
        // Runs on the test thread; once the only connection is evicted, the loop must end instead
        // of waiting for more.
        new BackgroundTask(pool, 6).run();
        assertTrue(pool.connections.isEmpty());
        assertTrue(stale.socket.isClosed());
        assertFalse(pool.cleanupRunning);
    }
}
