/*
 * Re-sorts PhotoSelectorActivity's photo list in place. onPreExecute shows progress,
 * doInBackground sorts by the chosen type, and onPostExecute hides progress and refreshes the
 * adapter. Type 0 sorts by name, 1 by size descending, 2 by last modified descending, and other
 * values leave the list as is. Exceptions are caught only for the name sort.
 */
package app.photos;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.belralin.photocolloage.photoselector.PhotoSelectorActivity;

import java.util.Collections;

public final class SortPhotosTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] params) {
        int sortType = this.sortType;
        PhotoSelectorActivity activity = this.activity;

        // The sort mutates activity.photos off the UI thread; the adapter is notified only after
        // it finishes.
        if (sortType == 0) {
            try {
                Collections.sort(activity.photos, new NameAscComparator());
            } catch (Exception e) {
                // Sorting failures are ignored
            }
        } else if (sortType == 1) {
            Collections.sort(activity.photos, new SizeDescComparator());
        } else if (sortType == 2) {
            Collections.sort(activity.photos, new ModifiedDescComparator());
        }

        return null;
    }

    @Override
    @SuppressLint({"StaticFieldLeak"})
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);

        PhotoSelectorActivity activity = this.activity;

        // Hide progress and notify adapter
        activity.runOnUiThread(activity::cancelProgress);
        // Runs on the UI thread after the sort, so the adapter redraws from the reordered list.
        activity.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPreExecute() {
        PhotoSelectorActivity activity = this.activity;
        // Already on the UI thread here, so showProgress runs immediately, ahead of the background
        // work.
        activity.runOnUiThread(activity::showProgress);
        super.onPreExecute();
    }

    public SortPhotosTask(PhotoSelectorActivity activity, int sortType) {
        this.activity = activity;
        this.sortType = sortType;
    }

    public final PhotoSelectorActivity activity;
    public final int sortType;
}
