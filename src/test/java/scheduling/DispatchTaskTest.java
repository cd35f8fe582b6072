package scheduling;

import android.Manifest;
import android.app.Application;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.BaseActivity;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void actionRunsOnlyWithThePermission() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();
        kotlin.jvm.functions.Function0<Unit> action = () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        };
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        new DispatchTask(1, activity, Collections.singletonList(Manifest.permission.CAMERA), "Opening", action).run();
        assertEquals(1, runs.get());
        assertEquals("Opening", ShadowToast.getTextOfLatestToast());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        new DispatchTask(1, activity, Collections.singletonList(Manifest.permission.CAMERA), "Opening", action).run();
        assertEquals(1, runs.get());
        assertEquals(activity.getString(R.string.permission_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kindZeroSchedulesTheEvent() {
        DefaultScheduler scheduler = new DefaultScheduler();
        Exception[] answer = {new Exception("none yet")};
        EventInternal event = new EventInternal("t", new byte[0]);
        new DispatchTask(0, scheduler, new TransportContext("b"), (com.google.android.datatransport.TransportScheduleCallback) e -> answer[0] = e, event).run();
        assertNull(answer[0]);
        assertSame(event, scheduler.scheduled.get(0)[1]);
    }
}
