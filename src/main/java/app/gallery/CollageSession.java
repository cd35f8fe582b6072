/*
 * Shared collage state reached through the static instance slot, which this class never assigns: a
 * Uri-to-Bitmap cache and a list of touch entities.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.net.Uri;

import com.belralin.photocolloage.templates.MultiTouchEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class CollageSession {
    public static CollageSession instance;
    @NotNull
    public final HashMap<Uri, Bitmap> bitmapCache;
    public final ArrayList<MultiTouchEntity> entities = new ArrayList<>();

    public CollageSession() {
        bitmapCache = new HashMap<>();
    }
}
