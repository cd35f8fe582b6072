/*
 * Loads a bitmap off the main thread through the shared BitmapLoader, then hands it to the
 * listener the loader holds for the same URI. doInBackground stores the bitmap in a field and
 * reports failure as a returned exception. onPostExecute then reads both of them.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

public final class BitmapLoadTask extends AsyncTask<Void, Void, Exception> {

  public final Context context;
  public final Uri uri;
  public final int width;
  public final int height;
  public Bitmap bitmap;

  public BitmapLoadTask(final Context context, final Uri uri, final int width, final int height) {
    this.context = context;
    this.uri = uri;
    this.width = width;
    this.height = height;
  }

  @Override
  public Exception doInBackground(final Void... params) {
    try {
      bitmap = BitmapLoader.instance.loadBitmap(this.context, this.uri, this.width, this.height);
      if (bitmap == null) {
        // A null bitmap is turned into an error, so onPostExecute has a single failure signal to
        // check.
        return new NullPointerException("Failed to load bitmap");
      } else {
        return null;
      }
    } catch (final Exception error) {
      return error;
    }
  }

  @Override
  public void onPostExecute(final Exception error) {
    BitmapLoader loader = BitmapLoader.instance;
    Uri uri = this.uri;
    Bitmap bitmap = this.bitmap;
    BitmapLoader.Listener listener;
    synchronized (loader.lock) {
      // The listener is removed under the loader's lock, so it is taken out once, and a later
      // result for the same URI finds none.
      listener = loader.listeners.remove(uri);
    }
    if (listener != null) {
      if (error != null) {
        listener.onFailure();
      } else {
        listener.onSuccess(bitmap);
      }
    } else {
      // nobody is waiting for the result, so the downloaded file is discarded
      File file = loader.tempFiles.remove(uri);
      if (file != null) {
        file.delete();
      }
    }
  }
}
