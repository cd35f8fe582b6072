/*
 * Transport for one HTTP exchange. CallServerInterceptor calls writeRequestHeaders,
 * createRequestBody when a body is sent, finishRequest, then contentLength and openResponseBody on
 * the built response, and uses connection() to stop new exchanges.
 */
package app.http.network;

import java.io.IOException;

import pool.IdleConnection;

import okhttp3.Request;
import okhttp3.Response;

import okio.Sink;
import okio.Source;

public interface Exchange {
    IdleConnection connection();

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    Sink createRequestBody(Request request, long contentLength) throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long contentLength(Response response) throws IOException;

    Source openResponseBody(Response response) throws IOException;

    void cancel();
}
