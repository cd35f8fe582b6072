package app.options;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    /**
     * Shared charset for turning strings into digest bytes. Options uses it for option keys, so
     * changing it changes every cache key.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * True if the other input {@link Key} is equal
     * to this {@link Key}.
     *
     * @param o The other object.
     */
    @Override
    boolean equals(Object o);

    /**
     * Returns the hash code of this {@link Key}.
     */
    @Override
    int hashCode();

    /**
     * Adds all identifying details about this key to the given {@link MessageDigest}.
     *
     * @param messageDigest The message digest to be used to update a cache key.
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
