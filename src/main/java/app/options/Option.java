package app.options;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A keyed option whose value is looked up in an {@link app.options.Options} object.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {
    /** An updater that leaves the digest unchanged. */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        // Ignores all of its arguments, so options built with of() add nothing to a disk cache
        // key.
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    public final T defaultValue;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    /**
     * Options fills this lazily with the UTF-8 bytes of key. It is volatile so other threads see
     * the array once it is written.
     */
    public volatile byte[] cachedKeyBytes;

    /**
     * Returns a new instance with the given key and default value whose
     * {@link app.options.Option.CacheKeyUpdater} does nothing.
     *
     * @param defaultValue The value to return when no value has been provided.
     * @param key The key of the option.
     * @param <T> The type of value this option will retrieve.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull T defaultValue, @NonNull String key) {
        // The unchecked cast holds because EMPTY_UPDATER never reads its value.
        return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    /**
     * Rejects a null or empty key. Unlike in of(), defaultValue is not marked non-null here.
     */
    public Option(@NonNull String key, T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the key, so options with the same key but different defaults
        // or updaters count as the same entry in Options.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * Adds an option's key bytes and value to a cache key digest.
     *
     * @param <T> The type of data this class can use to update the given {@code digest}.
     */
    public interface CacheKeyUpdater<T> {

        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

}
