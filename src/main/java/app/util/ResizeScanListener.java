package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.belralin.photocolloage.utils.ResizeImages;

/**
 * Callback that runs when MediaScannerConnection finishes scanning a file.
 */
public final class ResizeScanListener
        implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int pendingCount = ResizeImages.pendingCount;
    }
}
