/*
 * Checks DispatchTask's two kinds. Kind 1 takes an activity, permissions, a message and an action.
 * It runs the action and toasts the message only when the permissions are granted; otherwise it
 * skips the action and toasts the permission-missing text. Kind 0 hands an event to the
 * datatransport scheduler, which keeps it with its context and tells the callback it was
 * scheduled.
 */
package scheduling;

import android.Manifest;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.BaseActivity;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void actionRunsOnlyWithThePermissionAndKindZeroSchedules() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> camera = Collections.singletonList(Manifest.permission.CAMERA);
        AtomicInteger runs = new AtomicInteger();
        // Each run of the action adds one, so the counter shows how many times DispatchTask ran
        // it.
        Function0<Integer> action = runs::incrementAndGet;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new DispatchTask(1, activity, camera, "Opening", action).run();
        assertEquals(1, runs.get());
        assertEquals("Opening", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // The same task is run again after the camera permission is taken away.
        new DispatchTask(1, activity, camera, "Opening", action).run();
        // The count is still 1, so the denied run skipped the action.
        assertEquals(1, runs.get());
        assertEquals(activity.getString(R.string.permission_missing), ShadowToast.getTextOfLatestToast());

        DefaultScheduler scheduler = new DefaultScheduler();
        EventInternal event = new EventInternal("t", new byte[0]);
        // answer starts out non-null, so the null check proves the callback ran and got no error.
        Exception[] answer = {new Exception()};
        TransportScheduleCallback callback = error -> answer[0] = error;
        new DispatchTask(0, scheduler, new TransportContext("b"), callback, event).run();
        assertNull(answer[0]);
        // Each scheduled entry holds the context and then the event, so index 1 is the event
        // passed in.
        assertSame(event, scheduler.scheduled.get(0)[1]);
    }
}
