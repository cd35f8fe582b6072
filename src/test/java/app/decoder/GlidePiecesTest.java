/*
 * Covers four image-loading pieces: a stream decoder that scales to a requested size, a header
 * parser that reads orientation from EXIF, an ImageView target that swaps between a bitmap and an
 * error drawable, and a resetting list pool. The encoded helper makes solid red images in PNG or
 * JPEG, so the decoder and parser get real bytes. Native graphics mode makes encoding and decoding
 * run for real.
 */
package app.decoder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.util.List;

import app.options.Options;
import app.pool.ListFactory;
import app.pool.Pools;
import app.target.BitmapImageViewTarget;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlidePiecesTest {
    /**
     * Quality 100 is passed for both formats; PNG is lossless and ignores it, while JPEG uses it.
     */
    private static byte[] encoded(int w, int h, Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    @Test
    public void streamDecodesAtTheAskedSize() throws Exception {
        // A 40x20 source asked for at 10x5 keeps the 2:1 ratio, so both target dimensions can be
        // checked exactly.
        Resource<Bitmap> resource = new ImageSourceDecoder().decode(
                new ByteArrayInputStream(encoded(40, 20, Bitmap.CompressFormat.PNG)), 10, 5, new Options());
        Bitmap bitmap = resource.get();
        assertEquals(10, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
    }

    @Test
    public void orientationComesFromExifOnly() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "o.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            out.write(encoded(8, 8, Bitmap.CompressFormat.JPEG));
        }
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // Writes ROTATE_90 into the JPEG's EXIF block in place; the parser must read the same
        // value back from a plain stream.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        UnknownImageHeaderParser parser = new UnknownImageHeaderParser();
        try (InputStream in = new FileInputStream(jpeg)) {
            assertEquals(ExifInterface.ORIENTATION_ROTATE_90, parser.getOrientation(in, new LruArrayPool()));
        }
        // A PNG written by compress carries no EXIF orientation, so the parser must answer
        // UNKNOWN_ORIENTATION.
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, parser.getOrientation(
                new ByteArrayInputStream(encoded(8, 8, Bitmap.CompressFormat.PNG)), new LruArrayPool()));
    }

    @Test
    public void targetShowsTheBitmapThenTheError() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapImageViewTarget target = new BitmapImageViewTarget(view);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The bitmap must reach the view inside a BitmapDrawable, and the error drawable must then
        // replace it as the same instance.
        target.onResourceReady(bitmap);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        ColorDrawable error = new ColorDrawable(Color.RED);
        target.onLoadFailed(error);
        assertSame(error, view.getDrawable());
    }

    @Test
    public void releasedListIsAcquiredAgain() {
        // A pool holding up to 2 lists, built by ListFactory.
        Pools.ResettingPool<List> pool = Pools.createPool(2, new ListFactory());
        List list = pool.acquire();
        list.add("x");
        // The released list still held an item; getting the same instance back shows that release
        // keeps it for the next acquire.
        pool.release(list);
        assertSame(list, pool.acquire());
    }
}
