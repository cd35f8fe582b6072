/*
 * Starts a bitmap load for one Uri at a requested size and routes the result to a listener
 * registered in the shared BitmapLoader. Only the first caller for a Uri starts a BitmapLoadTask.
 */
package app.crop2;

import android.content.Context;
import android.net.Uri;

import app.image2.BitmapLoadTask;
import app.image2.BitmapLoader;

import com.steelkiwi.cropiwa.CropIwaView;

public final class LoadBitmapCommand {
    public final Uri sourceUri;
    public int reqWidth;
    public int reqHeight;
    public final BitmapLoader.Listener listener;
    public boolean executed;

    public LoadBitmapCommand(Uri uri, int width, int height, CropIwaView.BitmapLoadListener callback) {
        sourceUri = uri;
        reqWidth = width;
        reqHeight = height;
        listener = callback;
        executed = false;
    }

    public final void loadBitmap(Context context) {
        // A command runs at most once. A zero width or height returns before executed is set, so a
        // later call can still run once the sizes are filled in.
        if (executed) return;

        if (reqWidth == 0 || reqHeight == 0) {
            return;
        }

        executed = true;

        BitmapLoader tracker = BitmapLoader.instance;
        Uri uri = sourceUri;
        BitmapLoader.Listener callback = listener;

        // The check and the put happen together under the loader's lock. A later command for the
        // same Uri replaces the earlier listener but starts no second task.
        boolean isDuplicate;
        synchronized (tracker.lock) {
            isDuplicate = tracker.listeners.containsKey(uri);
            tracker.listeners.put(uri, callback);
        }

        if (!isDuplicate) {
            new BitmapLoadTask(context.getApplicationContext(), uri, reqWidth, reqHeight).execute(new Void[0]);
        }
    }
}
