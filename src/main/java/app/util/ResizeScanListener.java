/*
 * Media scanner completion callback that ignores the scanned path and URI.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ResizeScanListener
        implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
