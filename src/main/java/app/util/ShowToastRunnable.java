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
        // Duration 0 is Toast.LENGTH_SHORT; call this on the UI thread, as ToastUtils does.
        Toast.makeText(activity, messageResId, 0).show();
    }
}
