/*
 * Builds a request target from the encoded path plus "?" and the encoded query when present, e.g.
 * /a/b?x=1; scheme and host are left out.
 */
package app.http.network;

import okhttp3.HttpUrl;

public final class UrlUtils {
    public static String buildUrl(HttpUrl httpUrl) {
        String str;
        String encodedPath = httpUrl.encodedPath();
        String encodedQuery = httpUrl.encodedQuery();
        if (encodedQuery != null) {
            str = encodedPath + "?" + encodedQuery;
        } else {
            str = encodedPath;
        }
        return str;
    }
}
