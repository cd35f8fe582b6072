/*
 * Implements okhttp3's Interceptor.Chain over one shared list of interceptors. Chain objects are
 * never changed. proceed runs the interceptor at index and hands it a new chain starting at index
 * + 1, so a request moves one step down the list per call. The timeout methods likewise return a
 * copy instead of changing this chain, while the list, exchange context and call stay shared by
 * every chain derived from the first.
 */
package app.http.network;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import d6.ExchangeContext;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptors from index on, the request they get and the exchange it goes out on.
 */
public final class ChainImpl implements Interceptor.Chain {
    public final List<Interceptor> interceptors;
    public final int index;
    public final Request request;
    public final ExchangeContext exchangeContext;
    public final Call call;
    /** Connect, read and write timeouts in milliseconds. */
    public final int[] timeouts;

    public ChainImpl(List<Interceptor> interceptors, int index, Request request,
                     ExchangeContext exchangeContext, Call call, int[] timeouts) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.exchangeContext = exchangeContext;
        this.call = call;
        this.timeouts = timeouts;
    }

    @Override
    public Request request() {
        return request;
    }

    /**
     * Hands the request to the next interceptor, in a chain that starts after it.
     */
    @Override
    public Response proceed(Request request) throws IOException {
        // The interceptor at the end of the list must answer by itself, without calling proceed.
        if (index >= interceptors.size()) {
            throw new IllegalStateException("No interceptor left to proceed to");
        }
        // The new chain takes the request passed in, not this chain's field, so a request
        // rewritten by one interceptor reaches the ones after it.
        return interceptors.get(index).intercept(
                new ChainImpl(interceptors, index + 1, request, exchangeContext, call, timeouts));
    }

    /**
     * The exchange's connection is not an okhttp3 connection, so none is given.
     */
    @Override
    public Connection connection() {
        return null;
    }

    @Override
    public Call call() {
        return call;
    }

    @Override
    public int connectTimeoutMillis() {
        // Slot 0 holds the connect timeout, slot 1 the read timeout and slot 2 the write timeout,
        // matching the slots withTimeout writes.
        return timeouts[0];
    }

    @Override
    public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        return withTimeout(0, timeout, unit);
    }

    @Override
    public int readTimeoutMillis() {
        return timeouts[1];
    }

    @Override
    public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return withTimeout(1, timeout, unit);
    }

    @Override
    public int writeTimeoutMillis() {
        return timeouts[2];
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return withTimeout(2, timeout, unit);
    }

    private ChainImpl withTimeout(int which, int timeout, TimeUnit unit) {
        // Working on a clone keeps this chain's array unchanged, so chains that share the original
        // array are not affected.
        int[] changed = timeouts.clone();
        // For example, withReadTimeout(2, SECONDS) stores 2000 in slot 1.
        changed[which] = (int) unit.toMillis(timeout);
        // The index stays the same, so calling proceed on the copy still goes to the same next
        // interceptor.
        return new ChainImpl(interceptors, index, request, exchangeContext, call, changed);
    }
}
