/*
 * Runnable that, when run, shows a short toast with a string resource in the given activity;
 * ToastUtils posts it to the UI thread.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

public final class ShowToastRunnable implements Runnable {
    public final Activity activity;
    public final int messageResId;

    public ShowToastRunnable(Activity activity, int message) {
        this.activity = activity;
        messageResId = message;
    }

    @Override
    public final void run() {
        // Call this on the UI thread, as ToastUtils does.
        Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show();
    }
}
