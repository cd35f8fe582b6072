/*
 * Glide header parser that reports UNKNOWN as the type of every buffer and stream and takes
 * orientation from the EXIF data that ExifReader reads. The ByteBuffer orientation call wraps the
 * buffer as a stream and reuses the stream version, and the array pool argument is never used.
 */
package app.decoder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import app.crop2.ExifReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UnknownImageHeaderParser
        implements ImageHeaderParser {

    @Override
    public final int getOrientation(@NonNull InputStream inputStream, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        int orientation = new ExifReader(inputStream).getOrientation();
        // A zero from ExifReader is returned as the interface's UNKNOWN_ORIENTATION marker instead
        // of 0.
        return orientation == 0 ? UNKNOWN_ORIENTATION : orientation;
    }

    @Override
    @NonNull
    public final ImageType getType(@NonNull ByteBuffer buffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(@NonNull ByteBuffer buffer, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        return getOrientation(ByteBufferUtil.toStream(buffer), byteArrayPool);
    }

    @Override
    @NonNull
    public final ImageType getType(@NonNull InputStream inputStream) {
        return ImageType.UNKNOWN;
    }
}
