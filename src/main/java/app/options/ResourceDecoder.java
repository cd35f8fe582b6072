package app.options;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes data of a given type into a {@link Resource}.
 *
 * @param <T> The type of the input data.
 * @param <V> The type of the decoded resource.
 */
public interface ResourceDecoder<T, V> {

    /**
     * Returns whether this decoder can decode the given data.
     *
     * @param source The data to be decoded.
     * @param options The options to apply when decoding.
     */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * Decodes the given data into a {@link Resource} of type {@link V}.
     *
     * @param source The data to be decoded.
     * @param outWidth The requested width.
     * @param outHeight The requested height.
     * @param options The options to apply when decoding.
     */

    Resource<V> decode(@NonNull T source, int outWidth, int outHeight,
                       @NonNull Options options) throws IOException;
}
