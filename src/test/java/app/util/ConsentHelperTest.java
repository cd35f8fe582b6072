/*
 * Checks that the consent flow completes only once. A shared ConsentCallbackState wraps the
 * callback, so the dismiss listener and finishConsent together run it once. The second test starts
 * a consent request, finishes the activity at once, and waits up to 2 s to see that no form is
 * shown and the callback never runs.
 */
package app.util;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.Screens;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConsentHelperTest {
    @Test
    public void consentEndsOnceWhateverComesFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();
        ConsentCallbackState state = new ConsentCallbackState(runs::incrementAndGet);
        new ConsentDismissListener(activity, UserMessagingPlatform.getConsentInformation(activity), state)
                .onConsentFormDismissed(null);
        // A second completion through the other path; the shared state must swallow it.
        ConsentHelper.finishConsent(activity, UserMessagingPlatform.getConsentInformation(activity), state);
        assertEquals(1, runs.get());
    }

    @Test
    public void aFormLoadedOnceTheScreenIsFinishingIsNotShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int shown = UserMessagingPlatform.formsShown;
        AtomicInteger runs = new AtomicInteger();
        ConsentHelper.requestConsent(activity, runs::incrementAndGet);
        activity.finish();
        long end = System.currentTimeMillis() + 2000;
        // Returns early if a form is shown, and otherwise after 2 s.
        Screens.waitFor(() -> System.currentTimeMillis() > end || UserMessagingPlatform.formsShown != shown);
        assertEquals(shown, UserMessagingPlatform.formsShown);
        // The callback must not run at all when the screen was already finishing.
        assertEquals(0, runs.get());
    }
}
