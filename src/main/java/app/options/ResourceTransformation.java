package app.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that can be applied to {@link Resource}s containing {@code T}.
 *
 * @param <T> The type of the data contained by the {@link Resource}.
 */
public interface ResourceTransformation<T> extends Key {

    /**
     * Transforms the given resource for the given size.
     *
     * @param context The Glide object passed to the transformation.
     * @param resource The resource of type T.
     * @param outWidth The requested width.
     * @param outHeight The requested height.
     */
    @NonNull
    Resource<T> transform(@NonNull com.bumptech.glide.GlideContext context, @NonNull Resource<T> resource,
                          int outWidth, int outHeight);

}
