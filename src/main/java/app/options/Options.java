package app.options;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A set of {@link app.options.Option} values. Options without a value fall back to
 * their default value.
 */
public final class Options implements Key {
    public final CachedHashCodeArrayMap keyValues = new CachedHashCodeArrayMap<>();

    /**
     * Returns the value for the given {@link app.options.Option}, or its default value
     * if no value has been provided.
     *
     * @param option The option to look up.
     */
    public <T> T get(@NonNull Option<T> option) {
        // containsKey is checked first so that an option stored with a null value returns null
        // rather than its default.
        return keyValues.containsKey(option)
                ? (T) keyValues.getOrDefault(option, null) : option.defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return keyValues.equals(other.keyValues);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return keyValues.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + keyValues + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Options are digested in the map's index order, so the resulting key depends on that
        // order.
        for (int i = 0; i < keyValues.size(); i++) {
            Option<?> option = (Option<?>) keyValues.keyAt(i);
            Object value = keyValues.valueAt(i);
            updateDiskCacheKey(option, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void updateDiskCacheKey(@NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest md) {
        Option.CacheKeyUpdater<T> updater = option.updater;
        // The key bytes are computed once and cached on the option.
        if (option.cachedKeyBytes == null) {
            // Concurrent calls may both compute the bytes. Both produce the same result, so the
            // race only costs an extra encoding.
            option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
        }
        updater.update(option.cachedKeyBytes, (T) value, md);
    }
}
