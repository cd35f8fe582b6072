/*
 * Consent form dismissal callback that hands its activity, consent information and shared callback
 * state to ConsentHelper.finishConsent. Ads then start if consent now allows them, and the pending
 * callback runs unless another route already ran it.
 */
package app.util;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

// Hoàn tất consent khi form bị đóng
public final class ConsentDismissListener 
        implements ConsentForm.OnConsentFormDismissedListener {

    private final Activity  activity;
    private final ConsentInformation ci;
    private final ConsentCallbackState cb;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The form error is not inspected, so a dismissal with an error finishes the same way.
        ConsentHelper.finishConsent(activity, ci, cb);
    }

    public ConsentDismissListener(
        Activity act,
        ConsentInformation ci,
        ConsentCallbackState cb
    ) {
        this.activity = act;
        this.ci       = ci;
        this.cb       = cb;
    }
}
