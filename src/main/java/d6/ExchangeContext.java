package d6;

import java.io.IOException;
import java.lang.ref.WeakReference;

import app.http.network.Exchange;

import okhttp3.EventListener;
import okhttp3.Response;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import pool.IdleConnection;

/**
 * One exchange of a call with the finder that tracks it; the connection counts it as a call on it
 * until both its request and its response are done.
 */
public final class ExchangeContext {
    public final Exchange exchange;
    public final EventListener eventListener;
    public final ExchangeFinder finder;

    public ExchangeContext(Exchange exchange, EventListener eventListener, ExchangeFinder finder) {
        this.exchange = exchange;
        this.eventListener = eventListener;
        this.finder = finder;
        exchange.connection().calls.add(new WeakReference<>(this));
    }

    public IdleConnection connection() {
        return exchange.connection();
    }

    /**
     * A failed exchange ends both halves and keeps new exchanges off its connection.
     */
    public void exchangeFailed(IOException e) {
        connection().noNewExchanges();
        finder.exchangeDone(this, true, true, e);
    }

    public Response.Builder responseBuilder(boolean expectContinue) throws IOException {
        try {
            return exchange.readResponseHeaders(expectContinue);
        } catch (IOException e) {
            exchangeFailed(e);
            throw e;
        }
    }

    /**
     * The response body: reading it to its end, or to its declared length, or closing it ends the
     * response half of the exchange.
     */
    public final class ResponseBodySource extends ForwardingSource {
        public final long contentLength;
        public long bytesReceived;
        public boolean completed;

        public ResponseBodySource(Source delegate, long contentLength) {
            super(delegate);
            this.contentLength = contentLength;
            if (contentLength == 0L) {
                complete();
            }
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read;
            try {
                read = super.read(sink, byteCount);
            } catch (IOException e) {
                completed = true;
                exchangeFailed(e);
                throw e;
            }
            if (read == -1L) {
                complete();
                return -1L;
            }
            bytesReceived += read;
            if (bytesReceived == contentLength) {
                complete();
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            super.close();
            complete();
        }

        private void complete() {
            if (!completed) {
                completed = true;
                finder.exchangeDone(ExchangeContext.this, false, true, null);
            }
        }
    }
}
