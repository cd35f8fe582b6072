/*
 * Runs when a collage save task completes. It hides the loading view. If the task produced a path,
 * it opens the share screen with that path and hands the file to the activity's media scanner.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belralin.photocolloage.activities.CollageActivity;
import com.belralin.photocolloage.activities.ShareActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Opens the share screen for the finished collage
 */
public final class CollageShareCallback implements Function1 {
    public final  CollageActivity.SaveCollageTask task;

    @Override
    public final Object invoke(Object obj) {
        CollageActivity activity = task.activity;
        activity.loadingView.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null as empty, so a save with no path only hides the loading
        // view.
        if (!TextUtils.isEmpty(task.path)) {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("path", task.path);
            activity.startActivity(intent);
            new CollageActivity.MediaScanner(activity.getApplicationContext(), new File(task.path));
        }
        return null;
    }

    public CollageShareCallback(CollageActivity.SaveCollageTask task) {
        this.task = task;
    }
}
