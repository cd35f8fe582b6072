package app.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link Encoder} for {@link Resource}s.
 *
 * @param <T> The type of the data contained by the {@link Resource}.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Chooses how the encoded resource is stored, based on the given options.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
