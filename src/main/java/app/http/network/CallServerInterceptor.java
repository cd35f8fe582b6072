/*
 * Performs one HTTP exchange through the Exchange taken from the chain's ExchangeContext. It
 * writes the request headers, streams any permitted body and finishes the request, then reads the
 * response headers, reading them again after a 100 Continue. The body is wrapped in a
 * RealResponseBody fed by the context's ResponseBodySource, except on a web socket 101 upgrade.
 * Each I/O failure goes to exchangeFailed on the context before it is rethrown.
 */
package app.http.network;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import d6.ExchangeContext;
import d6.ExchangeFinder;

public final class CallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    /**
     * True when the chain serves a web socket handshake, which changes how a 101 response is
     * handled.
     */
    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response intercept(Chain next) throws IOException {
        // The cast requires the chain to be a ChainImpl; any other Chain throws
        // ClassCastException.
        ChainImpl chain = (ChainImpl) next;
        Response networkResponse;
        RealResponseBody realResponseBody;
        Response response;
        ExchangeContext exchangeContext = chain.exchangeContext;
        // Without an exchange context there is no transport to use, so the else branch throws
        // IllegalStateException.
        if (exchangeContext != null) {
            Exchange exchange = exchangeContext.exchange;
            EventListener eventListener = exchangeContext.eventListener;
            Request request = chain.request();
            // Taken before the headers are written and reused as the sent time on both header
            // builds.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                eventListener.getClass();
                exchange.writeRequestHeaders(request);
            } catch (IOException e) {
                eventListener.getClass();
                exchangeContext.exchangeFailed(e);
                throw e;
            }
            // A body is sent only when the method allows one and the request carries one; a GET,
            // or a POST with a null body, goes straight to finishing.
            boolean permitsRequestBody = HttpMethod.permitsRequestBody(request.method());
            ExchangeFinder finder = exchangeContext.finder;
            if (permitsRequestBody && request.body() != null) {
                try {
                    BufferedSink sink = Okio.buffer(exchange.createRequestBody(request, request.body().contentLength()));
                    request.body().writeTo(sink);
                    // Closing the sink completes the body before the exchange is marked done and
                    // the request is finished.
                    sink.close();
                } catch (IOException e) {
                    exchangeContext.exchangeFailed(e);
                    throw e;
                }
            }
            finder.exchangeDone(exchangeContext, true, false, null);
            try {
                exchange.finishRequest();
            } catch (IOException e2) {
                eventListener.getClass();
                exchangeContext.exchangeFailed(e2);
                throw e2;
            }
            eventListener.getClass();
            // Response headers are read only after the whole request is finished, and the received
            // time is stamped right after.
            Response.Builder headersBuilder = exchangeContext.responseBuilder(false);
            headersBuilder.request(request);
            headersBuilder.protocol(exchangeContext.connection().protocol);
            headersBuilder.sentRequestAtMillis(currentTimeMillis);
            headersBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            networkResponse = headersBuilder.build();
            int code = networkResponse.code();
            // An interim "100 Continue" is followed by the real response headers.
            if (code == 100) {
                Response.Builder responseBuilder = exchangeContext.responseBuilder(false);
                responseBuilder.request(request);
                responseBuilder.protocol(exchangeContext.connection().protocol);
                responseBuilder.sentRequestAtMillis(currentTimeMillis);
                responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                networkResponse = responseBuilder.build();
                code = networkResponse.code();
            }
            eventListener.getClass();
            // A web socket upgrade keeps the connection, so the response gets an empty body.
            if (forWebSocket && code == 101) {
                Response.Builder builder = networkResponse.newBuilder();
                builder.body(Util.EMPTY_RESPONSE);
                response = builder.build();
            } else {
                Response.Builder builder2 = networkResponse.newBuilder();
                try {
                    String header = networkResponse.header("Content-Type");
                    // Length and source both come from the exchange; Content-Type stays a raw
                    // string that RealResponseBody parses on demand.
                    long contentLength = exchange.contentLength(networkResponse);
                    Source source = exchange.openResponseBody(networkResponse);
                    // ResponseBodySource is an inner class of the context, so it is bound to this
                    // exchange and given the expected length.
                    ExchangeContext.ResponseBodySource responseBodySource = exchangeContext.new ResponseBodySource(source, contentLength);
                    BufferedSource bufferedSource = Okio.buffer(responseBodySource);
                    realResponseBody = new RealResponseBody(header, contentLength, bufferedSource);
                } catch (IOException e) {
                    exchangeContext.exchangeFailed(e);
                    throw e;
                }
                builder2.body(realResponseBody);
                response = builder2.build();
            }
            // A close request from either side marks the connection as taking no further
            // exchanges.
            if ("close".equalsIgnoreCase(response.request().header("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
                exchange.connection().noNewExchanges();
            }
            // A 204 or 205 may not carry a body: a length of 12 throws ProtocolException "HTTP 204
            // had non-zero Content-Length: 12", while 0 or -1 pass.
            if (code == 204 || code == 205) {
                ResponseBody body = response.body();
                if (body.contentLength() > 0L) {
                    String message = "HTTP " + code + " had non-zero Content-Length: " + body.contentLength();
                    throw new ProtocolException(message);
                }
            }
            return response;
        } else {
            throw new IllegalStateException();
        }
    }
}
