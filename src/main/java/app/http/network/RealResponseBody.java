/*
 * Response body that returns the length and buffered source it was built with, and parses its raw
 * Content-Type string into a MediaType on each call.
 */
package app.http.network;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class RealResponseBody extends ResponseBody {
    public final String mediaTypeString;
    public final long length;
    public final BufferedSource body;

    public RealResponseBody(String mediaTypeString, long length, BufferedSource realBufferedSource) {
        this.mediaTypeString = mediaTypeString;
        this.length = length;
        body = realBufferedSource;
    }

    @Override
    public final MediaType contentType() {
        MediaType parse;
        // A missing header gives null, and a value MediaType.get rejects, such as "html", also
        // gives null instead of throwing.
        if (mediaTypeString != null) {
            try {
                parse = MediaType.get(mediaTypeString);
            } catch (IllegalArgumentException unused) {
                return null;
            }
        } else {
            parse = null;
        }
        return parse;
    }

    @Override
    public final BufferedSource source() {
        return body;
    }

    @Override
    public final long contentLength() {
        return length;
    }
}
