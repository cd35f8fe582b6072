/*
 * Decodes an InputStream into a bitmap Resource. It reads the whole stream into a ByteBuffer,
 * wraps that as an ImageDecoder source, and passes it with the requested size and options to the
 * one BitmapDecoder made per instance.
 */
package app.decoder;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import app.options.Options;
import app.options.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

public final class ImageSourceDecoder
    implements ResourceDecoder {

    public final BitmapDecoder decoder;

    public ImageSourceDecoder() {
        this.decoder = new BitmapDecoder();
    }


    @Override
    public final Resource decode(@NonNull Object inputStream, int width, int height, @NonNull Options options) throws IOException {

        ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) inputStream));

        return decoder.decode(source, width, height, options);
    }

    @Override
    public final boolean handles(@NonNull Object data, @NonNull Options options) throws IOException {
        InputStream stream = (InputStream) data;

        // Accepts every InputStream; data of any other type fails the cast above.
        return true;
    }
}
