package app.decoder;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import app.options.Options;

/**
 * Decodes an ImageDecoder source straight to the requested width and height.
 */
public final class BitmapDecoder {

    public Resource<Bitmap> decode(@NonNull ImageDecoder.Source source, int width, int height,
                                   @NonNull Options options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> {
            // A size that is not positive (Target.SIZE_ORIGINAL) keeps the image's own size.
            if (width > 0 && height > 0) {
                decoder.setTargetSize(width, height);
            }
        });
        // Nothing pools these bitmaps, so recycling the resource just recycles the bitmap.
        return new BitmapResource(bitmap, new BitmapPoolAdapter());
    }
}
