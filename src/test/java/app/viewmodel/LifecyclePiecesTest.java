/*
 * Groups three lifecycle-related checks. The splash activity's lifecycle-scope job must live until
 * the activity is destroyed. The initializer-backed ViewModel factory must build only the class it
 * was given. Two small helpers are also covered: resource id names and file lock holders. Counter
 * and Other are empty ViewModels used only as distinct class keys.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.filelock.FileLockHolder;
import app.motion.ResourceNames;
import kotlinx.coroutines.Job;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LifecyclePiecesTest {
    public static class Counter extends ViewModel {}

    public static class Other extends ViewModel {}

    @Test
    public void splashScopeEndsWithTheSplash() {
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The Job in the scope's context is what destroying the activity must cancel.
        Job job = LifecycleOwnerKt.getLifecycleScope(controller.get()).getCoroutineContext().get(Job.Key);
        assertTrue(job.isActive());
        // Moves through pause and stop before destroy, in the order the lifecycle requires.
        controller.pause().stop().destroy();
        assertTrue(job.isCancelled());
    }

    @Test
    public void factoryBuildsOnlyItsOwnClass() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new ViewModelInitializer<>(Counter.class, extras -> new Counter()));
        assertTrue(factory.create(Counter.class) instanceof Counter);
        // A class with no initializer must raise IllegalArgumentException rather than return null.
        assertThrows(IllegalArgumentException.class, () -> factory.create(Other.class));
    }

    @Test
    public void idNamesAndSharedFileLocks() {
        // Must give only the entry name, without package or type prefix.
        assertEquals("keyResizeContainer",
                ResourceNames.getResourceName(RuntimeEnvironment.getApplication(), R.id.keyResizeContainer));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Two holders for the same name and directory must share one threadLock object, whatever
        // their boolean argument.
        assertSame(new FileLockHolder("db", dir, false).threadLock, new FileLockHolder("db", dir, true).threadLock);
    }
}
