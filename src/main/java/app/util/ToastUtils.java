/*
 * Posts messages to an activity's UI thread with runOnUiThread: a string resource goes through
 * ShowToastRunnable, and text goes through UriProcessTask.
 */
package app.util;

import app.callbacks.UriProcessTask;

import android.app.Activity;

public final class ToastUtils {
    public static void showToastOnUiThread(final Activity activity, final int messageResId) {
        activity.runOnUiThread(
                new ShowToastRunnable(activity, messageResId)
        );
    }

    public static void showMessageOnUiThread(Activity activity, String message) {
        activity.runOnUiThread(new UriProcessTask(1, activity, message));
    }
}
